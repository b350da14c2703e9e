/*
 * Carries out one chosen move when a highlighted target square is tapped, keeping the pos board
 * array, the piece views on screen and the game flags in step. onClick resets the per-move state,
 * handles castling and the move counters that castling rights depend on, and clears highlights
 * with clean. It then lets update move the piece in pos, detect discovered checks and promotion,
 * and undo the move if it leaves the mover's own king attacked. Only a legal move goes on to hand
 * over the turn, move the views with switch_pos, and call find_check to see whether the moved
 * piece now attacks the other king. find_Illegal_move and update's checks read isWhiteMove and
 * isBlackMove as the side now moving, so those flags must not change until update has finished.
 */
package app.android.com.minichessapp;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

/**
 * One listener is built for each target square. All the board state it reads and writes comes from
 * members inherited from MainActivity: pos, spots and copy, the turn, check, castle and en passant
 * flags, the move counters and the text views.
 */
public class SpotClicker extends MainActivity implements View.OnClickListener {
    /**
     * Stores the target square and the piece to move. onClick ignores the view it is handed and
     * works only from these stored buttons.
     */
    public SpotClicker(ImageButton spot, ImageButton chess_piece, ImageButton boa){
        this.spot = spot;
        this.chess_piece = chess_piece;
        this.boa = boa;
    }
    /**
     * The target square. Its place in spots gives the row and column the piece moves to, and its
     * on-screen location is where switch_pos draws the piece.
     */
    public ImageButton spot;
    /**
     * The piece view being moved. Identity (==) checks against pos, copy, red_set and black_set
     * find where it sits and which side it belongs to, and its Integer tag gives its kind.
     */
    public ImageButton chess_piece;
    public ImageButton boa;
    /**
     * Row and column of chess_piece in pos after update: the target square for a move that stands,
     * or the starting square again if the move was undone. find_check and switch_pos read these
     * fields, so update must run before them.
     */
    int x;
    int y;

    @Override
    public void onClick(View v) {

        // Each tap starts a fresh move. The old mate and check messages are hidden or blanked and
        // the illegal flag is reset, so results from the previous move cannot leak into this one.
        check_mate_text.setVisibility(View.INVISIBLE);
        isIllegalMove=false;
        // two_forward stays true only for the move that follows a pawn's two-square step. Clearing
        // it here on every tap ends that window, and update sets it again if this move is such a
        // step.
        two_forward=false;
        check_text.setText("");
        // The tag must be an Integer, as every cast in this class assumes. A view with no tag
        // gives null, and unboxing null throws NullPointerException.
        int tag = (Integer) chess_piece.getTag();
        // When both castlings are offered, the spot the king lands on picks the rook of that side.
        // A pending castle is kept only if this tap lands on castle_button. Any other target
        // cancels it, so switch_pos will not move the rook.
        if(isCastle){
            // Tag 10 castles on row 7 and any other tag on row 0. Example: a tag 10 king tapped
            // onto spots[7][6] picks copy[7][7] as the rook and makes that spot castle_button.
            int row = tag == 10 ? 7 : 0;
            if(spot == spots[row][6] || spot == spots[row][2]){
                rook = copy[row][spot == spots[row][6] ? 7 : 0];
                castle_button = spot;
            }
            if(spot !=castle_button){
                isCastle=false;
                rook=null;
                castle_button=null;
            }
        }

        // Counts moves of the rook that started on each corner of copy. Only the corner whose
        // starting piece is this very view has its counter bumped.
        if(tag ==5) {

            if (copy[7][7] == chess_piece) {
                w_right_moves++;
            }
            if (copy[7][0] == chess_piece) {
                w_left_moves++;
            }
        }
        // The same for the black rooks (tag 15).
        if(tag ==15) {
            if (copy[0][7] == chess_piece) {
                b_right_moves++;
            }
            if (copy[0][0] == chess_piece) {
                b_left_moves++;
            }
        }
            // King counters grow on every king move, castling included. switch_pos adds one more
            // for a castle, so after a castle the king's counter has grown by two.
            if(tag ==20) {

            b_king_moves++;
        }
            if(tag ==10) {

            white_king_moves++;
        }
            // A king move clears both check flags before update, which lets update skip its
            // confirm_check step. Whether the king's new square is attacked is then left to
            // find_Illegal_move, which marks the move illegal if it is.
            if(tag ==20||tag==10){
            isWhiteKingCheck=false;
            isBlackKingCheck=false;
        }
        // clean must run before update and find_check. It wipes every background, so any red
        // square after this tap was painted by the checks below.
        clean();
        update();
        // Turn flags change only after update, because update's checks need them to still name the
        // side that is moving. A piece from red_set passes the turn to black and one from
        // black_set passes it to white. An undone move leaves the flags as update restored them.
        if(!isIllegalMove) {
            for (int i = 0; i < red_set.size(); i++) {
                // Membership is tested by identity (==), so only the same view object matches. A
                // piece found in neither set leaves the turn flags unchanged.
                if (chess_piece == red_set.get(i)) {
                    isBlackMove = true;
                    isWhiteMove = false;
                }
            }
            for (int i = 0; i < black_set.size(); i++) {
                if (chess_piece == black_set.get(i)) {
                    isBlackMove = false;
                    isWhiteMove = true;
                }
            }
        }
        // switch_pos moves the views and find_check looks for a check by the moved piece. Both
        // read x and y from update and are skipped for an illegal move, so the piece view stays on
        // its old square, matching pos after the undo.
        if(!isIllegalMove) {
            switch_pos();
            find_check();
        }
        // This runs whether or not the move stood. Every view in attacked gets a new Clicker
        // listener built from the board, the two sets, all_spots and the text views, and the list
        // is then emptied so the next selection starts with none.
        for (int i = 0; i < attacked.size(); i++) {
            attacked.get(i).setOnClickListener(new Clicker(attacked.get(i),board,red_set,black_set,all_spots,
                    check_text,other_text));
        }
        attacked.clear();
        // This removes any highlight on the piece that just moved.
        chess_piece.setBackgroundColor(Color.TRANSPARENT);
    }
    /**
     * Moves chess_piece inside pos to the square of spot and runs the rule checks that depend on
     * the new position. The outer pair of loops finds spot's row and column in spots (i, i2), and
     * the inner pair finds the piece's current square in pos (a, a2). If spot is not in spots or
     * the piece is not in pos, nothing changes and x and y keep their old values.
     */
    public void update(){
// go lets the move run only once. After the piece is written to pos[i][i2], the inner scan could
// meet it again at that square if the square comes later in row-major order, and without go the
// piece would be moved a second time.
boolean go=true;
        for(int i=0;i< spots.length;i++){
            for (int i2 = 0; i2 < spots[i].length; i2++) {
                    if (spots[i][i2] == spot) {
                        for (int a = 0; a < pos.length; a++) {
                            for (int a2 = 0; a2 < pos[a].length; a2++) {
                                if (pos[a][a2] == chess_piece && go) {
                                    // The piece is written to the target first, so any piece
                                    // standing there drops out of pos. Until pos[a][a2] is cleared
                                    // further down, chess_piece sits on both its old square and
                                    // its new one, and the checks in between see it on both.
                                    pos[i][i2] = chess_piece;
                                    x = i;
                                    y = i2;

                                    int number = (Integer) chess_piece.getTag();
                                        // A standing check is tested again. still_check is reset,
                                        // then confirm_check sets it if any piece other than
                                        // chess_piece still attacks a king. If none does, the flag
                                        // is cleared.
                                        if (isBlackKingCheck) {
                                            still_check = false;
                                            confirm_check(number);
                                            if (!still_check) {
                                                isBlackKingCheck = false;
                                            }
                                        }
                                    // The same test for a check on tag 10. confirm_check does not
                                    // tell the two kings apart, so an attack on either king keeps
                                    // this flag set.
                                    if (isWhiteKingCheck) {
                                        still_check = false;
                                        confirm_check(number);

                                        if (!still_check) {
                                            isWhiteKingCheck = false;
                                        }
                                    }
                                    // Promotion: a pawn that reaches row 0 or row 7 shows a
                                    // promotion view. This happens only if that side's king is not
                                    // in check and find_Illegal_move finds the move legal.
                                    // Example: a tag 1 pawn moving from row 1 to row 0 while
                                    // isWhiteKingCheck is false shows pawn_p.
                                    if(number==1||number==11) {


                                        if (x == 0) {
                                            if (!isWhiteKingCheck) {
                                                find_Illegal_move();
                                                if(!isIllegalMove) {pawn_p.setVisibility(View.VISIBLE);
                                                    isBlackMove = false;
                                                    isWhiteMove = false;
                                                    // Every piece on pos loses its click listener, so no
                                                    // piece answers a tap while the promotion view is
                                                    // shown. Nothing can be tapped until listeners are
                                                    // set on the pieces again.
                                                    for (int i6 = 0; i6 < pos.length; i6++) {
                                                        for (int i7 = 0; i7 < pos[i6].length; i7++) {
                                                            if (pos[i6][i7] != null) {
                                                                pos[i6][i7].setOnClickListener(null);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The same for a pawn reaching row 7. Here the view is
                                        // b_pawn_p, and a check flagged in isBlackKingCheck holds
                                        // it back.
                                        if (x == 7) {
                                            if (!isBlackKingCheck) {
                                                find_Illegal_move();
                                                if(!isIllegalMove){b_pawn_p.setVisibility(View.VISIBLE);
                                                    isBlackMove = false;
                                                    isWhiteMove = false;
                                                    for (int i6 = 0; i6 < pos.length; i6++) {
                                                        for (int i7 = 0; i7 < pos[i6].length; i7++) {
                                                            if (pos[i6][i7] != null) {
                                                                pos[i6][i7].setOnClickListener(null);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                        // A two-square pawn step is found from the row change i -
                                        // a. For tag 11, a step from row 1 to row 3 gives 3 - 1 =
                                        // 2. For tag 1, a step from row 6 to row 4 gives 4 - 6 =
                                        // -2. The pawn is kept in en_pawn and two_forward is set,
                                        // and onClick clears two_forward at the start of the next
                                        // tap.
                                        if (number == 11) {

                                            int length = (i - a);
                                            if (length == 2) {
                                                en_pawn = pos[x][y];
                                                two_forward=true;

                                            }
                                        }
                                    if (number == 1) {

                                        int length = (i - a);
                                        if (length == -2) {
                                            en_pawn = pos[x][y];
                                            two_forward=true;


                                        }
                                    }

                                    // The old square is emptied only now, after the promotion and
                                    // two-step tests have used a as the starting row.
                                    pos[a][a2] = null;
                                    // save keeps a pawn taken en passant, so an illegal move can
                                    // put it back and a legal one can remove it from its set.
                                    ImageButton save = null;
                                    // isEn is set outside this class. The pawn taken en passant
                                    // stands beside the target, in the row the capturing pawn
                                    // left. Tag 1 moves toward row 0, so the taken pawn is at row
                                    // i + 1; for tag 11 it is at row i - 1. Example: a tag 1 pawn
                                    // moving to (2, 5) takes the pawn at (3, 5).
                                    if (isEn) {

                                        // n is the tag of the piece now on the target square,
                                        // which is chess_piece. It picks the side the taken pawn
                                        // stands on.
                                        int n = (Integer) pos[x][y].getTag();
                                        if (n == 1&&!isIllegalMove) {
                                            if (pos[i + 1][i2] != null) {
                                                save = pos[i+1][i2];
                                                // The taken pawn is hidden and its pos square
                                                // emptied, but its set entries stay until the move
                                                // is known to stand.
                                                pos[i + 1][i2].setVisibility(View.INVISIBLE);
                                                pos[i + 1][i2] = null;
                                            }
                                        }
                                        if (n == 11&&!isIllegalMove) {
                                            if (pos[i - 1][i2] != null) {
                                                save = pos[i-1][i2];
                                                pos[i -1][i2].setVisibility(View.INVISIBLE);
                                                pos[i-1][i2] = null;
                                            }
                                        }
                                    }
                                    // With the move made in pos, every other piece is tested
                                    // against both kings. An attack on the mover's own king makes
                                    // the move illegal, and an attack on the other king sets
                                    // isDisovery for the branch below.
                                    find_Illegal_move();

                                    // A discovered check is reported against the king of the side
                                    // not moving, unless the move is illegal and undone below. The
                                    // king is found by tag, turned red, and its check flag is set.
                                    // isDisovery is cleared here, after it has been handled.
                                    if(isDisovery){if(isWhiteMove && !isIllegalMove) {

                                        // The black king's square comes from findx and findy by
                                        // tag. It is painted red and the text reports the check.
                                        int bx = findx(20);
                                        int by = findy(20);
                                        check_text.setText("Check !");
                                        pos[bx][by].setBackgroundColor(Color.RED);

                                        isBlackKingCheck = true;
                                    }
                                        // For a black mover, a discovered check lands on tag 10,
                                        // whose square is found the same way.
                                        if(isBlackMove && !isIllegalMove){int bx = findx(10);
                                            int by = findy(10);
                                            check_text.setText("Check !");
                                            pos[bx][by].setBackgroundColor(Color.RED);

                                            isWhiteKingCheck = true;}
                                            isDisovery=false;
                                    }
                                    // Undo of an illegal move. The target square is emptied, the
                                    // piece goes back to (a, a2), and x and y point there again.
                                    // onClick then skips switch_pos, so the view never leaves its
                                    // square.
                                    if (isIllegalMove) {
                                        pos[i][i2] = null;
                                        pos[a][a2] = chess_piece;
                                        x = a;
                                        y = a2;
                                        if (isEn) {

                                            int n = (Integer) pos[x][y].getTag();
                                            if (n == 1) {

                                                // The saved pawn goes back to the square beside the
                                                // target and is shown again, and isEn is cleared so
                                                // the next move does not repeat this.
                                                pos[i + 1][i2] = save;
                                                pos[i + 1][i2].setVisibility(View.VISIBLE);
                                            }
                                            if (n == 11) {

                                                pos[i - 1][i2] = save;
                                                pos[i - 1][i2].setVisibility(View.VISIBLE);
                                            }
                                            isEn = false;
                                        }
                                        // The turn goes back to the side that tried the move,
                                        // chosen by tag: up to 10 is white, above 10 is black.
                                        // Example: tag 15 sets isBlackMove and clears isWhiteMove.
                                        if(number<=10) {
                                            isWhiteMove = true;
                                            isBlackMove = false;
                                        }
                                        if(number>10) {
                                            isWhiteMove = false;
                                            isBlackMove = true;
                                        }
                                        // check_text is blanked at the start of every tap, so this
                                        // message lasts until the next move.
                                        check_text.setText( " That is an illegal move!");


                                    }
                                    // A pawn taken en passant leaves its set, as a captured piece does.
                                    if (save != null && !isIllegalMove) {
                                        red_set.remove(save);
                                        black_set.remove(save);
                                    }
                                        // go is cleared even when the move was undone, so the scan
                                        // never tries to move the piece a second time.
                                        go=false;
                                }

                            }
                        }
                    }
                }
            }

    }
    /**
     * Returns the row of the first piece in row-major order with the given tag. It returns 0
     * when no piece has that tag, which cannot be told apart from a real row 0.
     */
    public int findx(int tag){

        for(int i=0;i<pos.length;i++){
            for(int i2=0;i2<pos[i].length;i2++){
                if(pos[i][i2]!=null) {
                    if ((Integer) pos[i][i2].getTag() == tag) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Column of the first piece in row-major order with the given tag, or 0 when no piece has it.
     * Used with findx on the same tag, it locates a king.
     */
    public int findy(int tag){

        for(int i=0;i<pos.length;i++){
            for(int i2=0;i2<pos[i].length;i2++){
                if(pos[i][i2]!=null) {
                    if ((Integer) pos[i][i2].getTag() == tag) {
                        return i2;
                    }
                }
            }
        }
        return 0;
    }
    // Piece tags: 1 pawn, 3 knight, 4 bishop, 5 rook, 8 queen, 10 king for white; black pieces add 10 (20 is the black king).
    public void find_Illegal_move(){
        // Scans every piece except chess_piece and asks whether it attacks a king on the current
        // pos. On each ray only the first piece met counts, so blockers are respected. The turn
        // flags decide the meaning: an attack on the moving side's king sets isIllegalMove, and
        // one on the other king sets isDisovery. Neither flag is cleared here. Kings (10 and 20)
        // match no case, so a king is never treated as an attacker.
        for(int i=0;i<pos.length;i++){
            for(int i2=0;i2<pos[i].length;i2++){
                if(pos[i][i2]!=null&&pos[i][i2]!=chess_piece) {

                    int number = (Integer) pos[i][i2].getTag();
                    // Tags below 10 look only for tag 20. Tags above 10 are handled in the second
                    // block and look only for tag 10.
                    if (number < 10) {

                        switch (number) {

                            // A tag 1 pawn attacks the two squares one row up (i - 1), diagonally.
                            // Row 0 has no such squares, and columns 0 and 7 skip the side that
                            // would fall off the board. Example: a pawn at (4, 3) attacks (3, 2)
                            // and (3, 4).
                            case 1:
                                if (!(i == 0)) {
                                    if (!(i2 == 0)) {
                                        if (pos[i - 1][i2 - 1] != null) {
                                            int des_tag = (Integer) pos[i - 1][i2 - 1].getTag();
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                    }
                                    if (!(i2 == 7)) {
                                        if (pos[i - 1][i2 + 1] != null) {
                                            int des_tag = (Integer) pos[i - 1][i2 + 1].getTag();
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3:
                                // The eight knight jumps are paired by index: (knight_x[k],
                                // knight_y[k]) is a change of row and column of ±1 and ±2. A jump
                                // is tested only when it lands inside 0..7 on both axes.
                                int[] knight_x = {2, 1, -1, -2, -2, -1, 1, 2};
                                int[] knight_y = {1, 2, 2, 1, -1, -2, -2, -1};


                                // Example: a knight at (0, 6) tests only the jumps that land
                                // inside the board, (2, 7), (1, 4) and (2, 5). The other five
                                // leave it and are skipped.
                                for (int k = 0; k < knight_x.length; k++) {


                                    if (knight_x[k] + i >= 0 && knight_x[k] + i <= 7 && knight_y[k] + i2 >= 0 && knight_y[k] + i2 <= 7) {
                                        if (pos[knight_x[k] + i][knight_y[k] + i2] != null) {

                                            int des_tag = (Integer) pos[knight_x[k] + i][knight_y[k] + i2].getTag();
                                            if (number == 3 && des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                    }
                                }
                                break;
                            case 4:
                                // Bishop: four diagonal rays, each stepping n = 1, 2, … until it
                                // leaves the board or meets a piece. Only that first piece is
                                // tested, and then the ray stops. Example: from (5, 2) the first
                                // ray visits (4, 3), (3, 4) and so on.
                                int n = 1;

                                while (n < 8) {

                                    if (i - n < 0) {
                                        break;
                                    }
                                    if (i2 + n > 7) {
                                        break;
                                    }

                                    if (pos[i - n][i2 + n] != null) {

                                        //blue top right
                                        int des_tag = (Integer) pos[i - n][i2 + n].getTag();
                                        int num = (Integer) pos[i][i2].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }

                                    n++;
                                }
                                n = 1;
                                // Each ray restarts n at 1. Example for this ray from (2, 6): it
                                // visits (3, 5), (4, 4) and so on, and stops at the first filled
                                // square, or when the row passes 7 or the column drops below 0.
                                while (n < 8) {

                                    //blue bottom left
                                    if (i + n > 7) {
                                        break;
                                    }
                                    if (i2 - n < 0) {
                                        break;
                                    }
                                    if (pos[i + n][i2 - n] != null) {

                                        int des_tag = (Integer) pos[i + n][i2 - n].getTag();
                                        int num = (Integer) pos[i][i2].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;

                                }
                                n = 1;
                                while (n < 8) {

                                    //blue bottom right
                                    if (i + n > 7) {
                                        break;
                                    }
                                    if (i2 + n > 7) {
                                        break;
                                    }
                                    if (pos[i + n][i2 + n] != null) {

                                        int des_tag = (Integer) pos[i + n][i2 + n].getTag();
                                        int num = (Integer) pos[i][i2].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }

                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (i - n < 0) {
                                        break;
                                    }
                                    if (i2 - n < 0) {
                                        break;
                                    }
                                    if (pos[i - n][i2 - n] != null) {

                                        //blue top left
                                        int des_tag = (Integer) pos[i - n][i2 - n].getTag();
                                        int num = (Integer) pos[i][i2].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }

                                break;


                            // Rook: four straight rays along the row and the column. The upward
                            // ray runs while n <= i, so it ends at row 0. Example: a rook at (6,
                            // 0) with (5, 0) to (3, 0) empty and tag 20 at (2, 0) finds the king
                            // at n = 4.
                            case 5:

                                n = 1;
                                while (n <= i) {
                                    if (i - n < 0) {
                                        break;
                                    }
                                    if (pos[i - n][i2] != null) {

                                        //blue top
                                        int des_tag = (Integer) pos[i - n][i2].getTag();
                                        int num = (Integer) pos[i][i2].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (i2 - n < 0) {
                                        break;
                                    }
                                    if (pos[i][i2 - n] != null) {

                                        //blue left
                                        int des_tag = (Integer) pos[i][i2 - n].getTag();
                                        int num = (Integer) pos[i][i2].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (i2 + n > 7) {
                                        break;
                                    }
                                    if (pos[i][i2 + n] != null) {

                                        int des_tag = (Integer) pos[i][i2 + n].getTag();
                                        int num = (Integer) pos[i][i2].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (i + n > 7) {
                                        break;
                                    }
                                    if (pos[i + n][i2] != null) {

                                        int des_tag = (Integer) pos[i + n][i2].getTag();
                                        int num = (Integer) pos[i][i2].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                break;
                            // Queen: the four diagonal rays of case 4, then the four straight rays
                            // of case 5, with the same first-piece rule.
                            case 8:
                                n = 1;
                                while (n < 8) {

                                    //blue top right
                                    if (i - n < 0) {
                                        break;
                                    }
                                    if (i2 + n > 7) {
                                        break;
                                    }
                                    if (pos[i - n][i2 + n] != null) {

                                        int des_tag = (Integer) pos[i - n][i2 + n].getTag();
                                        if (number < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (i + n > 7) {
                                        break;
                                    }
                                    //blue bottom left
                                    if (i2 - n < 0) {
                                        break;
                                    }
                                    if (pos[i + n][i2 - n] != null) {

                                        int des_tag = (Integer) pos[i + n][i2 - n].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    //blue bottom right
                                    if (i + n > 7) {
                                        break;
                                    }
                                    if (i2 + n > 7) {
                                        break;
                                    }
                                    if (pos[i + n][i2 + n] != null) {

                                        int des_tag = (Integer) pos[i + n][i2 + n].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (i - n < 0) {
                                        break;
                                    }
                                    if (i2 - n < 0) {
                                        break;
                                    }
                                    if (pos[i - n][i2 - n] != null) {

                                        //blue top left
                                        int des_tag = (Integer) pos[i - n][i2 - n].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                // The straight rays of the queen begin here, and the upward one is
                                // bounded by n <= i as in case 5.
                                while (n <= i) {
                                    if (i - n < 0) {
                                        break;
                                    }
                                    if (pos[i - n][i2] != null) {

                                        //blue top
                                        int des_tag = (Integer) pos[i - n][i2].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (i2 - n < 0) {
                                        break;
                                    }
                                    if (pos[i][i2 - n] != null) {

                                        //blue left
                                        int des_tag = (Integer) pos[i][i2 - n].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (i2 + n > 7) {
                                        break;
                                    }
                                    if (pos[i][i2 + n] != null) {

                                        int des_tag = (Integer) pos[i][i2 + n].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (i + n > 7) {
                                        break;
                                    }
                                    if (pos[i + n][i2] != null) {

                                        int des_tag = (Integer) pos[i + n][i2].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {
                                                if(isWhiteMove){isDisovery = true;}
                                                if(isBlackMove){isIllegalMove = true;}
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                break;
                        }
                    }
                        // Black pieces mirror the block above. Each one tests for tag 10, and the
                        // flag meanings swap: an attack on tag 10 while isWhiteMove is set makes
                        // the move illegal, and while isBlackMove is set it is a discovered check.
                        if (number > 10) {

                            switch (number) {
                                // A tag 11 pawn attacks the two squares one row down (i + 1),
                                // diagonally. Example: at (3, 4) it attacks (4, 3) and (4, 5).
                                case 11:
                                    if (!(i2 == 0)) {
                                        if (pos[i + 1][i2 - 1] != null) {
                                            int des_tag = (Integer) pos[i + 1][i2 - 1].getTag();
                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                        }
                                    }
                                    if (!(i2 == 7)) {
                                        if (pos[i + 1][i2 + 1] != null) {
                                            int des_tag = (Integer) pos[i + 1][i2 + 1].getTag();
                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                        }
                                    }

                                    break;
                                // Same jump table and bounds test as case 3, but each landing
                                // square is tested for tag 10.
                                case 13:
                                    int[] knight_x = {2, 1, -1, -2, -2, -1, 1, 2};
                                    int[] knight_y = {1, 2, 2, 1, -1, -2, -2, -1};

                                    for (int k = 0; k < knight_x.length; k++) {


                                        if (knight_x[k] + i >= 0 && knight_x[k] + i <= 7 && knight_y[k] + i2 >= 0 && knight_y[k] + i2 <= 7) {
                                            if (pos[knight_x[k] + i][knight_y[k] + i2] != null) {

                                                int des_tag = (Integer) pos[knight_x[k] + i][knight_y[k] + i2].getTag();
                                                if (des_tag == 10) {
                                                    if(isWhiteMove){isIllegalMove = true;}
                                                    if(isBlackMove){isDisovery = true;}
                                                }
                                            }
                                        }
                                    }
                                    break;
                                // Black bishop: the same four diagonal rays as case 4, each
                                // stopping at its first piece.
                                case 14:
                                    int n = 1;
                                    while (n < 8) {

                                        //blue top right
                                        if (i - n < 0) {
                                            break;
                                        }
                                        if (i2 + n > 7) {
                                            break;
                                        }
                                        if (pos[i - n][i2 + n] != null) {

                                            int des_tag = (Integer) pos[i - n][i2 + n].getTag();


                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        //blue bottom left
                                        if (i + n > 7) {
                                            break;
                                        }
                                        if (i2 - n < 0) {
                                            break;
                                        }
                                        if (pos[i + n][i2 - n] != null) {

                                            int des_tag = (Integer) pos[i + n][i2 - n].getTag();


                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        //blue bottom right
                                        if (i + n > 7) {
                                            break;
                                        }
                                        if (i2 + n > 7) {
                                            break;
                                        }
                                        if (pos[i + n][i2 + n] != null) {

                                            int des_tag = (Integer) pos[i + n][i2 + n].getTag();


                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        if (i - n < 0) {
                                            break;
                                        }
                                        if (i2 - n < 0) {
                                            break;
                                        }
                                        if (pos[i - n][i2 - n] != null) {

                                            //blue top left
                                            int des_tag = (Integer) pos[i - n][i2 - n].getTag();


                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }

                                    break;


                                // Black rook: the same four straight rays as case 5, with the
                                // upward ray bounded by n <= i.
                                case 15:

                                    n = 1;
                                    while (n <= i) {
                                        if (i - n < 0) {
                                            break;
                                        }
                                        if (pos[i - n][i2] != null) {

                                            int des_tag = (Integer) pos[i - n][i2].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        if (i2 - n < 0) {
                                            break;
                                        }
                                        if (pos[i][i2 - n] != null) {

                                            int des_tag = (Integer) pos[i][i2 - n].getTag();


                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        if (i2 + n > 7) {
                                            break;
                                        }
                                        if (pos[i][i2 + n] != null) {

                                            int des_tag = (Integer) pos[i][i2 + n].getTag();


                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        if (i + n > 7) {
                                            break;
                                        }
                                        if (pos[i + n][i2] != null) {

                                            int des_tag = (Integer) pos[i + n][i2].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    break;
                                // Black queen: the diagonals and then the straight lines, as in
                                // case 8, all tested against tag 10.
                                case 18:
                                    n = 1;
                                    while (n < 8) {

                                        //blue top right
                                        if (i - n < 0) {
                                            break;
                                        }
                                        if (i2 + n > 7) {
                                            break;
                                        }
                                        if (pos[i - n][i2 + n] != null) {

                                            int des_tag = (Integer) pos[i - n][i2 + n].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        //blue bottom left
                                        if (i + n > 7) {
                                            break;
                                        }
                                        if (i2 - n < 0) {
                                            break;
                                        }
                                        if (pos[i + n][i2 - n] != null) {

                                            int des_tag = (Integer) pos[i + n][i2 - n].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        //blue bottom right
                                        if (i + n > 7) {
                                            break;
                                        }
                                        if (i2 + n > 7) {
                                            break;
                                        }
                                        if (pos[i + n][i2 + n] != null) {

                                            int des_tag = (Integer) pos[i + n][i2 + n].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        if (i - n < 0) {
                                            break;
                                        }
                                        if (i2 - n < 0) {
                                            break;
                                        }
                                        if (pos[i - n][i2 - n] != null) {

                                            //blue top left
                                            int des_tag = (Integer) pos[i - n][i2 - n].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n <= i) {
                                        if (i - n < 0) {
                                            break;
                                        }
                                        if (pos[i - n][i2] != null) {

                                            int des_tag = (Integer) pos[i - n][i2].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        if (i2 - n < 0) {
                                            break;
                                        }
                                        if (pos[i][i2 - n] != null) {

                                            int des_tag = (Integer) pos[i][i2 - n].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        if (i2 + n > 7) {
                                            break;
                                        }
                                        if (pos[i][i2 + n] != null) {

                                            int des_tag = (Integer) pos[i][i2 + n].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    n = 1;
                                    while (n < 8) {

                                        if (i + n > 7) {
                                            break;
                                        }
                                        if (pos[i + n][i2] != null) {

                                            int des_tag = (Integer) pos[i + n][i2].getTag();

                                            if (des_tag == 10) {
                                                if(isWhiteMove){isIllegalMove = true;}
                                                if(isBlackMove){isDisovery = true;}
                                            }
                                            break;
                                        }
                                        n++;
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
    /**
     * Hides every target spot and clears every piece's background, so old target markers and
     * highlights vanish before the move is judged. pos is indexed with the shape of spots, so it
     * must be at least that large. Null entries in either array are skipped.
     */
    public void clean(){
        for(int i=0;i<spots.length;i++){

            for(int i2=0;i2<spots[i].length;i2++){

                if(spots[i][i2]!=null) {
                    spots[i][i2].setVisibility(View.INVISIBLE);
                }
                if(pos[i][i2]!=null) {
                    pos[i][i2].setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }
    /**
     * Looks for a check given by the piece that just moved, from its new square (x, y). Each ray
     * stops at its first piece. A check is reported only if that piece is the other side's king:
     * check_text shows the message, that king's flag is set and the king is painted red. Kings
     * match no case, so a king move never reports a check here.
     */
    public void find_check(){
        // pos[x][y] must hold a piece. update put chess_piece there, and an undone move never
        // reaches this method.
        int tag = (Integer) pos[x][y].getTag();
        switch(tag) {

            // Tag 1 tests the two squares one row up, diagonally, and row 0 has none. Example: a
            // pawn moving to (1, 4) with tag 20 on (0, 5) reports check and turns (0, 5) red.
            case 1:
                if (!(x == 0)) {
                    if (!(y == 0)) {
                        if (pos[x - 1][y - 1] != null) {
                            int des_tag = (Integer) pos[x - 1][y - 1].getTag();
                            if (des_tag == 20) {
                                check_text.setText("Check !");
                                pos[x - 1][y - 1].setBackgroundColor(Color.RED);
                                isBlackKingCheck = true;
                            }
                        }
                    }
                    if (!(y == 7)) {
                        if (pos[x - 1][y + 1] != null) {
                            int des_tag = (Integer) pos[x - 1][y + 1].getTag();
                            if (des_tag == 20) {
                                check_text.setText("Check !");
                                isBlackKingCheck = true;
                                pos[x - 1][y + 1].setBackgroundColor(Color.RED);
                            }
                        }
                    }
                }
                break;
            case 3:
            case 13:
                // Tags 3 and 13 share the jump table. tag picks which king tag counts: 3 against
                // 20, 13 against 10.
                int[] knight_x = {2, 1, -1, -2, -2, -1, 1, 2};
                int[] knight_y = {1, 2, 2, 1, -1, -2, -2, -1};

                // Example: a knight landing on (5, 3) tests squares such as (7, 4), (6, 5), (4, 5)
                // and (3, 4). A tag 3 knight reports check if any of them holds tag 20.
                for(int k = 0; k< knight_x.length; k++){
                    if(knight_x[k]+x>=0&&knight_x[k]+x<=7&&knight_y[k]+y>=0&&knight_y[k]+y<=7) {
                        if(pos[knight_x[k]+x][knight_y[k]+y]!=null){

                            int des_tag = (Integer) pos[knight_x[k]+x][knight_y[k]+y].getTag();
                            if(tag==3&&des_tag==20){
                                check_text.setText("Check !");
                                isBlackKingCheck = true;
                                pos[knight_x[k]+x][knight_y[k]+y].setBackgroundColor(Color.RED);
                            }
                            if(tag==13&&des_tag==10){
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[knight_x[k]+x][knight_y[k]+y].setBackgroundColor(Color.RED);
                            }
                        }
                    }
                }
                break;
            case 4:
            case 14:
                // Tags 4 and 14 share the diagonal rays. num equals tag, and it decides which
                // king the first blocker must be for a check.
                int n=1;

                // Example: a white bishop on (5, 2) with (4, 3) empty and the black king on (3,
                // 4). n = 1 finds nothing, n = 2 finds tag 20, so check is set and (3, 4) turns
                // red.
                while(n<8){

                    if(x-n<0){break;}
                    if(y+n>7){break;}

                    if(pos[x-n][y+n]!=null){

                        //blue top right
                        int des_tag = (Integer) pos[x-n][y+n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x-n][y+n].setBackgroundColor(Color.RED);}}
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x-n][y+n].setBackgroundColor(Color.RED);}}
                        break;
                    }

                    n++;
                }
                n=1;
                while(n<8){

                    //blue bottom left
                    if(x+n>7){break;}
                    if(y-n<0){break;}
                    if(pos[x+n][y-n]!=null){

                        int des_tag = (Integer) pos[x+n][y-n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x+n][y-n].setBackgroundColor(Color.RED);}}
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x+n][y-n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;

                }
                n=1;
                while(n<8){

                    //blue bottom right
                    if(x+n>7){break;}
                    if(y+n>7){break;}
                    if(pos[x+n][y+n]!=null){

                        int des_tag = (Integer) pos[x+n][y+n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x+n][y+n].setBackgroundColor(Color.RED);}}
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x+n][y+n].setBackgroundColor(Color.RED);}}

                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    if(x-n<0){break;}
                    if(y-n<0){break;}
                    if(pos[x-n][y-n]!=null){

                        //blue top left
                        int des_tag = (Integer) pos[x-n][y-n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x-n][y-n].setBackgroundColor(Color.RED);}}
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x-n][y-n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }

                break;


            // Rooks of both colours share these four straight rays, and the upward one runs while
            // n <= x. Example: a white rook on (7, 0) with (7, 1) to (7, 3) empty and tag 20 on
            // (7, 4) reports check at n = 4. A piece on (7, 2) would stop the ray first.
            case 5:
            case 15:
                n=1;
                while(n<=x){
                    if(x-n<0){break;}
                    if(pos[x-n][y]!=null){

                        //blue top
                        int des_tag = (Integer) pos[x-n][y].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x-n][y].setBackgroundColor(Color.RED);}}
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x-n][y].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    if(y-n<0){break;}
                    if(pos[x][y-n]!=null){

                        //blue left
                        int des_tag = (Integer) pos[x][y-n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x][y-n].setBackgroundColor(Color.RED);}}
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x][y-n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    if(y+n>7){break;}
                    if(pos[x][y+n]!=null){

                        int des_tag = (Integer) pos[x][y+n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x][y+n].setBackgroundColor(Color.RED);}}
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x][y+n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    if(x+n>7){break;}
                    if(pos[x+n][y]!=null){

                        int des_tag = (Integer) pos[x+n][y].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x+n][y].setBackgroundColor(Color.RED);}}
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x+n][y].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                break;
            // Queens of both colours: the four diagonal rays, then the four straight ones, with
            // the same stop-at-first-piece rule and num choosing the target king.
            case 8:
            case 18:
                n=1;
                while(n<8){

                    //blue top right
                    if(x-n<0){break;}
                    if(y+n>7){break;}
                    if(pos[x-n][y+n]!=null){

                        int des_tag = (Integer) pos[x-n][y+n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x-n][y+n].setBackgroundColor(Color.RED);} }
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x-n][y+n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    if(x+n>7){break;}
                    //blue bottom left
                    if(y-n<0){break;}
                    if(pos[x+n][y-n]!=null){

                        int des_tag = (Integer) pos[x+n][y-n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x+n][y-n].setBackgroundColor(Color.RED);} }
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x+n][y-n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    //blue bottom right
                    if(x+n>7){break;}
                    if(y+n>7){break;}
                    if(pos[x+n][y+n]!=null){

                        int des_tag = (Integer) pos[x+n][y+n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x+n][y+n].setBackgroundColor(Color.RED);} }
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x+n][y+n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    if(x-n<0){break;}
                    if(y-n<0){break;}
                    if(pos[x-n][y-n]!=null){

                        //blue top left
                        int des_tag = (Integer) pos[x-n][y-n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x-n][y-n].setBackgroundColor(Color.RED);} }
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x-n][y-n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<=x){
                    if(x-n<0){break;}
                    if(pos[x-n][y]!=null){

                        //blue top
                        int des_tag = (Integer) pos[x-n][y].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x-n][y].setBackgroundColor(Color.RED);} }
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x-n][y].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    if(y-n<0){break;}
                    if(pos[x][y-n]!=null){

                        //blue left
                        int des_tag = (Integer) pos[x][y-n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x][y-n].setBackgroundColor(Color.RED);} }
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x][y-n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    if(y+n>7){break;}
                    if(pos[x][y+n]!=null){

                        int des_tag = (Integer) pos[x][y+n].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x][y+n].setBackgroundColor(Color.RED);} }
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;pos[x][y+n].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                n=1;
                while(n<8){

                    if(x+n>7){break;}
                    if(pos[x+n][y]!=null){

                        int des_tag = (Integer) pos[x+n][y].getTag();
                        int num = (Integer) pos[x][y].getTag();
                        if(num<10){if(des_tag==20){check_text.setText("Check !");isBlackKingCheck=true;pos[x+n][y].setBackgroundColor(Color.RED);} }
                        if(num>10){if(des_tag==10){check_text.setText("Check !");isWhiteKingCheck=true;
                            pos[x+n][y].setBackgroundColor(Color.RED);}}
                        break;
                    }
                    n++;
                }
                break;
            // Tag 11 tests the two squares one row down, diagonally, and row 7 has none. Example:
            // a pawn on (6, 2) with tag 10 on (7, 1) reports check.
            case 11:
                if(!(x==7)) {
                    if (!(y == 0)) {
                        if (pos[x + 1][y - 1] != null) {
                            int des_tag = (Integer) pos[x + 1][y - 1].getTag();
                            if (des_tag == 10) {
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[x + 1][y - 1].setBackgroundColor(Color.RED);
                            }


                        }
                    }
                    if (!(y == 7)) {
                        if (pos[x + 1][y + 1] != null) {
                            int des_tag = (Integer) pos[x + 1][y + 1].getTag();
                            if (des_tag == 10) {
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[x + 1][y + 1].setBackgroundColor(Color.RED);
                            }

                        }
                    }
                }
                break;

        }
        // attacking_piece names the moved piece whenever either flag is set at this point. That
        // includes a flag set earlier in the same tap, such as by a discovered check in update.
        if(isBlackKingCheck||isWhiteKingCheck){

            attacking_piece=pos[x][y];
        }
    }
    /**
     * Moves views on screen to match pos. During a pending castle it first moves the rook next to
     * the king, and then it moves chess_piece to spot. For a castle, x and y from update are the
     * king's new square.
     */
    public void switch_pos() {
        float x_loc;
        float y_loc;
        // The rook is matched by identity against the corner pieces in copy, and the king must
        // have landed on column 6 or column 2 of that rook's row. Otherwise no rook is moved and
        // isCastle stays set.
        if(isCastle){


            // Short side: the king is on (x, 6), so the rook goes to column y - 1 = 5, and its old
            // square y + 1 = 7 is emptied in pos.
            if (rook == copy[7][7]) {
                if (spot == spots[7][6]) {
                    // The spot on the rook's new square is made visible only while its on-screen
                    // location is read, and it is hidden again right after.
                    spots[x][y - 1].setVisibility(View.VISIBLE);
                    int[] loc = new int[2];
                    spots[x][y - 1].getLocationOnScreen(loc);
                    x_loc =loc[0];
                    // The rook is drawn at that spot's screen x, raised by 0.6 of the spot's
                    // height. Example: a spot 100 px tall at screen y 900 gives y_loc 840.
                    y_loc = (float) (loc[1] - 0.6 * spots[x][y - 1].getHeight());

                    rook.setX(x_loc );
                    rook.setY(y_loc );
                    pos[x][y - 1] = rook;
                    pos[x][y + 1] = null;
                    spots[x][y - 1].setVisibility(View.INVISIBLE);
                    // isCastle is cleared so the rook moves only once. The king's counter grows on
                    // top of the increase in onClick, and this rook's counter grows too.
                    isCastle = false;
                    white_king_moves++;
                    w_right_moves++;
                }
            }
            // Long side: the king is on (x, 2), so the rook goes to column y + 1 = 3, and its old
            // square y - 2 = 0 is emptied.
            if (rook == copy[7][0]) {

                if (spot == spots[7][2]) {
                    spots[x][y + 1].setVisibility(View.VISIBLE);
                    int[] loc = new int[2];
                    spots[x][y + 1].getLocationOnScreen(loc);
                    x_loc =loc[0];
                    y_loc = (float)(loc[1] -0.6*spots[x][y + 1].getHeight());

                    rook.setX(x_loc);
                    rook.setY(y_loc );
                    pos[x][y + 1] = rook;
                    pos[x][y - 2] = null;
                    spots[x][y + 1].setVisibility(View.INVISIBLE);
                    isCastle = false;
                    white_king_moves++;
                    w_left_moves++;
                }
            }
            // The same two cases on row 0, using copy[0][7] and copy[0][0] and the b_ counters.
            if (rook == copy[0][7]) {
                if (spot == spots[0][6]) {
                    spots[x][y - 1].setVisibility(View.VISIBLE);
                    int[] loc = new int[2];
                    spots[x][y - 1].getLocationOnScreen(loc);
                    x_loc =loc[0];
                    y_loc = (float) (loc[1] - 0.6 * spots[x][y - 1].getHeight());

                    rook.setX(x_loc );
                    rook.setY(y_loc );
                    pos[x][y - 1] = rook;
                    pos[x][y + 1] = null;
                    spots[x][y - 1].setVisibility(View.INVISIBLE);
                    isCastle = false;
                    b_king_moves++;
                    b_right_moves++;
                }
            }
            if (rook == copy[0][0]) {

                if (spot == spots[0][2]) {
                spots[x][y + 1].setVisibility(View.VISIBLE);
                int[] loc = new int[2];
                spots[x][y + 1].getLocationOnScreen(loc);
                x_loc =loc[0];
                y_loc = (float)(loc[1] -0.6*spots[x][y + 1].getHeight());

                rook.setX(x_loc);
                rook.setY(y_loc );
                pos[x][y + 1] = rook;
                pos[x][y - 2] = null;
                spots[x][y + 1].setVisibility(View.INVISIBLE);
                isCastle = false;
                b_king_moves++;
                b_left_moves++;
                }
            }
        }
        // The moving piece is placed last, at the target spot's screen x and 0.6 of the spot's
        // height above its screen y, the same placement the rook gets.
        int[] loc1 = new int[2];
        spot.getLocationOnScreen(loc1);
        x_loc = loc1[0];
        y_loc = (float) (loc1[1] - 0.6 * spot.getHeight());
        chess_piece.setX(x_loc );
        chess_piece.setY(y_loc );
    }
    /**
     * Row of the first pos entry that is this very view, found by identity. Returns 0 when the
     * view is not on the board, which looks the same as row 0.
     */
    public int findx(ImageButton piece){

        for(int i=0;i<pos.length;i++){
            for(int i2=0;i2<pos[i].length;i2++){
                if(pos[i][i2]==piece) {
                        return i;
                    }
                }
            }
        return 0;
    }
    /**
     * Column of the first pos entry that is this very view, or 0 when it is not on the board.
     */
    public int findy(ImageButton piece){

        for(int i=0;i<pos.length;i++){
            for(int i2=0;i2<pos[i].length;i2++){
                if(pos[i][i2]==piece) {
                    return i2;
                }
            }
        }
        return 0;
    }

    /**
     * Sets still_check when any piece other than chess_piece attacks either king on the current
     * pos, using the same first-piece rays as find_check. It never sets still_check to false, so
     * the caller must clear it first, as update does. Unlike find_Illegal_move it ignores the turn
     * flags and paints nothing.
     */
    public void confirm_check(int c){
        for(int i=0;i<pos.length;i++){
            for(int i2=0;i2<pos[i].length;i2++){
               // chess_piece is skipped because find_check tests its own attacks after the move.
               // This also keeps its doubled entry in pos from being scanned twice.
               if(pos[i][i2]!=null&&pos[i][i2]!=chess_piece) {

                   int number = (Integer) pos[i][i2].getTag();

                   // These locals shadow the fields x and y, so the fields keep the mover's
                   // square. findx and findy return the first square holding this view, which is
                   // (i, i2) unless the same view also appears earlier in pos.
                   int x=findx(pos[i][i2]);
                   int y=findy(pos[i][i2]);

                       switch (number){
                            // Tag 1 counts only an attack on tag 20, and tag 11 further down
                            // counts only one on tag 10, as in find_check.
                            case 1:


                                if(!(x==0)) {

                                    if(!(y==0)) {

                                        if (pos[x - 1][y - 1] != null) {

                                            int des_tag = (Integer) pos[x - 1][y - 1].getTag();

                                            if (des_tag == 20) { still_check = true;
                                            }
                                        }
                                    }
                                    if(!(y==7)){

                                        if (pos[x - 1][y + 1] != null) {

                                            int des_tag = (Integer) pos[x - 1][y + 1].getTag();

                                            if (des_tag == 20) {  still_check = true; }
                                        }
                                    }
                                }
                                break;
                            // Knights of both colours share this case, and number picks which king
                            // tag counts: 3 against 20, 13 against 10.
                            case 3:
                            case 13:
                                int[] knight_x = {2, 1, -1, -2, -2, -1, 1, 2};
                                int[] knight_y = {1, 2, 2, 1, -1, -2, -2, -1};


                                for (int k = 0; k < knight_x.length; k++) {


                                    if (knight_x[k] + x >= 0 && knight_x[k] + x <= 7 && knight_y[k] + y >= 0 && knight_y[k] + y <= 7) {
                                        if (pos[knight_x[k] + x][knight_y[k] + y] != null) {

                                            int des_tag = (Integer) pos[knight_x[k] + x][knight_y[k] + y].getTag();
                                            if (number == 3 && des_tag == 20) {  still_check = true; }
                                            if (number == 13 && des_tag == 10) { still_check = true; }
                                        }
                                    }
                                }
                                break;
                            case 4:
                            case 14:

                                // In the bishop, rook and queen cases, num and number are the
                                // attacker's own tag. Below 10 it threatens tag 20, and above 10
                                // it threatens tag 10.
                                int n = 1;
                                //x=top bottom
                                //y= left, right
                                while (n < 8) {

                                    if (x - n < 0) {
                                        break;
                                    }
                                    if (y + n > 7) {
                                        break;
                                    }

                                    if (pos[x - n][y + n] != null) {

                                        //blue top right
                                        int des_tag = (Integer) pos[x - n][y + n].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) { still_check = true; }  }
                                        if (num > 10) {
                                            if (des_tag == 10) {   still_check = true;  } }
                                        break;
                                    }

                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    //blue bottom left
                                    if (x + n > 7) {
                                        break;
                                    }
                                    if (y - n < 0) {
                                        break;
                                    }
                                    if (pos[x + n][y - n] != null) {

                                        int des_tag = (Integer) pos[x + n][y - n].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {  still_check = true; }}
                                        if (num > 10) {
                                            if (des_tag == 10) {   still_check = true;  }}
                                        break;
                                    }
                                    n++;

                                }
                                n = 1;
                                while (n < 8) {

                                    //blue bottom right
                                    if (x + n > 7) {
                                        break;
                                    }
                                    if (y + n > 7) {
                                        break;
                                    }
                                    if (pos[x + n][y + n] != null) {

                                        int des_tag = (Integer) pos[x + n][y + n].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {   still_check = true; }}
                                        if (num > 10) {
                                            if (des_tag == 10) {   still_check = true;  }}

                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (x - n < 0) {
                                        break;
                                    }
                                    if (y - n < 0) {
                                        break;
                                    }
                                    if (pos[x - n][y - n] != null) {

                                        //blue top left
                                        int des_tag = (Integer) pos[x - n][y - n].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {  still_check = true; } }
                                        if (num > 10) {
                                            if (des_tag == 10) { still_check = true; }}
                                        break;
                                    }
                                    n++;
                                }

                                break;


                            // Rooks of both colours: four straight rays, with the upward one
                            // bounded by n <= x.
                            case 5:
                            case 15:

                                n = 1;
                                while (n <= x) {
                                    if (x - n < 0) {
                                        break;
                                    }
                                    if (pos[x - n][y] != null) {

                                        //blue top
                                        int des_tag = (Integer) pos[x - n][y].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) { still_check = true; }}
                                        if (num > 10) {
                                            if (des_tag == 10) {     still_check = true; }}
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (y - n < 0) {
                                        break;
                                    }
                                    if (pos[x][y - n] != null) {

                                        //blue left
                                        int des_tag = (Integer) pos[x][y - n].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) { still_check = true; } }
                                        if (num > 10) {
                                            if (des_tag == 10) { still_check = true;  } }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (y + n > 7) {
                                        break;
                                    }
                                    if (pos[x][y + n] != null) {

                                        int des_tag = (Integer) pos[x][y + n].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {still_check = true; }  }
                                        if (num > 10) {
                                            if (des_tag == 10) {  still_check = true; } }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (x + n > 7) {
                                        break;
                                    }
                                    if (pos[x + n][y] != null) {

                                        int des_tag = (Integer) pos[x + n][y].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {  still_check = true;  }  }
                                        if (num > 10) {
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                break;
                            // Queens of both colours: four diagonal rays, then four straight ones,
                            // each stopping at its first piece.
                            case 8:
                            case 18:
                                n = 1;
                                while (n < 8) {

                                    //blue top right
                                    if (x - n < 0) {
                                        break;
                                    }
                                    if (y + n > 7) {
                                        break;
                                    }
                                    if (pos[x - n][y + n] != null) {

                                        int des_tag = (Integer) pos[x - n][y + n].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) { still_check = true; }  }
                                        if (number > 10) {
                                            if (des_tag == 10) { still_check = true; } }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (x + n > 7) {
                                        break;
                                    }
                                    //blue bottom left
                                    if (y - n < 0) {
                                        break;
                                    }
                                    if (pos[x + n][y - n] != null) {

                                        int des_tag = (Integer) pos[x + n][y - n].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {  still_check = true; }  }
                                        if (number > 10) {
                                            if (des_tag == 10) {  still_check = true;} }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    //blue bottom right
                                    if (x + n > 7) {
                                        break;
                                    }
                                    if (y + n > 7) {
                                        break;
                                    }
                                    if (pos[x + n][y + n] != null) {

                                        int des_tag = (Integer) pos[x + n][y + n].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {  still_check = true; }  }
                                        if (number > 10) {
                                            if (des_tag == 10) {  still_check = true; } }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (x - n < 0) {
                                        break;
                                    }
                                    if (y - n < 0) {
                                        break;
                                    }
                                    if (pos[x - n][y - n] != null) {

                                        //blue top left
                                        int des_tag = (Integer) pos[x - n][y - n].getTag();

                                        if (number < 10) {
                                            if (des_tag == 20) {  still_check = true;  }   }
                                        if (number > 10) {
                                            if (des_tag == 10) {  still_check = true;  } }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n <= x) {
                                    if (x - n < 0) {
                                        break;
                                    }
                                    if (pos[x - n][y] != null) {

                                        //blue top
                                        int des_tag = (Integer) pos[x - n][y].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {  still_check = true; }  }
                                        if (num > 10) {
                                            if (des_tag == 10) {  still_check = true; } }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (y - n < 0) {
                                        break;
                                    }
                                    if (pos[x][y - n] != null) {

                                        //blue left
                                        int des_tag = (Integer) pos[x][y - n].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {  still_check = true; }  }
                                        if (num > 10) {
                                            if (des_tag == 10) { still_check = true; }  }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (y + n > 7) {
                                        break;
                                    }
                                    if (pos[x][y + n] != null) {

                                        int des_tag = (Integer) pos[x][y + n].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {  still_check = true;  }  }
                                        if (num > 10) {
                                            if (des_tag == 10) {  still_check = true; }  }
                                        break;
                                    }
                                    n++;
                                }
                                n = 1;
                                while (n < 8) {

                                    if (x + n > 7) {
                                        break;
                                    }
                                    if (pos[x + n][y] != null) {

                                        int des_tag = (Integer) pos[x + n][y].getTag();
                                        int num = (Integer) pos[x][y].getTag();
                                        if (num < 10) {
                                            if (des_tag == 20) {  still_check = true;  }  }
                                        if (num > 10) {
                                            if (des_tag == 10) {

                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                    n++;
                                }
                                break;
                            // A tag 11 pawn attacks the two squares one row down, diagonally, and
                            // row 7 has none.
                            case 11:
                                if(!(x==7)) {
                                    if (!(y == 0)) {
                                        if (pos[x + 1][y - 1] != null) {
                                            int des_tag = (Integer) pos[x + 1][y - 1].getTag();
                                            if (des_tag == 10) {
                                                still_check = true;

                                            }


                                        }
                                    }
                                    if (!(y == 7)) {
                                        if (pos[x + 1][y + 1] != null) {
                                            int des_tag = (Integer) pos[x + 1][y + 1].getTag();
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }

                                        }
                                    }
                                }
                                break;

                        }
                    }
                }
            }
    }
}
