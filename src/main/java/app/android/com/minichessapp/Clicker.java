/*
 * Reacts to a tap on a chess piece by marking its moves: each empty target shows its spots marker
 * with a SpotClicker listener, and each capturable piece turns yellow with an Attack listener and
 * is added to attacked. pos is an 8 by 8 grid of piece buttons indexed [row][column], with null
 * for an empty square. Each piece's tag gives its side and kind: up to 10 is red, 11 to 20 is
 * black, and 10 and 20 are the kings. onClick clears the old marks, then find picks moves by tag.
 * While the mover's king is in check, attack() instead tests each move by placing the piece in
 * pos, calling confirm_check and putting it back; a tapped king runs false_checkmate, then
 * findcheck.
 */
package app.android.com.minichessapp;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Each instance serves one piece button, chess_piece. onClick puts fresh instances on the pieces
 * it unmarks, and false_checkmate builds temporary ones to run attack() for each piece of the side
 * in check; both pass the same lists and text views along. The members pos, spots, attacked,
 * attacking_piece and the turn, check, castling and en passant flags that it reads or changes are
 * inherited from MainActivity, as are color() and invisible().
 */
public class Clicker extends MainActivity implements View.OnClickListener {

    /**
     * The piece this listener was built for. find, attack and the castling trials in findcheck
     * locate it in pos by reference, and attack and findcheck move it onto trial squares in pos
     * before putting it back.
     */
    ImageButton chess_piece;
    /**
     * Handed unchanged to every SpotClicker, Attack and Attack_remove listener this class creates,
     * and to the Clickers made in false_checkmate. The Clickers rebuilt in onClick receive board
     * instead.
     */
    ImageButton boa;
    /**
     * Red pieces, tags up to 10. onClick checks membership here to colour a tap green during
     * isWhiteMove. The black-king branch of findcheck walks this list to collect the squares red
     * covers, and false_checkmate tries each member when the red king is in check.
     */
    public ArrayList<ImageButton> red_set;
    /**
     * Black pieces, tags 11 to 20, used the same way: membership decides the green mark during
     * isBlackMove, the red-king branch of findcheck reads their cover, and false_checkmate tries
     * them when the black king is in check.
     */
    public ArrayList<ImageButton> black_set;
    /**
     * Markers from spots that the attacking side covers, rebuilt by findcheck with each marker
     * held at most once. The king's neighbour pass tests membership by reference, so this list
     * must hold the same marker objects that spots holds.
     */
    public ArrayList<ImageButton> all_spots;
    /**
     * findcheck writes the checkmate message here once the tapped king is in check and all eight
     * of its neighbours are blocked or covered.
     */
    public TextView check_text;
    /**
     * This class only passes it along to the Clicker instances it creates.
     */
    public TextView other_text;



    /**
     * Stores the references it is given. The lists are shared with the caller, not copied, so
     * findcheck's changes to all_spots show up in the list that was passed in.
     */
    public Clicker(ImageButton chess_piece, ImageButton boa, ArrayList<ImageButton> red_set, ArrayList<ImageButton> black_set, ArrayList<ImageButton> all_spots, TextView check_text, TextView other_text) {

        this.chess_piece = chess_piece;
        this.boa = boa;
        this.red_set = red_set;
        this.black_set = black_set;
        this.all_spots = all_spots;
        this.check_text = check_text;
        this.other_text = other_text;
    }

    /**
     * Runs on each tap of chess_piece, and the order of its steps matters. Old marks are cleared,
     * and old capture targets get a Clicker listener back, before attacked is emptied. Only after
     * that does find draw the new marks, so the cleanup never wipes anything from this tap.
     */
    @Override
    public void onClick(View v) {

        // These flags are cleared on every tap, so an en passant, illegal-move or castling mark
        // from an earlier selection never carries over to this one.
        isIllegalMove = false;
        isEn=false;
        isCastle=false;
        // Hides every spot marker and makes every piece background transparent, which removes the
        // spots, the yellow capture marks and the green selection left by the previous tap.
        clean();

        // A red piece gets the green selection mark only while isWhiteMove is set. A piece of the
        // side not to move stays uncoloured, though find is still called for it.
        for(int i = 0; i<red_set.size(); i++){

            if(chess_piece == red_set.get(i) && isWhiteMove ){

                chess_piece.setBackgroundColor(Color.GREEN);
            }

        }

        // Same test for black pieces under isBlackMove. Membership is decided by reference, so
        // only the exact button held in black_set matches.
        for(int i = 0; i<black_set.size(); i++){

            if(chess_piece == black_set.get(i) && isBlackMove ){

                chess_piece.setBackgroundColor(Color.GREEN);
            }

        }

        // Pieces marked on the last tap may carry an Attack or Attack_remove listener. A new
        // Clicker for each one replaces that listener, so a later tap selects the piece instead of
        // acting as a capture. board, not boa, is passed as the second argument.
        for (int i = 0; i< attacked.size(); i++){

            attacked.get(i).setOnClickListener(new Clicker(attacked.get(i), board ,red_set, black_set,all_spots, check_text, other_text));

        }

        // Emptied only after the loop above has restored every listener. find, attack and
        // findcheck then append this tap's targets, and the next onClick restores those in turn.
        attacked.clear();

        color(chess_piece);
        // Runs last, so the spots, highlights and attacked entries it creates survive until the
        // next tap.
        find();

    }

    /**
     * Finds chess_piece in pos by reference and switches on its tag. Pawns test their own king's
     * check flag first and the turn flag second. Queens, knights, bishops and rooks test the turn
     * first and the check flag second. When that king is in check, attack() marks only the moves
     * that end the check; otherwise plain moves and captures are marked. A tapped king of the side
     * to move runs false_checkmate and then findcheck.
     */
    public void find() {

        for(int i =0; i<pos.length; i++){

            for(int j = 0; j<pos[i].length; j++){

                if(pos[i][j] == chess_piece){

                    // Tag meanings follow the case labels below: 1 and 11 are pawns, 3 and 13
                    // knights, 4 and 14 bishops, 5 and 15 rooks, 8 and 18 queens, and 10 and 20
                    // kings, with the lower number red and the higher black. The tag must hold an
                    // Integer, or the cast fails.
                    int piece = (int)pos[i][j].getTag();

                    switch (piece){

                        // black pawn
                        case 11:
                            // With the black king in check, only moves that end the check are
                            // offered, so the plain moves below are skipped. This test comes
                            // before isBlackMove is read.
                            if(isBlackKingCheck){
                                attack();

                            }else{

                                if(isBlackMove){

                                    // Black pawns move toward higher row numbers. An empty square
                                    // one row down becomes a spot.
                                    if(pos[i+1][j] == null ){
                                        spots[i+1][j].setVisibility(View.VISIBLE);
                                        // Each spot listener is built with its target marker, the
                                        // moving piece and boa.
                                        spots[i+1][j].setOnClickListener(new SpotClicker(spots[i+1][j], chess_piece, boa  ));

                                    }
                                    // The two-square step is offered only from the starting row 1,
                                    // and only when both squares ahead are empty.
                                    if(i ==1){

                                       // Row 1 is the black pawns' starting row. Example: a pawn
                                       // at [1][4] with [2][4] and [3][4] both empty gets spots on
                                       // both squares.
                                       if(pos[i+2][j] == null && pos[i+1][j] == null){
                                           spots[i+2][j].setVisibility(View.VISIBLE);
                                           spots[i+2][j].setOnClickListener(new SpotClicker(spots[i+2][j], chess_piece, boa  ));

                                       }

                                    }

                                    //cutting
                                    if(j!=0){

                                        // The j!=0 guard keeps column j-1 in range. The down-left
                                        // square is a capture only if it holds a piece with a tag
                                        // below 10, which means a red piece other than the king.
                                        if(pos[i+1][j-1]!=null){

                                            int piece2 = (int)pos[i+1][j-1].getTag();

                                            // Example: a black pawn at [3][4] and a red rook (tag
                                            // 5) at [4][3]. Square [4][3] turns yellow and gets an
                                            // Attack listener built with the rook, the pawn and
                                            // boa.
                                            if(piece2<10){
                                                pos[i+1][j-1].setBackgroundColor(Color.YELLOW);
                                                pos[i+1][j-1].setOnClickListener(new Attack(pos[i+1][j-1], chess_piece, boa  ));
                                                // Listed so the next onClick can put a Clicker
                                                // listener back on it.
                                                attacked.add(pos[i+1][j-1]);
                                            }
                                        }
                                        //enpesants
                                        if(two_forward &&pos[i][j-1]!=null){

                                            // En passant to the left has three conditions. The
                                            // piece beside the pawn on the same row must be a red
                                            // pawn (tag 1). This pawn must be on row 4, which is
                                            // where a red pawn lands after its two-square step
                                            // from row 6. That neighbour must also be en_pawn. The
                                            // spot is the empty square behind it, [5][j-1].
                                            int piece4 = (int)pos[i][j-1].getTag();
                                            if(i==4 && piece4 ==1){

                                                if(en_pawn == pos[i][j-1]){

                                                    // isEn marks that the spot now showing is an en
                                                    // passant capture. The pawn to be taken is only
                                                    // coloured yellow here and gets no listener.
                                                    isEn =true;
                                                    spots[i+1][j-1].setVisibility(View.VISIBLE);
                                                    spots[i+1][j-1].setOnClickListener(new SpotClicker(spots[i+1][j-1] ,chess_piece, boa) );
                                                    pos[i][j-1].setBackgroundColor(Color.YELLOW);
                                                    // two_forward is cleared once the left-hand en
                                                    // passant has been offered.
                                                    two_forward =false;
                                                }

                                            }

                                        }

                                    }
                                    // The j!=7 guard keeps column j+1 in range for the right-hand
                                    // capture and en passant.
                                    if(j!=7){

                                        // Mirror of the left-hand capture: any red piece except
                                        // the king on [i+1][j+1] turns yellow and gets an Attack
                                        // listener.
                                        if(pos[i+1][j+1]!=null){

                                            int piece3= (int)pos[i+1][j+1].getTag();

                                            if(piece3<10){

                                                pos[i+1][j+1].setBackgroundColor(Color.YELLOW);
                                                pos[i+1][j+1].setOnClickListener(new Attack(pos[i+1][j+1], chess_piece, boa ));
                                                attacked.add(pos[i+1][j+1]);
                                            }
                                        }
                                        //enpesants
                                        if(two_forward &&pos[i][j+1]!=null){

                                            // En passant to the right follows the same rules.
                                            // Example: a black pawn at [4][2] with en_pawn, a red
                                            // pawn, at [4][3] shows a spot at [5][3] and colours
                                            // [4][3] yellow.
                                            int piece4 = (int)pos[i][j+1].getTag();
                                            if(i ==4 && piece4 == 1){

                                                if(en_pawn == pos[i][j+1]){
                                                    isEn =true;
                                                    spots[i+1][j+1].setVisibility(View.VISIBLE);
                                                    spots[i+1][j+1].setOnClickListener(new SpotClicker(spots[i+1][j+1] ,chess_piece, boa) );
                                                    pos[i][j+1].setBackgroundColor(Color.YELLOW);
                                                }

                                            }

                                        }

                                    }

                                }

                            }

                            break;
                        case 8:
                        case 18:
                            // queens

                            if((piece == 8 && isWhiteMove) || (piece == 18 && isBlackMove)){
                                // The check branch sits inside the turn test, so a queen of the
                                // side not to move gets no marks at all. Otherwise attack() offers
                                // only the moves that end the check.
                                if(piece ==8 && isWhiteKingCheck){
                                    attack();
                                }else if(piece ==18 && isBlackKingCheck){

                                    attack();

                                }
                                else{

                                    // Up-right ray, with the row falling and the column rising.
                                    // Each ray walks outward until it reaches the edge or the
                                    // first occupied square, and every empty square before that
                                    // becomes a spot. Example: a queen at [4][2] on an empty
                                    // diagonal reaches [3][3], [2][4], [1][5] and [0][6]; then k=5
                                    // fails the bounds test and the loop breaks.
                                    for(int k=1; k<8;k++){

                                        if((0<=i-k)&&(i-k<=7)&&(0<=j+k)&&(j+k<=7)){

                                            // Empty squares become spots. The else branch handles
                                            // the first occupied square, which ends the ray.
                                            if(pos[i-k][j+k] ==null){
                                                spots[i-k][j+k].setVisibility(View.VISIBLE);
                                                spots[i-k][j+k].setOnClickListener(new SpotClicker(spots[i-k][j+k] ,chess_piece, boa));

                                            }else if(pos[i-k][j+k]!=null){
                                                // pieceTaped re-reads the mover's tag, so it equals
                                                // piece. pieceTap is the tag of the piece met.
                                                int pieceTap = (int)pos[i-k][j+k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                // A red mover (tag up to 10) may take black tags 11
                                                // to 19. The black king (20) is excluded.
                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i-k][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j+k].setOnClickListener(new Attack(pos[i-k][j+k], chess_piece, boa  ));
                                                    attacked.add(pos[i-k][j+k]);
                                                }
                                                // A black mover may take red tags below 10, which
                                                // excludes the red king (10). The mover's own pieces
                                                // match neither test and stay unmarked.
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i-k][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j+k].setOnClickListener(new Attack(pos[i-k][j+k], chess_piece ,boa ));
                                                    attacked.add(pos[i-k][j+k]);

                                                }

                                                // The first piece met ends the ray whether or not it
                                                // can be taken, so nothing beyond it is marked.
                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Down-left ray, with the row rising and the column falling.
                                    // Example: a queen at [2][5] on an open diagonal reaches
                                    // [3][4], [4][3], [5][2], [6][1] and [7][0].
                                    for(int k=1; k<8;k++){

                                        if((0<=i+k)&&(i+k<=7)&&(0<=j-k)&&(j-k<=7)){

                                            if(pos[i+k][j-k] ==null){
                                                spots[i+k][j-k].setVisibility(View.VISIBLE);
                                                spots[i+k][j-k].setOnClickListener(new SpotClicker(spots[i+k][j-k] ,chess_piece, boa));

                                            }else if(pos[i+k][j-k]!=null){
                                                int pieceTap = (int)pos[i+k][j-k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i+k][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j-k].setOnClickListener(new Attack(pos[i+k][j-k], chess_piece, boa  ));
                                                    attacked.add(pos[i+k][j-k]);
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i+k][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j-k].setOnClickListener(new Attack(pos[i+k][j-k], chess_piece ,boa ));
                                                    attacked.add(pos[i+k][j-k]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Down-right ray: both indices rise until one of them passes
                                    // 7.
                                    for(int k=1; k<8;k++){

                                        if((0<=i+k)&&(i+k<=7)&&(0<=j+k)&&(j+k<=7)){

                                            if(pos[i+k][j+k] ==null){
                                                spots[i+k][j+k].setVisibility(View.VISIBLE);
                                                spots[i+k][j+k].setOnClickListener(new SpotClicker(spots[i+k][j+k] ,chess_piece, boa ));

                                            }else if(pos[i+k][j+k]!=null){
                                                int pieceTap = (int)pos[i+k][j+k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i+k][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j+k].setOnClickListener(new Attack(pos[i+k][j+k], chess_piece, boa ));
                                                    attacked.add(pos[i+k][j+k]);
                                                }
                                                if(pieceTaped > 10 && pieceTap < 10){

                                                    pos[i+k][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j+k].setOnClickListener(new Attack(pos[i+k][j+k], chess_piece ,boa ));
                                                    attacked.add(pos[i+k][j+k]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Up-left ray: both indices fall until one of them drops below
                                    // 0.
                                    for(int k=1; k<8;k++){

                                        if((0<=i-k)&&(i-k<=7)&&(0<=j-k)&&(j-k<=7)){

                                            if(pos[i-k][j-k] ==null){
                                                spots[i-k][j-k].setVisibility(View.VISIBLE);
                                                spots[i-k][j-k].setOnClickListener(new SpotClicker(spots[i-k][j-k] ,chess_piece, boa));

                                            }else if(pos[i-k][j-k]!=null){
                                                int pieceTap = (int)pos[i-k][j-k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i-k][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j-k].setOnClickListener(new Attack(pos[i-k][j-k], chess_piece, boa));
                                                    attacked.add(pos[i-k][j-k]);
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i-k][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j-k].setOnClickListener(new Attack(pos[i-k][j-k], chess_piece ,boa ));
                                                    attacked.add(pos[i-k][j-k]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Straight up. The loop bound k<=i already stops at row 0, so
                                    // the inner range test always passes. Example: for i=3 the
                                    // loop tries rows 2, 1 and 0.
                                    for(int k=1; k<=i;k++){

                                        if((0<=i-k)&&(i-k<=7)){

                                            if(pos[i-k][j] ==null){
                                                spots[i-k][j].setVisibility(View.VISIBLE);
                                                spots[i-k][j].setOnClickListener(new SpotClicker(spots[i-k][j] ,chess_piece, boa));

                                            }else if(pos[i-k][j]!=null){
                                                int pieceTap = (int)pos[i-k][j].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i-k][j].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j].setOnClickListener(new Attack(pos[i-k][j], chess_piece, boa));
                                                    attacked.add(pos[i-k][j]);
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i-k][j].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j].setOnClickListener(new Attack(pos[i-k][j], chess_piece ,boa ));
                                                    attacked.add(pos[i-k][j]);

                                                }

                                                break;
                                            }

                                        }else{break;}

                                    }
                                    // Left along the row, until column 0 or the first piece.
                                    for(int k=1; k<8;k++){

                                        if((0<=j-k)&&(j-k<=7)){

                                            if(pos[i][j-k] ==null){
                                                spots[i][j-k].setVisibility(View.VISIBLE);
                                                spots[i][j-k].setOnClickListener(new SpotClicker(spots[i][j-k] ,chess_piece, boa));

                                            }else if(pos[i][j-k]!=null){
                                                int pieceTap = (int)pos[i][j-k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                // The same red-takes-black test used on the
                                                // diagonals, written here as two nested ifs.
                                                if(pieceTaped <=10){
                                                    if(pieceTap>10 && pieceTap<20){

                                                        pos[i][j-k].setBackgroundColor(Color.YELLOW);
                                                        pos[i][j-k].setOnClickListener(new Attack(pos[i][j-k], chess_piece, boa));
                                                        attacked.add(pos[i][j-k]);
                                                    }
                                                }
                                                if(pieceTaped > 10 && pieceTap <10){

                                                    pos[i][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i][j-k].setOnClickListener(new Attack(pos[i][j-k], chess_piece ,boa ));
                                                    attacked.add(pos[i][j-k]);

                                                }

                                                break;
                                            }

                                        }else{break;}

                                    }
                                    // Right along the row, until column 7 or the first piece.
                                    for(int k=1; k<8;k++){

                                        if((0<=j+k)&&(j+k<=7)){

                                            if(pos[i][j+k] ==null){
                                                spots[i][j+k].setVisibility(View.VISIBLE);
                                                spots[i][j+k].setOnClickListener(new SpotClicker(spots[i][j+k] ,chess_piece, boa));

                                            }else if(pos[i][j+k]!=null){
                                                int pieceTap = (int)pos[i][j+k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10){
                                                    if(pieceTap>10 && pieceTap<20){

                                                        pos[i][j+k].setBackgroundColor(Color.YELLOW);
                                                        pos[i][j+k].setOnClickListener(new Attack(pos[i][j+k], chess_piece, boa));
                                                        attacked.add(pos[i][j+k]);
                                                    }
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i][j+k].setOnClickListener(new Attack(pos[i][j+k], chess_piece ,boa ));
                                                    attacked.add(pos[i][j+k]);

                                                }

                                                break;
                                            }

                                        }else{break;}

                                    }
                                    // Straight down, until row 7 or the first piece. All eight
                                    // queen rays use the same capture rules.
                                    for(int k=1; k<8;k++){

                                        if((0<=i+k)&&(i+k<=7)){

                                            if(pos[i+k][j] ==null){
                                                spots[i+k][j].setVisibility(View.VISIBLE);
                                                spots[i+k][j].setOnClickListener(new SpotClicker(spots[i+k][j] ,chess_piece, boa));

                                            }else if(pos[i+k][j]!=null){
                                                int pieceTap = (int)pos[i+k][j].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i+k][j].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j].setOnClickListener(new Attack(pos[i+k][j], chess_piece, boa ));
                                                    attacked.add(pos[i+k][j]);
                                                }
                                                if(pieceTaped > 10 && pieceTap <10){

                                                    pos[i+k][j].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j].setOnClickListener(new Attack(pos[i+k][j], chess_piece ,boa ));
                                                    attacked.add(pos[i+k][j]);

                                                }

                                                break;
                                            }

                                        }else{break;}

                                    }

                                }
                            }
                            // end of queens
                            break;
                        case 3:
                        case 13:
                            // knights
                            if((piece == 3 && isWhiteMove) || (piece == 13 && isBlackMove)){
                                // A knight of the side to move whose own king is in check gets
                                // only the jumps that attack() accepts.
                                if((piece ==3) && isWhiteKingCheck){
                                    attack();

                                }else if((piece == 13)&& isBlackKingCheck){
                                    attack();

                                }else{
                                    // x[m] is the row change and y[m] the column change of the
                                    // m-th jump. Example: a knight at [7][1] keeps only [6][3],
                                    // [5][2] and [5][0], because the other five jumps leave the
                                    // board.
                                    int x[]={2,1,-1,-2,-2,-1,1,2};
                                    int y[]={1,2,2,1,-1,-2,-2,-1};
                                    for(int m=0; m<x.length; m++){

                                        // A jump passes over any pieces in between, so only the
                                        // landing square is examined.
                                        if(((x[m]+i)>=0)&&((x[m]+i)<=7)&&((y[m]+j)>=0)&&((y[m]+j)<=7)){

                                            // An empty landing square becomes a spot.
                                            if(pos[x[m]+i][y[m]+j]==null){
                                                spots[x[m]+i][y[m]+j].setVisibility(View.VISIBLE);
                                                spots[x[m]+i][y[m]+j].setOnClickListener(new SpotClicker(spots[x[m]+i][y[m]+j] ,chess_piece, boa ));

                                            }else if(pos[x[m]+i][y[m]+j]!=null){

                                                int pieceTap = (int)pos[x[m]+i][y[m]+j].getTag();

                                                // This test reads piece directly. A red knight (3)
                                                // may take tags 11 to 19, and a black knight (13)
                                                // tags below 10, so neither may take a king.
                                                if(piece == 3 &&(pieceTap>10 && pieceTap<20)){

                                                    pos[x[m]+i][y[m]+j].setBackgroundColor(Color.YELLOW);
                                                    pos[x[m]+i][y[m]+j].setOnClickListener(new Attack(pos[x[m]+i][y[m]+j], chess_piece, boa ));
                                                    attacked.add(pos[x[m]+i][y[m]+j]);

                                                }if(piece == 13 && pieceTap<10){

                                                    pos[x[m]+i][y[m]+j].setBackgroundColor(Color.YELLOW);
                                                    pos[x[m]+i][y[m]+j].setOnClickListener(new Attack(pos[x[m]+i][y[m]+j], chess_piece ,boa ));
                                                    attacked.add(pos[x[m]+i][y[m]+j]);

                                                }

                                            }

                                        }

                                    }
                                }
                            }

                            //end of Knights

                            break;

                        case 1:
                            // white pawn

                            if(isWhiteKingCheck){
                                // As with the black pawn, the red-king check test comes before
                                // isWhiteMove is read.
                                attack();
                            }else{

                                if(isWhiteMove){
                                    // Red pawns move toward lower row numbers, so the step is to
                                    // [i-1][j].
                                    if(pos[i-1][j] == null ){
                                        spots[i-1][j].setVisibility(View.VISIBLE);
                                        spots[i-1][j].setOnClickListener(new SpotClicker(spots[i-1][j],chess_piece, boa ));

                                    }
                                    // Row 6 is the red pawns' starting row. The two-square step
                                    // needs both [5][j] and [4][j] to be empty.
                                    if(i ==6){

                                        if(pos[i-2][j] == null && pos[i-1][j] == null){
                                            spots[i-2][j].setVisibility(View.VISIBLE);
                                            spots[i-2][j].setOnClickListener(new SpotClicker(spots[i-2][j], chess_piece, boa ));

                                        }

                                    }

                                    //cutting

                                    if(j!=0){

                                        if(pos[i-1][j-1]!=null){

                                            int piece2 = (int)pos[i-1][j-1].getTag();

                                            // Tags 11 to 19 are black pieces other than the king,
                                            // and those on the forward diagonals can be taken.
                                            if(piece2>10 && piece2<20){
                                                pos[i-1][j-1].setBackgroundColor(Color.YELLOW);
                                                pos[i-1][j-1].setOnClickListener(new Attack(pos[i-1][j-1], chess_piece, boa ));
                                                attacked.add(pos[i-1][j-1]);
                                            }
                                        }

                                        //enpesant

                                        if(two_forward && pos[i][j-1]!=null){
                                            // Red en passant needs a black pawn (tag 11) beside
                                            // this pawn on row 3, which is where a black pawn
                                            // lands after its two-square step from row 1. That
                                            // pawn must also match en_pawn. The spot is the square
                                            // above it, [2][j-1].
                                            int piece3 = (int) pos[i][j-1].getTag();
                                            if( piece3==11 &&i ==3 ){

                                                if(en_pawn ==pos[i][j-1]){
                                                    isEn =true;
                                                    spots[i-1][j-1].setVisibility(View.VISIBLE);
                                                    spots[i-1][j-1].setOnClickListener(new SpotClicker(spots[i-1][j-1] ,chess_piece, boa) );
                                                    pos[i][j-1].setBackgroundColor(Color.YELLOW);
                                                    // two_forward is cleared once this capture has been
                                                    // offered.
                                                    two_forward =false;
                                                }

                                            }

                                        }

                                    }
                                    // Right-hand capture and en passant, guarded by j!=7.
                                    if(j!=7){

                                        if(pos[i-1][j+1]!=null){

                                            int piece3= (int)pos[i-1][j+1].getTag();

                                            if(piece3>10 && piece3<20){

                                                pos[i-1][j+1].setBackgroundColor(Color.YELLOW);
                                                pos[i-1][j+1].setOnClickListener(new Attack(pos[i-1][j+1], chess_piece, boa ));
                                                attacked.add(pos[i-1][j+1]);
                                            }
                                        }

                                        //enpesant

                                        if(two_forward && pos[i][j+1]!=null){
                                            // Same en passant test on the right-hand neighbour;
                                            // the spot is [2][j+1].
                                            int piece3 = (int) pos[i][j+1].getTag();
                                            if( piece3==11 &&i ==3 ){

                                                if(en_pawn ==pos[i][j+1]){
                                                    isEn = true;
                                                    spots[i-1][j+1].setVisibility(View.VISIBLE);
                                                    spots[i-1][j+1].setOnClickListener(new SpotClicker(spots[i-1][j+1] , chess_piece, boa ) );
                                                    pos[i][j+1].setBackgroundColor(Color.YELLOW);
                                                    two_forward =false;
                                                }

                                            }

                                        }

                                    }

                                }

                            }

                            break;

                        // kings
                        case 10:
                            // false_checkmate must run first. It may clear isInCheckMate, which
                            // findcheck then reads to decide mate and leaves true again.
                            if(isWhiteMove) {

                                false_checkmate();
                                // The king's own tag is passed. Tag 10 selects the
                                // red-king branch of findcheck, and tag 20 the black one.
                                findcheck((int)pos[i][j].getTag(), pos[i][j]);
                            }
                            break;
                        case 20:
                            // The black king follows the same sequence during isBlackMove.
                            if(isBlackMove){

                                false_checkmate();
                                findcheck((int)pos[i][j].getTag(), pos[i][j]);
                            }
                            break;

                        case 4:
                        case 14:
                            // bishops

                            if((piece == 4 && isWhiteMove) || (piece == 14 && isBlackMove)){

                                // A bishop of the side to move whose own king is in check is
                                // limited to the moves attack() allows.
                                if(piece == 4 && isWhiteKingCheck){
                                    attack();

                                }else if((piece == 14)&& isBlackKingCheck){
                                    attack();

                                }else {

                                    // The four diagonal rays, in the same order and with the same
                                    // capture rules as the queen's.
                                    for(int k=1; k<8;k++){

                                        if((0<=i-k)&&(i-k<=7)&&(0<=j+k)&&(j+k<=7)){

                                            if(pos[i-k][j+k] ==null){
                                                spots[i-k][j+k].setVisibility(View.VISIBLE);
                                                spots[i-k][j+k].setOnClickListener(new SpotClicker(spots[i-k][j+k] ,chess_piece, boa));

                                            }else if(pos[i-k][j+k]!=null){
                                                int pieceTap = (int)pos[i-k][j+k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i-k][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j+k].setOnClickListener(new Attack(pos[i-k][j+k], chess_piece, boa ));
                                                    attacked.add(pos[i-k][j+k]);
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i-k][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j+k].setOnClickListener(new Attack(pos[i-k][j+k], chess_piece ,boa ));
                                                    attacked.add(pos[i-k][j+k]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Down-left diagonal.
                                    for(int k=1; k<8;k++){

                                        if((0<=i+k)&&(i+k<=7)&&(0<=j-k)&&(j-k<=7)){

                                            if(pos[i+k][j-k] ==null){
                                                spots[i+k][j-k].setVisibility(View.VISIBLE);
                                                spots[i+k][j-k].setOnClickListener(new SpotClicker(spots[i+k][j-k] ,chess_piece, boa));

                                            }else if(pos[i+k][j-k]!=null){
                                                int pieceTap = (int)pos[i+k][j-k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i+k][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j-k].setOnClickListener(new Attack(pos[i+k][j-k], chess_piece, boa ));
                                                    attacked.add(pos[i+k][j-k]);
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i+k][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j-k].setOnClickListener(new Attack(pos[i+k][j-k], chess_piece ,boa ));
                                                    attacked.add(pos[i+k][j-k]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Down-right diagonal.
                                    for(int k=1; k<8;k++){

                                        if((0<=i+k)&&(i+k<=7)&&(0<=j+k)&&(j+k<=7)){

                                            if(pos[i+k][j+k] ==null){
                                                spots[i+k][j+k].setVisibility(View.VISIBLE);
                                                spots[i+k][j+k].setOnClickListener(new SpotClicker(spots[i+k][j+k] ,chess_piece, boa));

                                            }else if(pos[i+k][j+k]!=null){
                                                int pieceTap = (int)pos[i+k][j+k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i+k][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j+k].setOnClickListener(new Attack(pos[i+k][j+k], chess_piece, boa ));
                                                    attacked.add(pos[i+k][j+k]);
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i+k][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j+k].setOnClickListener(new Attack(pos[i+k][j+k], chess_piece ,boa ));
                                                    attacked.add(pos[i+k][j+k]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Up-left diagonal. Example: a bishop at [7][2] reaches
                                    // [6][1], then [5][0]; then j-k drops below 0 and the loop
                                    // breaks.
                                    for(int k=1; k<8;k++){

                                        if((0<=i-k)&&(i-k<=7)&&(0<=j-k)&&(j-k<=7)){

                                            if(pos[i-k][j-k] ==null){
                                                spots[i-k][j-k].setVisibility(View.VISIBLE);
                                                spots[i-k][j-k].setOnClickListener(new SpotClicker(spots[i-k][j-k] ,chess_piece, boa));

                                            }else if(pos[i-k][j-k]!=null){
                                                int pieceTap = (int)pos[i-k][j-k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i-k][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j-k].setOnClickListener(new Attack(pos[i-k][j-k], chess_piece, boa));
                                                    attacked.add(pos[i-k][j-k]);
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i-k][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j-k].setOnClickListener(new Attack(pos[i-k][j-k], chess_piece ,boa ));
                                                    attacked.add(pos[i-k][j-k]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }

                                    //end of bishops
                                }

                            }

                            break;

                        case 5:
                        case 15:
                            // rooks

                            if((piece == 5 && isWhiteMove) || (piece == 15 && isBlackMove)){
                                // A rook of the side to move whose own king is in check gets only
                                // the moves attack() allows.
                                if(piece ==5 && isWhiteKingCheck){
                                    attack();
                                }else if(piece ==15 && isBlackKingCheck){

                                    attack();

                                }
                                else{

                                    // Rook rays go up, left, right and down, with the queen's
                                    // bounds and capture tests. The upward ray is bounded by k<=i,
                                    // so row 0 is the last row tried.
                                    for(int k=1; k<=i;k++){

                                        if((0<=i-k)&&(i-k<=7)){

                                            if(pos[i-k][j] ==null){
                                                spots[i-k][j].setVisibility(View.VISIBLE);
                                                spots[i-k][j].setOnClickListener(new SpotClicker(spots[i-k][j] ,chess_piece,boa));

                                            }else if(pos[i-k][j]!=null){
                                                int pieceTap = (int)pos[i-k][j].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i-k][j].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j].setOnClickListener(new Attack(pos[i-k][j], chess_piece, boa));
                                                    attacked.add(pos[i-k][j]);
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i-k][j].setBackgroundColor(Color.YELLOW);
                                                    pos[i-k][j].setOnClickListener(new Attack(pos[i-k][j], chess_piece ,boa ));
                                                    attacked.add(pos[i-k][j]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Left along the row.
                                    for(int k=1; k<8;k++){

                                        if((0<=j-k)&&(j-k<=7)){

                                            if(pos[i][j-k] ==null){
                                                spots[i][j-k].setVisibility(View.VISIBLE);
                                                spots[i][j-k].setOnClickListener(new SpotClicker(spots[i][j-k] ,chess_piece, boa));

                                            }else if(pos[i][j-k]!=null){
                                                int pieceTap = (int)pos[i][j-k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10){
                                                    if(pieceTap>10 && pieceTap<20){

                                                        pos[i][j-k].setBackgroundColor(Color.YELLOW);
                                                        pos[i][j-k].setOnClickListener(new Attack(pos[i][j-k], chess_piece, boa));
                                                        attacked.add(pos[i][j-k]);
                                                    }
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i][j-k].setBackgroundColor(Color.YELLOW);
                                                    pos[i][j-k].setOnClickListener(new Attack(pos[i][j-k], chess_piece ,boa ));
                                                    attacked.add(pos[i][j-k]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Right along the row.
                                    for(int k=1; k<8;k++){

                                        if((0<=j+k)&&(j+k<=7)){

                                            if(pos[i][j+k] ==null){
                                                spots[i][j+k].setVisibility(View.VISIBLE);
                                                spots[i][j+k].setOnClickListener(new SpotClicker(spots[i][j+k] ,chess_piece, boa));

                                            }else if(pos[i][j+k]!=null){
                                                int pieceTap = (int)pos[i][j+k].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10){
                                                    if(pieceTap>10 && pieceTap<20){

                                                        pos[i][j+k].setBackgroundColor(Color.YELLOW);
                                                        pos[i][j+k].setOnClickListener(new Attack(pos[i][j+k], chess_piece, boa));
                                                        attacked.add(pos[i][j+k]);
                                                    }
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i][j+k].setBackgroundColor(Color.YELLOW);
                                                    pos[i][j+k].setOnClickListener(new Attack(pos[i][j+k], chess_piece ,boa ));
                                                    attacked.add(pos[i][j+k]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }
                                    // Down the column. Example: a rook at [0][0] on an open file
                                    // tries [1][0] through [7][0].
                                    for(int k=1; k<8;k++){

                                        if((0<=i+k)&&(i+k<=7)){

                                            if(pos[i+k][j] ==null){
                                                spots[i+k][j].setVisibility(View.VISIBLE);
                                                spots[i+k][j].setOnClickListener(new SpotClicker(spots[i+k][j] ,chess_piece, boa));

                                            }else if(pos[i+k][j]!=null){
                                                int pieceTap = (int)pos[i+k][j].getTag();
                                                int pieceTaped = (int)pos[i][j].getTag();

                                                if(pieceTaped <=10 && (pieceTap>10 && pieceTap<20)){

                                                    pos[i+k][j].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j].setOnClickListener(new Attack(pos[i+k][j], chess_piece, boa));
                                                    attacked.add(pos[i+k][j]);
                                                }
                                                if(pieceTaped > 10 && pieceTap<10){

                                                    pos[i+k][j].setBackgroundColor(Color.YELLOW);
                                                    pos[i+k][j].setOnClickListener(new Attack(pos[i+k][j], chess_piece ,boa ));
                                                    attacked.add(pos[i+k][j]);

                                                }

                                                break;
                                            }

                                        }else{break;}
                                    }

                                }
                            }

                            break;

                        // Tags without a case leave the board unmarked.
                        default:
                            break;

                    }
                }

            }

        }

    }

    /**
     * Returns the row of piece in pos, compared by reference. Returns 0 when piece is absent, which
     * cannot be told apart from row 0. Example: a piece at pos[3][5] gives 3.
     */
    public int findx(ImageButton piece){

        for(int g =0; g<pos.length; g++){

            for( int h =0; h<pos[g].length; h++){

                // Compares object references, so two pieces with equal tags are never confused.
                if (pos[g][h]==piece){

                    return g;

                }
            }

        }

        // Reached only when piece is not on the board.
        return 0;
    }

    /**
     * Returns the column of piece in pos, or 0 when absent. Example: a piece at pos[3][5] gives 5.
     */
    public int findy(ImageButton piece){

        for(int g =0; g<pos.length; g++){

            for( int h =0; h<pos[g].length; h++){

                if (pos[g][h]==piece){

                    return h;

                }
            }

        }

        // Reached only when piece is not in pos. As with findx, this 0 cannot be told apart from
        // column 0.
        return 0;
    }

    /**
     * Runs when king is tapped; tag is that king's tag. For tag over 10 the
     * attackers are red pieces (tags under 10); for tag 10 they are black pieces. Step one fills
     * all_spots with every spots cell an enemy piece covers. Step two walks the king's eight
     * neighbours. Uncovered empty squares become spots, uncovered enemy pieces get a capture
     * highlight, and every other neighbour adds one to store. Castling spots are tried on the way.
     * Any tag other than 10 or over 10 does nothing.
     */
    public void findcheck(int tag, ImageButton king){


        // Squares covered in an earlier position must not limit the king now, so all_spots is
        // emptied first.
        if(all_spots.size() != 0){

            all_spots.clear();
        }


        // x and y pair up as the king's eight neighbour steps, each a row change and a column
        // change. m_x and m_y hold the knight jumps in the same form.
        int x[]={-1,-1,-1,0,0,1,1,1};
        int y[]={-1,0,1,-1,1,-1,0,1};
        int m_x[]={2,1,-1,-2,-2,-1,1,2};
        int m_y[]={1,2,2,1,-1,-2,-2,-1};


        if(tag>10){// black king: collect the squares covered by red pieces
            // For each red piece, every square it covers is added: empty squares, and also squares
            // holding a red piece, because the black king cannot take a defended piece.
            for(int b=0; b<red_set.size(); b++){

                ImageButton enemy = red_set.get(b);
                int enemy_tag = (int)enemy.getTag();
                // findx and findy give 0 for a piece that is not in pos, so such an entry is read
                // as standing on [0][0].
                int i = findx(enemy);
                int j = findy(enemy);

                // The red king, pawn, bishop, rook, queen and knight each have a case, and no
                // other tag adds cover.
                switch (enemy_tag){

                    // The red king covers its eight neighbours, so the black king is not offered a
                    // square next to it.
                    case 10:

                        for(int a=0; a<x.length; a++){

                            if( ((i + x[a]) >= 0 )&&((i+x[a])<=7)&&((j + y[a]) >= 0 )&&((j+y[a])<=7)){

                                // An empty square reads as 20 here. pieceTap<10 means a red piece
                                // other than the king stands there.
                                int pieceTap = pos[i+x[a]][j+y[a]]!=null? (int) pos[i+x[a]][j+y[a]].getTag() : 20 ;

                                if(( pos[i+x[a]][j+y[a]]==null) || (pieceTap<10)){

                                    // Adds the marker only if it is absent. Each entry is compared
                                    // by reference, and the marker is appended when the last index
                                    // is reached without a match. Example: with list [A, B] and
                                    // candidate C, vv=0 and vv=1 both miss, vv=1 is the last
                                    // index, so C is appended and the loop breaks. Candidate B
                                    // breaks at vv=1 and is not added.
                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+x[a]][j+y[a]] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+x[a]][j+y[a]]);
                                            break;
                                        }
                                    }

                                    // On an empty list the loop above never runs, so the first
                                    // marker is added here. Once anything has been added the size
                                    // is at least 1, and this step is skipped.
                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+x[a]][j+y[a]]);
                                    }

                                }

                            }

                        }

                        break;

                    case 1:

                        // A red pawn covers its two forward diagonals, [i-1][j-1] and [i-1][j+1].
                        // The square straight ahead is a move, not a capture, so it is not
                        // covered. The j guards keep the columns in range.
                        if(j != 0) {

                            // Empty squares read as 20, so only an empty square or a red piece
                            // with a tag below 10 is added.
                            int pieceTap = pos[i-1][j-1]!=null? (int) pos[i-1][j-1].getTag() : 20 ;

                            if( (pos[i-1][j-1]==null) || (pieceTap<10)){

                                for(int vv = 0; vv< all_spots.size(); vv++){

                                    if(spots[i-1][j-1] == (this.all_spots.get(vv))){
                                        break;
                                    }
                                    if (vv== all_spots.size()-1){
                                        all_spots.add(spots[i-1][j-1]);
                                        break;
                                    }
                                }

                                if(all_spots.size()==0){
                                    all_spots.add(spots[i-1][j-1]);
                                }

                            }

                        }
                        if(j!=7){

                            int pieceTap = pos[i-1][j+1]!=null? (int) pos[i-1][j+1].getTag() : 20 ;

                            if(( pos[i-1][j+1]==null) || (pieceTap<10) ){

                                for(int vv = 0; vv< all_spots.size(); vv++){

                                    if(spots[i-1][j+1] == (this.all_spots.get(vv))){
                                        break;
                                    }
                                    if (vv== all_spots.size()-1){
                                        all_spots.add(spots[i-1][j+1]);
                                        break;
                                    }
                                }

                                if(all_spots.size()==0){
                                    all_spots.add(spots[i-1][j+1]);
                                }

                            }

                        }

                        break;

                    case 4:

                        // Each ray adds empty squares and the first red piece it meets, then
                        // stops. A black piece or the red king ends the ray without being added.
                        // The black king (20) does not stop the ray, so squares behind the king
                        // stay covered and it cannot escape by stepping back along the line.
                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)&&(0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i-k][j+k]!=null? (int) pos[i-k][j+k].getTag() : 20 ;

                                if(( pos[i-k][j+k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j+k]);
                                    }

                                    // A red piece is covered, but it blocks whatever lies beyond
                                    // it.
                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                // Example: a red bishop at [7][0] and the black king at [5][2].
                                // [6][1] is empty and added. At [5][2] pieceTap is 20, so nothing
                                // is added and there is no break. [4][3], the square the king
                                // would flee to, is then added.
                                if ((pieceTap!=20) && (pos[i-k][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        // Down-right diagonal.
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)&&(0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i+k][j+k]!=null? (int) pos[i+k][j+k].getTag() : 20 ;

                                if(( pos[i+k][j+k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j+k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i+k][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        // Up-left diagonal.
                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)&&(0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i-k][j-k]!=null? (int) pos[i-k][j-k].getTag() : 20 ;

                                if(( pos[i-k][j-k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j-k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i-k][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        // Down-left diagonal.
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)&&(0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i+k][j-k]!=null? (int) pos[i+k][j-k].getTag() : 20 ;

                                if(( pos[i+k][j-k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j-k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i+k][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }

                        break;

                    case 5:

                        // Rook cover goes up, down, left and right, with the bishop's stopping
                        // rules. A red piece met is added and ends the ray, and the black king is
                        // passed through.
                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)){

                                int pieceTap = pos[i-k][j]!=null? (int) pos[i-k][j].getTag() : 20 ;

                                if(( pos[i-k][j]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i-k][j]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)){

                                int pieceTap = pos[i+k][j]!=null? (int) pos[i+k][j].getTag() : 20 ;

                                if(( pos[i+k][j]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i+k][j]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        // Left along the row; the test j-k>=0 ends the ray at column 0.
                        for(int k =1; k<8; k++){

                            if( (0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i][j-k]!=null? (int) pos[i][j-k].getTag() : 20 ;

                                if(( pos[i][j-k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i][j-k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if( (0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i][j+k]!=null? (int) pos[i][j+k].getTag() : 20 ;

                                if(( pos[i][j+k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i][j+k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }

                        break;

                    case 8:

                        // The queen repeats the bishop's four diagonal loops and then the rook's
                        // four straight ones.
                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)&&(0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i-k][j+k]!=null? (int) pos[i-k][j+k].getTag() : 20 ;

                                if(( pos[i-k][j+k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j+k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i-k][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)&&(0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i+k][j+k]!=null? (int) pos[i+k][j+k].getTag() : 20 ;

                                if(( pos[i+k][j+k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j+k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i+k][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)&&(0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i-k][j-k]!=null? (int) pos[i-k][j-k].getTag() : 20 ;

                                if(( pos[i-k][j-k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j-k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i-k][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)&&(0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i+k][j-k]!=null? (int) pos[i+k][j-k].getTag() : 20 ;

                                if(( pos[i+k][j-k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j-k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i+k][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        // The queen's straight rays start here.
                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)){

                                int pieceTap = pos[i-k][j]!=null? (int) pos[i-k][j].getTag() : 20 ;

                                if(( pos[i-k][j]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i-k][j]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)){

                                int pieceTap = pos[i+k][j]!=null? (int) pos[i+k][j].getTag() : 20 ;

                                if(( pos[i+k][j]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i+k][j]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if( (0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i][j-k]!=null? (int) pos[i][j-k].getTag() : 20 ;

                                if(( pos[i][j-k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i][j-k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if( (0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i][j+k]!=null? (int) pos[i][j+k].getTag() : 20 ;

                                if(( pos[i][j+k]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i][j+k]);
                                    }

                                    if(pieceTap<10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=20) && (pos[i][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }

                        break;

                    case 3:
                        // A knight covers each in-range jump square that is empty or holds a red
                        // piece. Pieces in between do not matter.
                        for(int a=0; a<m_x.length; a++){

                            if( ((i + m_x[a]) >= 0 )&&((i+m_x[a])<=7)&&((j + m_y[a]) >= 0 )&&((j+m_y[a])<=7)){

                                int pieceTap = pos[i+m_x[a]][j+m_y[a]]!=null? (int) pos[i+m_x[a]][j+m_y[a]].getTag() : 20 ;

                                if(( pos[i+m_x[a]][j+m_y[a]]==null) || (pieceTap<10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+m_x[a]][j+m_y[a]] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+m_x[a]][j+m_y[a]]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+m_x[a]][j+m_y[a]]);
                                    }

                                }

                            }

                        }

                        break;
                    // Tags without a case add no cover.
                    default:
                        break;
                }

            }

            // Position of the black king being tested. king is the tapped piece.
            int i = findx(king);
            int j = findy(king);

            // counts the king's squares that are blocked or covered
            int store =0;

            // One pass per neighbour. In this branch the castling trials sit inside the bounds
            // test, so they run once for each in-range neighbour and reach the same result every
            // time.
            for(int h =0; h<x.length; h++){

                if ( ((i + x[h]) >= 0 )&&((i+x[h])<=7)&&((j + y[h]) >= 0)&&((j+y[h])<=7)){

                    //black castling, right side; neither side is tried while the king is in check
                    if(b_king_moves ==0 && b_right_moves==0 && !isBlackKingCheck){

                        // Castling on the right side needs the two squares to the king's right to
                        // be empty.
                        if(pos[i][j+1] ==null &&pos[i][j+2] == null ){

                            // The king is placed on j+1 and removed from j, so confirm_check sees
                            // the board as if the king had stepped there.
                            pos[i][j+1] = chess_piece;
                            pos[i][j] =null;
                            // confirm_check only ever sets still_check to true. It is false on
                            // entry here because each trial ends by clearing it.
                            confirm_check(10);

                            // If the king is attacked on the square it passes, it goes back, and
                            // castling to this side is not offered.
                            if(still_check){

                                pos[i][j+1] =null;
                                pos[i][j] = chess_piece;
                            }
                            // j+1 passed, so the landing square j+2 is now tested the same way.
                            if(!still_check){
                                pos[i][j+2]= chess_piece;
                                pos[i][j+1] =null;
                                pos[i][j] =null;
                                // Any attack on the king at j+2 sets still_check; an attack on the
                                // red king would set it too.
                                confirm_check(10);

                                if (still_check){
                                    pos[i][j+2] =null;
                                    pos[i][j] = chess_piece;

                                }

                                // Castling is offered only when both trial squares passed. pos is
                                // put back before the spot is shown, so the board itself is
                                // unchanged by the test.
                                if( !still_check && !isBlackKingCheck){

                                    pos[i][j+2]= null;
                                    pos[i][j] = chess_piece;

                                    isCastle = true;
                                    // rook is set from copy[0][7], the corner square to the king's
                                    // right on row 0.
                                    rook =copy[0][7];

                                    spots[i][j+2].setVisibility(View.VISIBLE);
                                    spots[i][j+2].setOnClickListener(new SpotClicker(spots[i][j+2], chess_piece, boa ));
                                    // castle_button keeps the marker of the castling square.
                                    castle_button = spots[i][j+2];

                                }

                            }

                            // Cleared whatever the outcome, so the left-side trial and later
                            // callers start from false.
                            still_check =false;

                        }

                    }

                    //black castling, left side
                    if(b_king_moves ==0 && b_left_moves==0 && !isBlackKingCheck){

                        // Castling on the left side needs three empty squares. The king is tried
                        // on j-1, j-2 and j-3 in that order, and any attack stops the sequence.
                        if(pos[i][j-1] ==null &&pos[i][j-2] == null && pos[i][j-3]==null ){

                            pos[i][j-1] = chess_piece;
                            pos[i][j] =null;
                            confirm_check(10);

                            if(still_check){

                                pos[i][j-1] =null;
                                pos[i][j] = chess_piece;
                            }
                            if(!still_check){
                                pos[i][j-2]= chess_piece;
                                pos[i][j-1] =null;
                                pos[i][j] =null;
                                confirm_check(10);
                                // On failure the king returns from j-2 to j, leaving pos as it was
                                // before.
                                if (still_check){
                                    pos[i][j-2] =null;
                                    pos[i][j] = chess_piece;

                                }

                                if(!still_check){
                                    pos[i][j-3]= chess_piece;
                                    pos[i][j-2] =null;
                                    pos[i][j] =null;
                                    confirm_check(10);
                                    if (still_check){
                                        pos[i][j-3] =null;
                                        pos[i][j] = chess_piece;

                                    }

                                    // All three trial squares passed. pos is put back before the
                                    // spot at j-2 is shown.
                                    if(!still_check){

                                        pos[i][j-3]= null;
                                        pos[i][j] = chess_piece;

                                        isCastle = true;
                                        // rook comes from copy[0][0], the corner on the king's
                                        // left on row 0.
                                        rook =copy[0][0];

                                        spots[i][j-2].setVisibility(View.VISIBLE);
                                        spots[i][j-2].setOnClickListener(new SpotClicker(spots[i][j-2], chess_piece, boa  ));
                                        castle_button = spots[i][j-2];

                                    }

                                }

                            }

                            still_check =false;

                        }

                    }

                    // free stays true unless the neighbour's marker is in all_spots.
                    boolean free = true;

                    // An empty neighbour becomes a spot if the attacking side does not cover it;
                    // otherwise it counts toward store.
                    if(pos[i+x[h]][j+y[h]]==null){

                        for(int f=0; f<all_spots.size(); f++){

                            if(spots[i+x[h]][j+y[h]] == (this.all_spots.get(f))){

                                free = false;
                                break;

                            }

                        }

                        if(free){
                            spots[i+x[h]][j+y[h]].setVisibility(View.VISIBLE);
                            spots[i+x[h]][j+y[h]].setOnClickListener(new SpotClicker(spots[i+x[h]][j+y[h]],chess_piece, boa  ));
                        }else{
                            store++;
                        }
                    }

                    // Occupied neighbour. A red piece is listed in attacked before the cover test,
                    // so even a defended one has its listener reset on the next tap.
                    if(pos[i+x[h]][j+y[h]]!=null){

                        // A tag below 10 leaves out the red king. The red king, and any black
                        // piece, only raise store.
                        if( (int) pos[i+x[h]][j+y[h]].getTag() <10){

                            attacked.add(pos[i+x[h]][j+y[h]]);

                            for(int f=0; f<all_spots.size(); f++){

                                if(spots[i+x[h]][j+y[h]] == (this.all_spots.get(f))){

                                    free = false;
                                    break;

                                }

                            }

                            // An undefended red neighbour turns yellow and gets an Attack_remove
                            // listener built with red_set.
                            if(free){
                                pos[i+x[h]][j+y[h]].setBackgroundColor(Color.YELLOW);
                                pos[i+x[h]][j+y[h]].setOnClickListener(new Attack_remove(pos[i+x[h]][j+y[h]], chess_piece, boa, red_set  ));
                            }else{
                                store++;
                            }

                        }else{
                            store++;
                        }

                    }

                }else{
                    // Off-board neighbours count as blocked. Example: a black king on [0][4]
                    // starts with store 3 from the three row -1 steps, so mate needs the other
                    // five neighbours blocked or covered.
                    store ++;
                }

            }

            // isInCheckMate is read here and reset below. false_checkmate runs just before this
            // call and sets it to false when some piece can take attacking_piece or block the
            // check. So mate is declared only when neither exists, the black king is in check, and
            // all eight neighbours were counted in store.
            if( isInCheckMate){
                // store reaches 8 only when every neighbour is off the board, holds a black piece
                // or the red king, holds a defended red piece, or is an empty covered square.
                if(isBlackKingCheck && store==8){
                    check_text.setText("CheckMate! Red wins ");

                }

            }else{
                // Both paths leave isInCheckMate true when this branch returns.
                isInCheckMate=true;

            }

        }

        // Mirror of the branch above, with black pieces as attackers and the red king tapped.
        if(tag==10){// red king: collect the squares covered by black pieces
            // Each black piece adds the squares it covers. Here an empty square reads as 0, and
            // pieceTap>10 marks a black piece, the black king included, as defended.
            for(int b=0; b<black_set.size(); b++){

                ImageButton enemy = black_set.get(b);
                int enemy_tag = (int)enemy.getTag();
                int i = findx(enemy);
                int j = findy(enemy);

                switch (enemy_tag){

                    // The black king covers its eight neighbours, which keeps the red king off
                    // them.
                    case 20:

                        for(int a=0; a<x.length; a++){

                            if( ((i + x[a]) >= 0 )&&((i+x[a])<=7)&&((j + y[a]) >= 0 )&&((j+y[a])<=7)){

                                // Empty squares read as 0, so the test admits only empty squares
                                // and black pieces.
                                int pieceTap = pos[i+x[a]][j+y[a]]!=null? (int) pos[i+x[a]][j+y[a]].getTag() : 0 ;

                                if(( pos[i+x[a]][j+y[a]]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+x[a]][j+y[a]] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+x[a]][j+y[a]]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+x[a]][j+y[a]]);
                                    }

                                }

                            }

                        }

                        break;

                    // Black pawns cover their forward diagonals, [i+1][j-1] and [i+1][j+1].
                    case 11:

                        if(j != 0){

                            int pieceTap = pos[i+1][j-1]!=null? (int) pos[i+1][j-1].getTag() : 0 ;

                            if((pos[i+1][j-1]==null) ||(pieceTap>10)){

                                for(int vv = 0; vv< all_spots.size(); vv++){

                                    if(spots[i+1][j-1] == (this.all_spots.get(vv))){
                                        break;
                                    }
                                    if (vv== all_spots.size()-1){
                                        all_spots.add(spots[i+1][j-1]);
                                        break;
                                    }
                                }

                                if(all_spots.size()==0){
                                    all_spots.add(spots[i+1][j-1]);
                                }

                            }

                        }
                        if(j!=7){

                            int pieceTap = pos[i+1][j+1]!=null? (int) pos[i+1][j+1].getTag() : 0 ;

                            if(( pos[i+1][j+1]==null) || (pieceTap>10) ){

                                for(int vv = 0; vv< all_spots.size(); vv++){

                                    if(spots[i+1][j+1] == (this.all_spots.get(vv))){
                                        break;
                                    }
                                    if (vv== all_spots.size()-1){
                                        all_spots.add(spots[i+1][j+1]);
                                        break;
                                    }
                                }

                                if(all_spots.size()==0){
                                    all_spots.add(spots[i+1][j+1]);
                                }

                            }

                        }

                        break;

                    // Black bishop rays. A black piece met is added and ends the ray. The red king
                    // (10) is passed through, so squares behind it stay covered. A red piece ends
                    // the ray without being added.
                    case 14:

                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)&&(0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i-k][j+k]!=null? (int) pos[i-k][j+k].getTag() : 0 ;

                                if(( pos[i-k][j+k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j+k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                // Example: a ray meets a red knight (tag 3). It is not empty and
                                // not above 10, so it is not added; 3 is not 10 and the square is
                                // non-null, so the ray ends.
                                if ((pieceTap!=10) && (pos[i-k][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)&&(0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i+k][j+k]!=null? (int) pos[i+k][j+k].getTag() : 0 ;

                                if(( pos[i+k][j+k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j+k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i+k][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)&&(0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i-k][j-k]!=null? (int) pos[i-k][j-k].getTag() : 0 ;

                                if(( pos[i-k][j-k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j-k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i-k][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)&&(0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i+k][j-k]!=null? (int) pos[i+k][j-k].getTag() : 0 ;

                                if(( pos[i+k][j-k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j-k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i+k][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }

                        break;

                    // Black rook: up, down, left and right, under the same rules.
                    case 15:

                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)){

                                int pieceTap = pos[i-k][j]!=null? (int) pos[i-k][j].getTag() : 0 ;

                                if(( pos[i-k][j]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i-k][j]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)){

                                int pieceTap = pos[i+k][j]!=null? (int) pos[i+k][j].getTag() : 0 ;

                                if(( pos[i+k][j]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i+k][j]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if( (0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i][j-k]!=null? (int) pos[i][j-k].getTag() : 0 ;

                                if(( pos[i][j-k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i][j-k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if( (0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i][j+k]!=null? (int) pos[i][j+k].getTag() : 0 ;

                                if(( pos[i][j+k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i][j+k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }

                        break;

                    // Black queen: four diagonals, then four straight lines.
                    case 18:

                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)&&(0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i-k][j+k]!=null? (int) pos[i-k][j+k].getTag() : 0 ;

                                if(( pos[i-k][j+k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j+k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i-k][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)&&(0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i+k][j+k]!=null? (int) pos[i+k][j+k].getTag() : 0 ;

                                if(( pos[i+k][j+k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j+k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i+k][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)&&(0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i-k][j-k]!=null? (int) pos[i-k][j-k].getTag() : 0 ;

                                if(( pos[i-k][j-k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j-k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i-k][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)&&(0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i+k][j-k]!=null? (int) pos[i+k][j-k].getTag() : 0 ;

                                if(( pos[i+k][j-k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j-k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i+k][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i-k)&&(i-k<=7)){

                                int pieceTap = pos[i-k][j]!=null? (int) pos[i-k][j].getTag() : 0 ;

                                if(( pos[i-k][j]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i-k][j] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i-k][j]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i-k][j]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i-k][j]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if((0<=i+k)&&(i+k<=7)){

                                int pieceTap = pos[i+k][j]!=null? (int) pos[i+k][j].getTag() : 0 ;

                                if(( pos[i+k][j]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+k][j] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+k][j]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+k][j]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i+k][j]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if( (0<=j-k)&&(j-k<=7)){

                                int pieceTap = pos[i][j-k]!=null? (int) pos[i][j-k].getTag() : 0 ;

                                if(( pos[i][j-k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i][j-k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i][j-k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i][j-k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i][j-k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }
                        for(int k =1; k<8; k++){

                            if( (0<=j+k)&&(j+k<=7)){

                                int pieceTap = pos[i][j+k]!=null? (int) pos[i][j+k].getTag() : 0 ;

                                if(( pos[i][j+k]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i][j+k] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i][j+k]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i][j+k]);
                                    }

                                    if(pieceTap>10){
                                        break;
                                    }

                                }
                                if ((pieceTap!=10) && (pos[i][j+k]!= null)){
                                    break;
                                }

                            }else{break;}

                        }

                        break;

                    // Black knight: each in-range jump square that is empty or holds a black piece
                    // is covered.
                    case 13:
                        for(int a=0; a<m_x.length; a++){

                            if( ((i + m_x[a]) >= 0 )&&((i+m_x[a])<=7)&&((j + m_y[a]) >= 0 )&&((j+m_y[a])<=7)){

                                int pieceTap = pos[i+m_x[a]][j+m_y[a]]!=null? (int) pos[i+m_x[a]][j+m_y[a]].getTag() : 0 ;

                                if(( pos[i+m_x[a]][j+m_y[a]]==null) || (pieceTap>10)){

                                    for(int vv = 0; vv< all_spots.size(); vv++){

                                        if(spots[i+m_x[a]][j+m_y[a]] == (this.all_spots.get(vv))){
                                            break;
                                        }
                                        if (vv== all_spots.size()-1){
                                            all_spots.add(spots[i+m_x[a]][j+m_y[a]]);
                                            break;
                                        }
                                    }

                                    if(all_spots.size()==0){
                                        all_spots.add(spots[i+m_x[a]][j+m_y[a]]);
                                    }

                                }

                            }

                        }

                        break;

                    // Other tags add no cover.
                    default:

                        break;

                }
            }

            // Position of the red king being tested.
            int i = findx(king);
            int j = findy(king);

            // counts the king's squares that are blocked or covered
            int store =0;

            // Each of the eight passes first repeats the castling trial below, before the bounds
            // test. Every castling trial ends with still_check cleared.
            for(int h =0; h<x.length; h++){

                // red castling, right side; neither side is tried while the king is in check
                if(white_king_moves ==0 && w_right_moves==0 && !isWhiteKingCheck){

                    // Red castling on the right side needs both squares right of the king to be
                    // empty. The king is tried on j+1 and then on j+2.
                    if(pos[i][j+1] ==null &&pos[i][j+2] == null ){

                        pos[i][j+1] = chess_piece;
                        pos[i][j] =null;
                        // confirm_check reports an attack on either king, and the king's trial
                        // square is where a black attack would land.
                        confirm_check(10);

                        if(still_check){

                            pos[i][j+1] =null;
                            pos[i][j] = chess_piece;
                        }
                        if(!still_check){
                            pos[i][j+2]= chess_piece;
                            pos[i][j+1] =null;
                            pos[i][j] =null;
                            confirm_check(10);

                            if (still_check){
                                pos[i][j+2] =null;
                                pos[i][j] = chess_piece;

                            }

                            // Offered only when both trial squares passed; pos is put back first.
                            if( !still_check && !isWhiteKingCheck){

                                pos[i][j+2]= null;
                                pos[i][j] = chess_piece;

                                isCastle = true;
                                // rook is set from copy[7][7], the right-hand corner of row 7.
                                rook =copy[7][7];

                                spots[i][j+2].setVisibility(View.VISIBLE);
                                spots[i][j+2].setOnClickListener(new SpotClicker(spots[i][j+2], chess_piece, boa) );
                                castle_button = spots[i][j+2];

                            }

                        }

                        still_check =false;

                    }

                }

                // red castling, left side
                if(white_king_moves ==0 && w_left_moves==0 && !isWhiteKingCheck){

                    // Red castling on the left side needs three empty squares to the left, each
                    // tried in turn before the spot at j-2 is shown.
                    if(pos[i][j-1] ==null &&pos[i][j-2] == null && pos[i][j-3]==null ){

                        pos[i][j-1] = chess_piece;
                        pos[i][j] =null;
                        confirm_check(10);

                        if(still_check){

                            pos[i][j-1] =null;
                            pos[i][j] = chess_piece;
                        }
                        if(!still_check){
                            pos[i][j-2]= chess_piece;
                            pos[i][j-1] =null;
                            pos[i][j] =null;
                            confirm_check(10);
                            if (still_check){
                                pos[i][j-2] =null;
                                pos[i][j] = chess_piece;

                            }

                            if(!still_check){
                                pos[i][j-3]= chess_piece;
                                pos[i][j-2] =null;
                                pos[i][j] =null;
                                confirm_check(10);
                                if (still_check){
                                    pos[i][j-3] =null;
                                    pos[i][j] = chess_piece;

                                }

                                if(!still_check){

                                    pos[i][j-3]= null;
                                    pos[i][j] = chess_piece;

                                    isCastle = true;
                                    // rook is set from copy[7][0], the left-hand corner of row 7.
                                    rook =copy[7][0];

                                    spots[i][j-2].setVisibility(View.VISIBLE);
                                    spots[i][j-2].setOnClickListener(new SpotClicker(spots[i][j-2], chess_piece, boa  ));
                                    castle_button = spots[i][j-2];

                                }

                            }

                        }

                        still_check =false;

                    }

                }

                // Bounds test for this neighbour. In this branch it follows the castling trials
                // instead of enclosing them.
                if ( ((i + x[h]) >= 0 )&&((i+x[h])<=7)&&((j + y[h]) >= 0)&&((j+y[h])<=7)){

                    boolean free = true;

                    if(pos[i+x[h]][j+y[h]]==null){

                        for(int f=0; f<all_spots.size(); f++){

                            if(spots[i+x[h]][j+y[h]] == (this.all_spots.get(f))){

                                free = false;
                                break;

                            }

                        }

                        if(free){
                            spots[i+x[h]][j+y[h]].setVisibility(View.VISIBLE);
                            spots[i+x[h]][j+y[h]].setOnClickListener(new SpotClicker(spots[i+x[h]][j+y[h]], chess_piece, boa  ));
                        }else{
                            store++;
                        }
                    }

                    if(pos[i+x[h]][j+y[h]]!=null){

                        // Tags above 10 are black pieces, the black king included, and each is
                        // listed in attacked before the cover test.
                        if( (int) pos[i+x[h]][j+y[h]].getTag() >10){

                            attacked.add(pos[i+x[h]][j+y[h]]);

                            for(int f=0; f<all_spots.size(); f++){

                                if(spots[i+x[h]][j+y[h]] == (this.all_spots.get(f))){

                                    free = false;
                                    break;

                                }

                            }

                            if(free){
                                pos[i+x[h]][j+y[h]].setBackgroundColor(Color.YELLOW);
                                // An undefended black neighbour turns yellow and gets an
                                // Attack_remove listener; red_set is its fourth argument here too.
                                pos[i+x[h]][j+y[h]].setOnClickListener(new Attack_remove(pos[i+x[h]][j+y[h]], chess_piece, boa , red_set ));
                            }else{
                                store++;
                            }

                        }else{
                            store++;
                        }

                    }

                }else{
                    // Off-board neighbours count as blocked, so a red king on [7][4] starts with
                    // store 3.
                    store ++;
                }

            }

            // Red mate is declared only if no capture or block was found, the red king
            // is in check, and all eight neighbours are blocked or covered.
            if( isInCheckMate){
                if(isWhiteKingCheck && store==8){
                    check_text.setText(" CheckMate Black Wins");

                }

            }else{
                // Resets the flag for the next false_checkmate.
                isInCheckMate=true;

            }

        }

    }

    /**
     * Every spots cell must be non-null, because each one is touched without a check; pos cells
     * may be null. GONE also frees the markers' layout space.
     */
    public void clean(){

        for(int g =0; g<spots.length; g++){

            for( int h =0; h<spots[g].length; h++){

                spots[g][h].setVisibility(View.GONE);

                if(pos[g][h]!=null){
                    pos[g][h].setBackgroundColor(Color.TRANSPARENT);
                }

            }

        }

    }

    /**
     * Sets isInCheckMate to false when any piece of the side in check can reach attacking_piece,
     * or can block the check. Pawns are tested on their two capture diagonals, sliding pieces
     * along their rays up to the first occupied square, and knights by jump; blocks are tried
     * through attack(). The method never sets the flag to true.
     * Comparisons use ==, so when attacking_piece is null any empty square reached compares equal
     * and clears the flag. Kings (10, 20) fall to default. With neither king in check, every piece
     * is tested.
     */
    public void false_checkmate(){

        for(int i =0; i<pos.length; i++){

            for(int j =0; j<pos[i].length; j++){

                if(pos[i][j]!=null){

                    // Example of the filter below: with the black king in check, tag 5 fails the
                    // first clause and tag 14 passes. With no king in check, every tag passes.
                    int piece = (int)pos[i][j].getTag();

                    // only pieces of the side in check can take the checking piece
                    if((!isBlackKingCheck || piece > 10) && (!isWhiteKingCheck || piece <= 10)){

                        switch (piece){

                            // A red pawn can reach attacking_piece only on [i-1][j-1] or
                            // [i-1][j+1]; i!=0 keeps that row in range.
                            case 1:
                                if(i!=0){
                                    if(j!=0 && pos[i-1][j-1] == attacking_piece){
                                        isInCheckMate = false;
                                    }
                                    if(j!=7 && pos[i-1][j+1] == attacking_piece){
                                        isInCheckMate = false;
                                    }
                                }
                                break;

                            // A black pawn looks down the board at [i+1][j-1] and [i+1][j+1]; i!=7
                            // keeps that row in range.
                            case 11:
                                if(i!=7){
                                    if(j!=0 && pos[i+1][j-1] == attacking_piece){
                                        isInCheckMate = false;
                                    }
                                    if(j!=7 && pos[i+1][j+1] == attacking_piece){
                                        isInCheckMate = false;
                                    }
                                }
                                break;

                            case 8:
                            case 18:
                                // Queen rays stop at the first occupied square, and a match with
                                // attacking_piece ends the ray and clears the flag. Example: a
                                // queen at [6][3] with attacking_piece at [2][3] and rows 5 to 3
                                // empty matches on the upward ray at k=4.
                                for(int k=1; k<=i; k++){
                                    if(pos[i-k][j] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i-k][j] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(j-k<0){
                                        break;
                                    }
                                    if(pos[i][j-k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i][j-k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(j+k>7){
                                        break;
                                    }
                                    if(pos[i][j+k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i][j+k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(i+k>7){
                                        break;
                                    }
                                    if(pos[i+k][j] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i+k][j] != null){
                                        break;
                                    }
                                }
                                // On this ray a match does not break at once. The test that
                                // follows ends the ray on the same square whenever that square is
                                // occupied.
                                for(int k=1; k<8; k++){
                                    if(i-k<0 || j+k>7){
                                        break;
                                    }
                                    if(pos[i-k][j+k] == attacking_piece){
                                        isInCheckMate = false;
                                    }
                                    if(pos[i-k][j+k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(i+k>7 || j-k<0){
                                        break;
                                    }
                                    if(pos[i+k][j-k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i+k][j-k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(i+k>7 || j+k>7){
                                        break;
                                    }
                                    if(pos[i+k][j+k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i+k][j+k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(i-k<0 || j-k<0){
                                        break;
                                    }
                                    if(pos[i-k][j-k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i-k][j-k] != null){
                                        break;
                                    }
                                }
                                break;

                            // Rooks use the queen's four straight rays.
                            case 5:
                            case 15:
                                for(int k=1; k<=i; k++){
                                    if(pos[i-k][j] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i-k][j] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(j-k<0){
                                        break;
                                    }
                                    if(pos[i][j-k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i][j-k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(j+k>7){
                                        break;
                                    }
                                    if(pos[i][j+k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i][j+k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(i+k>7){
                                        break;
                                    }
                                    if(pos[i+k][j] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i+k][j] != null){
                                        break;
                                    }
                                }
                                break;

                            // Bishops use the queen's four diagonal rays.
                            case 4:
                            case 14:
                                for(int k=1; k<8; k++){
                                    if(i-k<0 || j+k>7){
                                        break;
                                    }
                                    if(pos[i-k][j+k] == attacking_piece){
                                        isInCheckMate = false;
                                    }
                                    if(pos[i-k][j+k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(i+k>7 || j-k<0){
                                        break;
                                    }
                                    if(pos[i+k][j-k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i+k][j-k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(i+k>7 || j+k>7){
                                        break;
                                    }
                                    if(pos[i+k][j+k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i+k][j+k] != null){
                                        break;
                                    }
                                }
                                for(int k=1; k<8; k++){
                                    if(i-k<0 || j-k<0){
                                        break;
                                    }
                                    if(pos[i-k][j-k] == attacking_piece){
                                        isInCheckMate = false;
                                        break;
                                    }
                                    if(pos[i-k][j-k] != null){
                                        break;
                                    }
                                }
                                break;

                            // Knights test their eight jump squares. The bounds are checked first,
                            // so the array is indexed only in range.
                            case 3:
                            case 13:
                                int m_x[]={2,1,-1,-2,-2,-1,1,2};
                                int m_y[]={1,2,2,1,-1,-2,-2,-1};
                                for(int a=0; a<m_x.length; a++){
                                    if((m_x[a]+i)>=0 && (m_x[a]+i)<=7 && (m_y[a]+j)>=0 && (m_y[a]+j)<=7
                                            && pos[m_x[a]+i][m_y[a]+j] == attacking_piece){
                                        isInCheckMate = false;
                                    }
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        }

        // A move that blocks the check saves the king too. attack() shows a spot for each move of
        // a piece of the side in check that ends the check, so any spot it shows means no mate.
        if(isInCheckMate && (isBlackKingCheck || isWhiteKingCheck)){

            // Only the pieces of the side in check are tried. Its king falls to the default case
            // in attack(), so any spot shown comes from another piece.
            ArrayList<ImageButton> side = isBlackKingCheck ? black_set : red_set;
            for(int i =0; i<side.size(); i++){
                // Each temporary Clicker's chess_piece is the piece being tried, so attack() tests
                // that piece's moves.
                new Clicker(side.get(i), boa, red_set, black_set, all_spots, check_text, other_text).attack();
            }

            // Scans every marker after all pieces have been tried. One visible marker is enough to
            // rule out mate.
            for(int i =0; i<spots.length; i++){
                for(int j =0; j<spots[i].length; j++){
                    if(spots[i][j].getVisibility() == View.VISIBLE){
                        isInCheckMate = false;
                    }
                }
            }
            invisible();
        }

    }

    /**
     * Sets still_check to true when any piece other than chess_piece attacks a king of the other
     * colour in the current pos: red pieces look for tag 20 and black pieces for tag 10. It never
     * clears still_check, so callers reset it after each trial. Skipping chess_piece keeps the
     * piece on its trial square from adding an attack of its own. Rays stop at the first piece,
     * and kings have no case.
     */
    public void confirm_check(int chess_piece_value){


        int x_copy;
        int y_copy;

        int m_x[]={2,1,-1,-2,-2,-1,1,2};
        int m_y[]={1,2,2,1,-1,-2,-2,-1};

        for(int b=0; b<pos.length; b++){

            for( int c =0; c<pos[b].length; c++){

                // Reference test: chess_piece itself is skipped as an attacker.
                if ((pos[b][c]!= null) && (pos[b][c]!=chess_piece)){

                    int piece = (int)  pos[b][c].getTag();
                    // For a button that appears once in pos, these return b and c.
                    x_copy = findx(pos[b][c]);
                    y_copy = findy(pos[b][c]);

                    switch (piece){

                        // A red pawn attacks [x-1][y-1] and [x-1][y+1]; only a black king there
                        // counts.
                        case 1:

                            if(y_copy !=0){

                                if( pos[x_copy -1][y_copy-1] != null){

                                    if((int) pos[x_copy -1][y_copy-1].getTag() ==20){
                                        still_check = true;
                                    }

                                }
                            }
                            if(y_copy !=7){

                                if( pos[x_copy -1][y_copy+1] != null){

                                    if((int) pos[x_copy -1][y_copy+1].getTag() ==20){
                                        still_check = true;
                                    }
                                }
                            }

                            break;

                        // A black pawn attacks [x+1][y-1] and [x+1][y+1]; only a red king there
                        // counts.
                        case 11:

                            if(y_copy !=0){

                                if( pos[x_copy +1][y_copy-1] != null){

                                    if((int) pos[x_copy +1][y_copy-1].getTag() ==10){
                                        still_check = true;
                                    }

                                }
                            }
                            if(y_copy !=7){

                                if( pos[x_copy +1][y_copy+1] != null){

                                    if((int) pos[x_copy +1][y_copy+1].getTag() ==10){
                                        still_check = true;
                                    }
                                }
                            }

                            break;

                        case 8:
                        case 18:
                            // queen
                            for(int n = 1; n<8; n++){

                                if(( x_copy-n)<0){
                                    break;
                                }else if((y_copy + n)>7){
                                    break;
                                }

                                if(pos[x_copy - n][y_copy + n]!=null){

                                    int onPiece = (int)pos[x_copy -n][y_copy+n].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    // mePiece is the attacker's tag. Red (below 10) gives check
                                    // only on 20, and black (above 10) only on 10. Any other first
                                    // piece blocks the ray without effect.
                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int n = 1; n<8; n++){

                                if(( x_copy+n)>7){
                                    break;
                                }else if((y_copy - n)<0){
                                    break;
                                }

                                if(pos[x_copy +n ][y_copy -n]!=null){

                                    int onPiece = (int)pos[x_copy +n][y_copy -n].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int n = 1; n<8; n++){

                                if(( x_copy+n)>7){
                                    break;
                                }else if((y_copy + n)>7){
                                    break;
                                }

                                if(pos[x_copy + n][y_copy + n]!=null){

                                    int onPiece = (int)pos[x_copy +n][y_copy+n].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int n = 1; n<8; n++){

                                if(( x_copy-n)<0){
                                    break;
                                }else if((y_copy - n)<0){
                                    break;
                                }

                                if(pos[x_copy -n ][y_copy -n]!=null){

                                    int onPiece = (int)pos[x_copy -n][y_copy -n].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            // Upward ray, from row x_copy-1 down to row 0.
                            for(int n = 1; n<=x_copy; n++){

                                if( x_copy-n<0){
                                    break;
                                }

                                if(pos[x_copy - n][y_copy ]!=null){

                                    int onPiece = (int)pos[x_copy -n][y_copy].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int n = 1; n<8; n++){

                                if( (y_copy - n)<0){
                                    break;
                                }

                                if(pos[x_copy ][y_copy -n]!=null){

                                    int onPiece = (int)pos[x_copy ][y_copy - n].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int n = 1; n<8; n++){

                                if( (y_copy + n)>7){
                                    break;
                                }

                                if(pos[x_copy ][y_copy + n]!=null){

                                    int onPiece = (int)pos[x_copy ][y_copy + n].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int n = 1; n<8; n++){

                                if(( x_copy+n)>7){
                                    break;
                                }

                                if(pos[x_copy + n][y_copy ]!=null){

                                    int onPiece = (int)pos[x_copy +n][y_copy].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }

                            break;

                        // Knight jumps land directly: a red knight (3) gives check on 20, and a
                        // black knight (13) on 10.
                        case 3:
                        case 13:

                            for(int a = 0; a < m_x.length; a++){

                                if((x_copy + m_x[a])>=0 && (x_copy + m_x[a])<=7 && (y_copy + m_y[a])>=0 && (y_copy + m_y[a])<=7){

                                    if(pos[x_copy +m_x[a]][y_copy + m_y[a]] != null ){

                                        int onPiece = (int)pos[x_copy +m_x[a]][y_copy + m_y[a]].getTag();
                                        if(piece ==3 && (onPiece==20)){
                                            still_check = true;
                                        }
                                        if(piece ==13 && (onPiece==10)){
                                            still_check = true;
                                        }
                                    }

                                }

                            }

                            break;

                        // Bishop: the queen's four diagonal rays.
                        case 4:
                        case 14:
                            // bishop
                            for(int g =1; g<8; g++){

                                if( (x_copy-g)<0 ){
                                    break;
                                }else if( (y_copy+g)>7 ){
                                    break;
                                }

                                if(pos[x_copy-g][y_copy+g]!=null){

                                    int onPiece = (int)pos[x_copy-g][y_copy+g].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int g =1; g<8; g++){

                                if( (x_copy+g)>7 ){
                                    break;
                                }else if( (y_copy-g)<0 ){
                                    break;
                                }

                                if(pos[x_copy +g][y_copy-g]!=null){

                                    int onPiece = (int)pos[x_copy +g][y_copy-g].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int g =1; g<8; g++){

                                if( (x_copy+g)>7 ){
                                    break;
                                }else if( (y_copy+g)>7 ){
                                    break;
                                }

                                if(pos[x_copy+g][y_copy+g]!=null){

                                    int onPiece = (int)pos[x_copy+g][y_copy+g].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int g =1; g<8; g++){

                                if( (x_copy-g)<0 ){
                                    break;
                                }else if( (y_copy-g)<0 ){
                                    break;
                                }

                                if(pos[x_copy -g][y_copy-g]!=null){

                                    int onPiece = (int)pos[x_copy -g][y_copy-g].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            ; break;
                        // Rook: the queen's four straight rays.
                        case 5:
                        case 15:
                            // rook
                            for(int g =1; g<=x_copy; g++){

                                if( (x_copy -g)<0 ){
                                    break;
                                }

                                if(pos[x_copy -g][y_copy]!=null){

                                    int onPiece = (int)pos[x_copy -g][y_copy].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int g =1; g<8; g++){

                                if( (y_copy-g)<0 ){
                                    break;
                                }

                                if(pos[x_copy][y_copy-g]!=null){

                                    int onPiece = (int)pos[x_copy][y_copy-g].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int g =1; g<8; g++){

                                if( (y_copy+g)>7 ){
                                    break;
                                }

                                if(pos[x_copy ][y_copy+g]!=null){

                                    int onPiece = (int)pos[x_copy ][y_copy+g].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }
                            for(int g =1; g<8; g++){

                                if( (x_copy +g)>7 ){
                                    break;
                                }

                                if(pos[x_copy +g][y_copy]!=null){

                                    int onPiece = (int)pos[x_copy +g][y_copy].getTag();
                                    int mePiece = (int)pos[x_copy][y_copy].getTag();

                                    if((mePiece<10) && (onPiece==20)){
                                        still_check = true;
                                    }
                                    if((mePiece>10) && (onPiece==10)){
                                        still_check = true;
                                    }
                                    break;
                                }

                            }

                            break;
                        // Kings and unlisted tags give no check here.
                        default:
                            break;
                    }
                }

            }
        }

    }

    /**
     * Marks only the moves of chess_piece that leave no king attacked. Each empty target is tried
     * by moving chess_piece there in pos, calling confirm_check and moving it back, and the marker
     * is shown when still_check stayed false. The checking piece, attacking_piece, is offered as a
     * capture when reached, matched by reference and without a trial. Pawns, knights, bishops,
     * rooks and queens are handled; other tags do nothing.
     */
    public void attack(){


        int x_copy;
        int y_copy;

        int m_x[]={2,1,-1,-2,-2,-1,1,2};
        int m_y[]={1,2,2,1,-1,-2,-2,-1};


        for(int o =0; o<pos.length; o++){

            for( int p =0; p<pos[o].length; p++){

                // Reference match on the piece this Clicker serves; x_copy and y_copy then hold
                // its square.
                if ((pos[o][p] == chess_piece)){

                    int piece = (int)  pos[o][p].getTag();
                    x_copy = o;
                    y_copy = p;

                    switch (piece){

                        case 1:

                            // Single step for a red pawn. Both branches below put pos back, so
                            // only the marker differs between them.
                            if(pos[x_copy-1][y_copy] == null){

                                pos[x_copy -1][y_copy] = chess_piece;
                                pos[x_copy][y_copy]=null;
                                confirm_check(piece);

                                if( still_check){

                                    pos[x_copy -1][y_copy] = null;
                                    pos[x_copy][y_copy] = chess_piece;

                                }

                                if(!still_check){

                                    pos[x_copy -1][y_copy] = null;
                                    pos[x_copy][y_copy] = chess_piece;
                                    spots[x_copy-1][y_copy].setVisibility(View.VISIBLE);
                                    spots[x_copy-1][y_copy].setOnClickListener(new SpotClicker(spots[x_copy -1][y_copy] ,chess_piece, boa  ));
                                }

                                // Reset because confirm_check never clears it.
                                still_check = false;

                            }
                            // The double step from row 6 is tried on its own and needs both
                            // squares empty. It does not depend on the single step passing.
                            if(x_copy==6){

                                if(pos[x_copy-2][y_copy] == null && pos[x_copy-1][y_copy] == null){

                                    pos[x_copy -2][y_copy] = chess_piece;
                                    pos[x_copy][y_copy]=null;
                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy -2][y_copy] = null;
                                        pos[x_copy][y_copy] = chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy -2][y_copy] = null;
                                        pos[x_copy][y_copy] = chess_piece;
                                        spots[x_copy-2][y_copy].setVisibility(View.VISIBLE);
                                        spots[x_copy-2][y_copy].setOnClickListener(new SpotClicker(spots[x_copy -2][y_copy], chess_piece, boa  ));
                                    }

                                    still_check = false;

                                }

                            }
                            // No checking piece is recorded, so the capture tests are skipped.
                            if(attacking_piece == null){
                                break;
                            }

                            if(y_copy !=0){

                                // The pawn may capture only the checking piece, and only on a
                                // forward diagonal.
                                if( pos[x_copy -1][y_copy-1] == attacking_piece){

                                    pos[x_copy -1][y_copy-1].setBackgroundColor(Color.YELLOW);

                                    pos[x_copy -1][y_copy-1].setOnClickListener(new Attack(pos[x_copy -1][y_copy-1], chess_piece, boa  ));

                                    attacked.add(pos[x_copy -1][y_copy-1]);

                                }

                            }
                            if(y_copy != 7){

                                if( pos[x_copy -1][y_copy+1] == attacking_piece){

                                    pos[x_copy -1][y_copy+1].setBackgroundColor(Color.YELLOW);

                                    pos[x_copy -1][y_copy+1].setOnClickListener(new Attack(pos[x_copy -1][y_copy+1], chess_piece, boa  ));

                                    attacked.add(pos[x_copy -1][y_copy+1]);

                                }

                            }

                            break;

                        // Black pawn: the same trials toward higher rows, with a double step from
                        // row 1.
                        case 11:
                            if(pos[x_copy+1][y_copy] == null){

                                pos[x_copy +1][y_copy] = chess_piece;
                                pos[x_copy][y_copy]=null;
                                confirm_check(piece);

                                if( still_check){

                                    pos[x_copy +1][y_copy] = null;
                                    pos[x_copy][y_copy] = chess_piece;

                                }

                                if(!still_check){

                                    pos[x_copy +1][y_copy] = null;
                                    pos[x_copy][y_copy] = chess_piece;
                                    spots[x_copy +1][y_copy].setVisibility(View.VISIBLE);
                                    spots[x_copy +1][y_copy].setOnClickListener(new SpotClicker(spots[x_copy +1][y_copy],chess_piece, boa ));
                                }

                                still_check = false;

                            }
                            if(x_copy==1){

                                if(pos[x_copy+2][y_copy] == null && pos[x_copy+1][y_copy] == null){

                                    pos[x_copy +2][y_copy] = chess_piece;
                                    pos[x_copy][y_copy]=null;
                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy +2][y_copy] = null;
                                        pos[x_copy][y_copy] = chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy +2][y_copy] = null;
                                        pos[x_copy][y_copy] = chess_piece;
                                        spots[x_copy+2][y_copy].setVisibility(View.VISIBLE);
                                        spots[x_copy+2][y_copy].setOnClickListener(new SpotClicker(spots[x_copy +2][y_copy], chess_piece, boa  ));
                                    }

                                    still_check = false;

                                }

                            }
                            // No checking piece is recorded, so the capture tests are skipped.
                            if(attacking_piece == null){
                                break;
                            }

                            if(y_copy !=0){

                                if( pos[x_copy +1][y_copy-1] == attacking_piece){

                                    pos[x_copy +1][y_copy-1].setBackgroundColor(Color.YELLOW);

                                    pos[x_copy +1][y_copy-1].setOnClickListener(new Attack(pos[x_copy +1][y_copy-1], chess_piece, boa ));

                                    attacked.add(pos[x_copy +1][y_copy-1]);

                                }

                            }
                            if(y_copy != 7){

                                if( pos[x_copy +1][y_copy+1] == attacking_piece){

                                    pos[x_copy +1][y_copy+1].setBackgroundColor(Color.YELLOW);

                                    pos[x_copy +1][y_copy+1].setOnClickListener(new Attack(pos[x_copy +1][y_copy+1], chess_piece, boa ));

                                    attacked.add(pos[x_copy +1][y_copy+1]);

                                }

                            }

                            break;

                        // Queens and rooks share the straight rays. Rooks break out after them,
                        // and queens fall through into the diagonal code of case 4.
                        case 8:
                        case 18:
                        case 5:
                        case 15:

                            // straight lines, shared by queen and rook

                            for(int n = 1; n<=x_copy; n++){

                                if( x_copy -n<0){
                                    break;
                                }

                                if(pos[x_copy - n][y_copy]==null){

                                    pos[x_copy - n][y_copy ] = chess_piece;
                                    pos[x_copy][y_copy]= null;

                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy - n][y_copy ] = null;
                                        pos[x_copy][y_copy]= chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy - n][y_copy ] = null;
                                        pos[x_copy][y_copy]= chess_piece;

                                        spots[x_copy -n][y_copy].setVisibility(View.VISIBLE);
                                        spots[x_copy -n][y_copy].setOnClickListener(new SpotClicker(spots[x_copy -n][y_copy] ,chess_piece, boa  ));

                                    }

                                    still_check =false;

                                }

                                // The ray ends on the checking piece after highlighting it, or on
                                // any other piece. With attacking_piece null, this block is
                                // skipped.
                                if(attacking_piece != null){

                                    if(pos[x_copy -n][y_copy] == attacking_piece){
                                        pos[x_copy -n][y_copy].setBackgroundColor(Color.YELLOW);
                                        pos[x_copy - n][y_copy].setOnClickListener(new Attack(pos[x_copy -n][y_copy], chess_piece, boa  ));
                                        attacked.add(pos[x_copy -n][y_copy]);
                                        break;
                                    }
                                    if((pos[x_copy - n][y_copy ] != null)){
                                        break;}
                                }
                            }

                            // Left along the row, with the same trial step followed by the capture
                            // step.
                            for(int n = 1; n<8; n++){

                                if( (y_copy - n)<0){
                                    break;
                                }

                                if(pos[x_copy ][y_copy -n]==null){

                                    pos[x_copy ][y_copy - n] = chess_piece;
                                    pos[x_copy][y_copy]= null;

                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy ][y_copy - n] = null;
                                        pos[x_copy][y_copy]= chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy ][y_copy - n] =null;
                                        pos[x_copy][y_copy]= chess_piece;

                                        spots[x_copy ][y_copy - n].setVisibility(View.VISIBLE);
                                        spots[x_copy ][y_copy - n].setOnClickListener(new SpotClicker(spots[x_copy ][y_copy - n] , chess_piece,boa  ));

                                    }

                                    still_check =false;

                                }
                                if(attacking_piece != null){

                                    if(pos[x_copy ][y_copy - n] == attacking_piece){
                                        pos[x_copy ][y_copy - n].setBackgroundColor(Color.YELLOW);
                                        pos[x_copy ][y_copy - n].setOnClickListener(new Attack(pos[x_copy ][y_copy - n], chess_piece ,boa  ));
                                        attacked.add(pos[x_copy ][y_copy - n]);
                                        break;
                                    }
                                    if((pos[x_copy ][y_copy -n] != null)){
                                        break;}
                                }
                            }

                            // Right along the row.
                            for(int n = 1; n<8; n++){

                                if( (y_copy + n)>7){
                                    break;
                                }

                                if(pos[x_copy ][y_copy +n]==null){

                                    pos[x_copy ][y_copy + n] = chess_piece;
                                    pos[x_copy][y_copy]= null;

                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy ][y_copy + n] = null;
                                        pos[x_copy][y_copy]= chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy ][y_copy + n] =null;
                                        pos[x_copy][y_copy]= chess_piece;

                                        spots[x_copy ][y_copy + n].setVisibility(View.VISIBLE);
                                        spots[x_copy ][y_copy + n].setOnClickListener(new SpotClicker(spots[x_copy ][y_copy + n] , chess_piece,boa  ));

                                    }

                                    still_check =false;

                                }
                                if(attacking_piece != null){

                                    if(pos[x_copy ][y_copy + n] == attacking_piece){
                                        pos[x_copy ][y_copy + n].setBackgroundColor(Color.YELLOW);
                                        pos[x_copy ][y_copy + n].setOnClickListener(new Attack(pos[x_copy ][y_copy + n],chess_piece ,boa  ));
                                        attacked.add(pos[x_copy ][y_copy + n]);
                                        break;
                                    }
                                    if((pos[x_copy ][y_copy + n] != null)){
                                        break;}
                                }

                            }

                            // Down the column.
                            for(int n = 1; n<8; n++){

                                if(( x_copy+n)>7){
                                    break;
                                }

                                if(pos[x_copy +n][y_copy]==null){

                                    pos[x_copy + n][y_copy ] = chess_piece;
                                    pos[x_copy][y_copy]= null;

                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy + n][y_copy ] = null;
                                        pos[x_copy][y_copy]= chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy + n][y_copy ] =null;
                                        pos[x_copy][y_copy]= chess_piece;

                                        spots[x_copy +n][y_copy].setVisibility(View.VISIBLE);
                                        spots[x_copy +n][y_copy].setOnClickListener(new SpotClicker(spots[x_copy +n][y_copy] , chess_piece,boa  ));

                                    }

                                    still_check =false;

                                }

                                if(attacking_piece != null){

                                    if(pos[x_copy +n][y_copy] == attacking_piece){
                                        pos[x_copy +n][y_copy].setBackgroundColor(Color.YELLOW);
                                        pos[x_copy + n][y_copy].setOnClickListener(new Attack(pos[x_copy +n][y_copy], chess_piece ,boa  ));
                                        attacked.add(pos[x_copy +n][y_copy]);
                                        break;
                                    }
                                    if((pos[x_copy + n][y_copy ] != null)){
                                        break;}
                                }

                            }

                            // Rooks stop here; a queen falls through to the diagonals.
                            if(piece == 5 || piece == 15){
                                break;
                            }

                            // queen continues with the diagonals
                        case 4:
                        case 14:

                            // num is cleared before each diagonal, so a highlight on one ray does
                            // not block one on the next.
                            int num =0;

                            // Up-right diagonal: a trial on each empty square, then the capture
                            // test.
                            for(int n = 1; n<8; n++){

                                if(( x_copy-n)<0){
                                    break;
                                }else if((y_copy + n)>7){
                                    break;
                                }

                                if(pos[x_copy - n][y_copy + n]==null){

                                    pos[x_copy - n][y_copy + n]= chess_piece;
                                    pos[x_copy][y_copy] = null;

                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy - n][y_copy + n]= null;
                                        pos[x_copy][y_copy] = chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy - n][y_copy + n]= null;
                                        pos[x_copy][y_copy] = chess_piece;

                                        spots[x_copy - n][y_copy + n].setVisibility(View.VISIBLE);
                                        spots[x_copy - n][y_copy + n].setOnClickListener(new SpotClicker(spots[x_copy -n][y_copy+n] ,chess_piece, boa  ));

                                    }

                                    still_check =false;

                                }

                                if(attacking_piece != null){

                                    // A highlight is added only while num is 0 on this ray. The
                                    // occupied-square test right after it ends the ray.
                                    if(num==0 && (pos[x_copy - n][y_copy + n] == attacking_piece)){
                                        pos[x_copy - n][y_copy + n].setBackgroundColor(Color.YELLOW);
                                        pos[x_copy - n][y_copy + n].setOnClickListener(new Attack(pos[x_copy - n][y_copy + n], chess_piece, boa  ));
                                        attacked.add(pos[x_copy - n][y_copy + n]);
                                        num ++;

                                    } if((pos[x_copy - n][y_copy + n] != null)){
                                        break;}
                                }

                            }

                            num = 0;

                            // Down-left diagonal.
                            for(int n = 1; n<8; n++){

                                if(( x_copy+n)>7){
                                    break;
                                }else if((y_copy - n)<0){
                                    break;
                                }

                                if(pos[x_copy +n ][y_copy -n]==null){

                                    pos[x_copy +n ][y_copy -n] = chess_piece;
                                    pos[x_copy][y_copy]= null;

                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy +n ][y_copy -n] = null;
                                        pos[x_copy][y_copy]= chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy +n ][y_copy -n] =null;
                                        pos[x_copy][y_copy] = chess_piece;

                                        spots[x_copy +n ][y_copy -n].setVisibility(View.VISIBLE);
                                        spots[x_copy +n ][y_copy -n].setOnClickListener(new SpotClicker(spots[x_copy + n ][y_copy - n] ,chess_piece, boa  ));

                                    }

                                    still_check =false;

                                }

                                if(attacking_piece != null){

                                    if(num==0 && (pos[x_copy +n ][y_copy -n] == attacking_piece)){
                                        pos[x_copy +n ][y_copy -n].setBackgroundColor(Color.YELLOW);
                                        pos[x_copy +n ][y_copy -n].setOnClickListener(new Attack(pos[x_copy + n ][y_copy - n], chess_piece, boa  ));
                                        attacked.add(pos[x_copy +n ][y_copy -n]);
                                        num ++;
                                    } if((pos[x_copy +n ][y_copy -n] != null)){
                                        break;}
                                }
                            }

                            num =0;

                            // Down-right diagonal.
                            for(int n = 1; n<8; n++){

                                if(( x_copy+n)>7){
                                    break;
                                }else if((y_copy + n)>7){
                                    break;
                                }

                                if(pos[x_copy + n][y_copy + n]==null){

                                    pos[x_copy + n][y_copy + n]= chess_piece;
                                    pos[x_copy][y_copy] = null;

                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy + n][y_copy + n]= null;
                                        pos[x_copy][y_copy] = chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy + n][y_copy + n]= null;
                                        pos[x_copy][y_copy] = chess_piece;

                                        spots[x_copy +n][y_copy+n].setVisibility(View.VISIBLE);
                                        spots[x_copy +n][y_copy+n].setOnClickListener(new SpotClicker(spots[x_copy + n][y_copy + n], chess_piece, boa  ));

                                    }

                                    still_check =false;

                                }

                                if(attacking_piece != null){

                                    if(num==0 && (pos[x_copy + n][y_copy + n] == attacking_piece)){
                                        pos[x_copy + n][y_copy + n].setBackgroundColor(Color.YELLOW);
                                        pos[x_copy + n][y_copy + n].setOnClickListener(new Attack(pos[x_copy + n][y_copy + n], chess_piece, boa  ));
                                        attacked.add(pos[x_copy + n][y_copy + n]);
                                        num ++;
                                    } if((pos[x_copy + n][y_copy + n] != null)){
                                        break;}
                                }
                            }

                            num =0;

                            // Up-left diagonal.
                            for(int n = 1; n<8; n++){

                                if(( x_copy-n)<0){
                                    break;
                                }else if((y_copy - n)<0){
                                    break;
                                }

                                if(pos[x_copy -n ][y_copy -n]==null){

                                    pos[x_copy -n ][y_copy -n] = chess_piece;
                                    pos[x_copy][y_copy]= null;

                                    confirm_check(piece);

                                    if( still_check){

                                        pos[x_copy -n ][y_copy -n] = null;
                                        pos[x_copy][y_copy]= chess_piece;

                                    }

                                    if(!still_check){

                                        pos[x_copy -n ][y_copy -n] = null;
                                        pos[x_copy][y_copy] = chess_piece;

                                        spots[x_copy -n ][y_copy -n].setVisibility(View.VISIBLE);
                                        spots[x_copy -n ][y_copy -n].setOnClickListener(new SpotClicker(spots[x_copy -n ][y_copy -n ] ,chess_piece, boa  ));

                                    }

                                    still_check =false;

                                }

                                if(attacking_piece != null){

                                    if(num==0 && (pos[x_copy -n ][y_copy -n] == attacking_piece)){
                                        pos[x_copy -n ][y_copy -n].setBackgroundColor(Color.YELLOW);
                                        pos[x_copy -n ][y_copy -n].setOnClickListener(new Attack(pos[x_copy -n ][y_copy -n], chess_piece, boa ));
                                        attacked.add(pos[x_copy -n ][y_copy -n]);
                                        num ++;
                                    } if((pos[x_copy -n ][y_copy -n] != null)){
                                        break;}
                                }

                            }

                            break;

                        case 3:
                        case 13:

                            // Each in-range jump: an empty square gets the trial, and the checking
                            // piece gets a highlight.
                            for(int a = 0; a < m_x.length; a++){

                                if((x_copy + m_x[a])>=0 && (x_copy + m_x[a])<=7 && (y_copy + m_y[a])>=0 && (y_copy + m_y[a])<=7){

                                    if(pos[x_copy +m_x[a]][y_copy + m_y[a]] == null ){

                                        pos[x_copy +m_x[a]][y_copy + m_y[a]] = chess_piece;
                                        pos[x_copy ][y_copy] = null;

                                        confirm_check(piece);

                                        if( still_check){

                                            pos[x_copy +m_x[a]][y_copy + m_y[a]] = null;
                                            pos[x_copy ][y_copy] = chess_piece;

                                        }

                                        if(!still_check){

                                            pos[x_copy +m_x[a]][y_copy + m_y[a]] = null;
                                            pos[x_copy ][y_copy] = chess_piece;

                                            spots[x_copy +m_x[a]][y_copy + m_y[a]].setVisibility(View.VISIBLE);
                                            spots[x_copy +m_x[a]][y_copy + m_y[a]].setOnClickListener(new SpotClicker(spots[x_copy +m_x[a]][y_copy + m_y[a]], chess_piece, boa  ));

                                        }

                                        still_check = false;

                                    }

                                    // Runs after the trial. A square that was empty is empty again
                                    // after the restore, so it cannot match a non-null
                                    // attacking_piece.
                                    if(attacking_piece != null && pos[x_copy +m_x[a]][y_copy + m_y[a]] == attacking_piece){

                                        pos[x_copy +m_x[a]][y_copy + m_y[a]].setBackgroundColor(Color.YELLOW);
                                        pos[x_copy +m_x[a]][y_copy + m_y[a]].setOnClickListener(new Attack(pos[x_copy + m_x[a]][y_copy + m_y[a]], chess_piece, boa  ));
                                        attacked.add(pos[x_copy +m_x[a]][y_copy + m_y[a]]);

                                    }

                                }

                            }

                            break;

                        // Kings and unlisted tags are not handled here.
                        default:
                            break;
                    }
                }

            }
        }

    }

}
