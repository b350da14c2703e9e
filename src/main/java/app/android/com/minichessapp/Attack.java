/*
 * Handles the click that completes a capture: the selected piece's button takes over the clicked
 * piece's square in the shared pos grid, and the move is undone if it leaves the mover's own king
 * attacked. onClick drives the flow. update() moves the pieces in pos and runs the legality scan.
 * onClick then marks any discovered check and passes the turn, and for a kept move calls
 * switch_place() to move the views and find_check() to test the moved piece. The methods share
 * inherited state: pos, the turn flags, both king-check flags, isDisovery, isIllegalMove and
 * attacking_piece; x and y carry the destination from update() to find_check().
 */
package app.android.com.minichessapp;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

/**
 * Each instance binds one capture: attacked_piece is the target and chess_piece the mover. Every
 * rule here is driven by integer tags. Tags under 10 belong to the red_set side, which the turn
 * logic treats as white. Tags over 10 belong to black_set. Per the code's own section comments,
 * 1/11 are pawns, 3/13 knights, 4/14 bishops, 5/15 rooks and 8/18 queens. Tag 20 is the king that
 * white pieces attack and tag 10 the king that black pieces attack.
 */
public class Attack extends MainActivity implements View.OnClickListener {

     /**
      * Button of the piece being captured. Its slot in pos is the destination square, and its tag
      * is read once, at construction, into a_value.
      */
     ImageButton attacked_piece;
     /**
      * Button of the piece making the move. find_Illegal_move() and confirm_check() skip it as an
      * attacker. It still sits in pos, so it still blocks rays for other pieces.
      */
     ImageButton chess_piece;
     ImageButton boa;
    /**
     * Row and column that update() leaves for find_check(). After a kept move they hold the
     * destination square; after an undone move they hold the origin. Rows and columns run 0 to 7,
     * and white pawns advance toward row 0.
     */
    int x; int y;
    /**
     * Tag of the captured piece, kept so that switch_place() can tell which set to remove the
     * button from after the board has changed.
     */
    int a_value;


        /**
         * The tag is read and unboxed here, so attacked_piece must already carry an Integer tag
         * when the listener is built; the (int) cast throws on a null tag.
         */
        public Attack(ImageButton attacked_piece, ImageButton chess_piece, ImageButton boa) {

            this.attacked_piece = attacked_piece;
            this.chess_piece = chess_piece;
            this.boa = boa;
                // x and y stay 0 until update() locates the two pieces during a click.
                x = y = 0;
                a_value = (int) this.attacked_piece.getTag();


        }

    /**
     * Order matters here. The board move and the legality scan run first, because
     * find_Illegal_move() reads isWhiteMove and isBlackMove as the side that just moved. The turn
     * flags change only afterwards, and only for a kept move. switch_place() and find_check() then
     * run last, on the settled board.
     */
    @Override
    public void onClick(View v) {


        // Clears the message from the previous click. update() or the check tests below may write
        // a new message, such as the illegal-move text or "Check !".
        check_text.setText("");

        // Each button in attacked gets a new Clicker built from the shared board objects as its
        // listener. The list is then emptied, so the next move starts with no buttons listed.
        for(int i = 0; i< attacked.size(); i++){
            attacked.get(i).setOnClickListener(new Clicker(attacked.get(i), board,red_set, black_set, all_spots, check_text,other_text ));
        }

        attacked.clear();



        // After this call pos reflects the move, or the restored board if the move was illegal.
        // isIllegalMove and isDisovery tell the rest of onClick which case occurred.
        update();



        // update() runs before the turn flags flip below, so isWhiteMove still names the side that
        // just moved. A discovered check by white therefore marks the king tagged 20 and sets
        // isBlackKingCheck. An illegal move was undone, so it gives no check.
        if(isDisovery && !isIllegalMove){

            // findx(20) and findy(20) locate that king by scanning pos. Both return 0 when no
            // square carries tag 20.
            if(isWhiteMove){
                int x = findx(20);
                int y = findy(20);
                check_text.setText("Check !");
                pos[x][y].setBackgroundColor(Color.RED);
                isBlackKingCheck = true;
            }

            // Mirror case for a black move: king tag 10 is found and highlighted, and
            // isWhiteKingCheck is set.
            if(isBlackMove){
                int x = findx(10);
                int y = findy(10);
                check_text.setText("Check !");
                pos[x][y].setBackgroundColor(Color.RED);
                isWhiteKingCheck = true;
            }
        }

        // The side whose set holds chess_piece has just moved, so the turn passes to the other
        // side. Example: a piece in red_set moved, so isBlackMove becomes true and isWhiteMove
        // false. After an illegal move both loops are skipped, and the flags that update()
        // restored stay in place, so the same side moves again.
        if(!isIllegalMove){
            for(int i = 0; i<red_set.size(); i++){
                if(chess_piece == red_set.get(i)){
                    isBlackMove = true;
                    isWhiteMove = false;
                }
            }
        }

        // Mirror of the loop above: a mover found in black_set hands the turn to white.
        if(!isIllegalMove){
            for(int i = 0; i<black_set.size(); i++){
                if(chess_piece == black_set.get(i)){
                    isBlackMove = false;
                    isWhiteMove = true;
                }
            }
        }

        // Tag of the moving piece, compared against the two king tags below.
        int pp = (int) chess_piece.getTag();

        // A kept king move (tag 20 or 10) clears that king's check flag, and the other king's
        // unless the move gave a discovered check, before find_check() looks at the moved piece.
        if(pp == 20 && !isIllegalMove){
            isWhiteKingCheck = isDisovery;
            isBlackKingCheck = false;

        }

        if(pp == 10 && !isIllegalMove){
            isWhiteKingCheck = false;
            isBlackKingCheck = isDisovery;

        }

        // The selection highlights on the mover and the target are cleared whether the move was
        // kept or undone.
        chess_piece.setBackgroundColor(Color.TRANSPARENT);
        attacked_piece.setBackgroundColor(Color.TRANSPARENT);

        // clean() hides every spot marker and clears every piece's background. It is skipped only
        // for a kept move that gave a discovered check, so the red square placed on the checked
        // king above stays visible.
        if(!isDisovery || isIllegalMove){
            clean();
        }
        // isDisovery applies only to this click. It is reset so that the next move's scan starts
        // from false.
        isDisovery = false;

        // Only a kept move repositions the views and looks for a direct check from the moved
        // piece. After an undo, x and y hold the origin square, and find_check() would test the
        // wrong square.
        if(!isIllegalMove){
            switch_place();
            find_check();

        }

        clean_on_set();


    }

    /**
     * Searches pos for the target square (f,g) and, inside that search, for the mover's square
     * (h,q). It then writes the mover into the target slot, empties the origin and re-tests any
     * standing check. Next it handles a pawn reaching the far row and runs the full legality scan.
     * If find_Illegal_move() reports that the mover's own king is now attacked, both slots are
     * restored and the moving side gets the turn back.
     */
    public void update(){
        // counter ensures the move is applied only for the first square where chess_piece is
        // matched inside the target search.
        int counter = 0;

        for(int f = 0; f<pos.length; f++){
            for(int g = 0; g<pos[f].length; g++){
                if(pos[f][g] == attacked_piece){
                    for(int h = 0; h<pos.length; h++){
                        for(int q = 0; q<pos[h].length; q++){
                            if(pos[h][q] == chess_piece){

                                if(counter == 0){

                                    int pp = (int) chess_piece.getTag();

                                    // The mover goes in and its origin is nulled before any scan
                                    // runs, so every later test sees the board as it stands after
                                    // the move. The captured button is no longer referenced by
                                    // pos.
                                    pos[f][g] = chess_piece;
                                    x = f; y = g;
                                    pos[h][q] = null;

                                    // A standing check is re-tested on the new board. still_check
                                    // is reset, confirm_check() sets it if any piece still attacks
                                    // a king, and the flag is cleared otherwise. Example: a black
                                    // bishop steps between a white rook and king 20. The rook's
                                    // ray now meets the bishop first, still_check stays false, and
                                    // isBlackKingCheck is cleared.
                                    if(isBlackKingCheck){
                                        still_check = false;
                                        confirm_check(pp);
                                        if(!still_check){
                                            isBlackKingCheck = false;
                                        }

                                    }

                                    // The same re-test for the white king. confirm_check() looks
                                    // at both kings at once, so an attack on either king keeps
                                    // this flag set.
                                    if(isWhiteKingCheck){
                                        still_check = false;
                                        confirm_check(pp);
                                        if(!still_check){
                                            isWhiteKingCheck = false;
                                        }

                                    }


                                    // A pawn (tag 1 or 11) reaching row 0 shows pawn_p, but only
                                    // while isWhiteKingCheck is false; reaching row 7 shows
                                    // b_pawn_p only while isBlackKingCheck is false.
                                    // find_Illegal_move() runs first, so an illegal move never
                                    // shows a panel.
                                    if(pp == 1 || pp == 11){

                                    // When the move is legal, besides showing the panel, both turn
                                    // flags are cleared and every piece on the board loses its
                                    // click listener, so no piece responds to clicks while the
                                    // panel is up.
                                    if(x == 0 && !isWhiteKingCheck){
                                        find_Illegal_move();

                                        if(!isIllegalMove){
                                            pawn_p.setVisibility(View.VISIBLE);
                                            isBlackMove = false;
                                            isWhiteMove = false;

                                            for(int a = 0; a< pos.length; a++){
                                                for(int b = 0; b< pos[a].length; b++){

                                                    if(pos[a][b] != null){
                                                        pos[a][b].setOnClickListener(null);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                       // Row 7 is the far row for a black pawn moving down. The
                                       // same steps follow, showing b_pawn_p instead of pawn_p.
                                       if(x == 7 && !isBlackKingCheck){
                                           find_Illegal_move();

                                           if(!isIllegalMove){
                                               b_pawn_p.setVisibility(View.VISIBLE);
                                               isBlackMove = false;
                                               isWhiteMove = false;

                                               for(int a = 0; a< pos.length; a++){
                                                   for(int b = 0; b< pos[a].length; b++){

                                                       if(pos[a][b] != null){
                                                           pos[a][b].setOnClickListener(null);
                                                       }
                                                   }
                                               }
                                           }
                                       }

                                    }

                                    // The full legality scan. pos already holds the moved piece,
                                    // so a piece that was shielding its own king no longer blocks
                                    // the attacker's ray, and that attack is found.
                                    find_Illegal_move();
                                    if(isIllegalMove){

                                        // Undo: the captured button returns to the target slot and
                                        // the mover returns to (h,q), leaving pos as it was before
                                        // the click.
                                        pos[f][g] = attacked_piece;

                                        pos[h][q] = chess_piece;

                                        x = h; y = q;

                                        // Tags up to 10 are treated as white, so white keeps the
                                        // move; tags over 10 give the move back to black. Example:
                                        // an illegal black bishop move (tag 14) leaves isBlackMove
                                        // true, and onClick skips its turn flip, so black must
                                        // choose again.
                                        if(pp <= 10){
                                            isWhiteMove = true;
                                            isBlackMove = false;
                                        }

                                        if(pp > 10){
                                            isWhiteMove = false;
                                            isBlackMove = true;
                                        }

                                        check_text.setText(" That is an illegal move!");
                                    }

                                }
                                counter++;
                            }
                        }
                    }


                }
            }
        }

    }

    /**
     * Scans pos row by row, left to right, and returns the row of the first square whose tag
     * equals pp. Example: with king 20 at pos[3][5], findx(20) returns 3 and findy(20) returns 5.
     */
    public int findx( int pp){
        for(int f = 0; f<pos.length; f++){
            for(int g = 0; g<pos[f].length; g++){
                if(pos[f][g] != null){
                    int tag = (int) pos[f][g].getTag();
                    if(tag == pp){
                        return f;
                    }
                }
            }
        }
        // Reached only when no square carries the tag. The value 0 is also a real row, so a miss
        // looks the same as row 0 to the caller.
        return 0;
    }

    /**
     * Same row-major scan as findx(), returning the column of the first match instead of the row.
     */
    public int findy( int pp){
        for(int f = 0; f<pos.length; f++){
            for(int g = 0; g<pos[f].length; g++){
                if(pos[f][g] != null){
                    int tag = (int) pos[f][g].getTag();
                    if(tag == pp){
                        return g;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Tests every piece except chess_piece for an attack on the opposite king, on the board as it
     * stands after the move. What an attack means depends on who just moved. If the attacker's
     * side moved, a piece other than the mover checks the enemy king, so isDisovery is set. If the
     * king's side moved, the mover left its own king attacked, so isIllegalMove is set. The method
     * only raises these flags and never lowers them.
     */
    public void find_Illegal_move(){

        int a,b,h;
        for(a = 0; a< pos.length; a++){
            for(b = 0; b< pos[a].length; b++){
                if(pos[a][b] != null){

                    if(pos[a][b] == chess_piece){
                        continue;
                    }

                    int pi = (int) pos[a][b].getTag();
                    // found keeps the value of isDisovery from before this piece is tested; it is
                    // compared at the end of the loop body.
                    boolean found = isDisovery;

                    // White attackers, tags under 10, can only hit king 20. A white move turns a
                    // hit into a discovered check; a black move turns it into an illegal move.
                    if(pi < 10){

                        //pawn
                        if(pi == 1){
                            // A white pawn attacks the two diagonal squares one row up, at a-1.
                            // The b != 0 and b != 7 guards keep the column inside 0 to 7.
                            if(b != 0){
                                if(pos[a-1][b-1] != null){
                                    int pii = (int) pos[a-1][b-1].getTag();
                                    if(pii == 20){
                                        if(isWhiteMove){
                                            isDisovery = true;
                                        }
                                        if(isBlackMove){
                                            isIllegalMove = true;
                                        }

                                    }

                                }
                            }
                            if(b != 7){
                                if(pos[a-1][b+1] != null){
                                    int pii = (int) pos[a-1][b+1].getTag();
                                    if(pii == 20){
                                        if(isWhiteMove){
                                            isDisovery = true;
                                        }
                                        if(isBlackMove){
                                            isIllegalMove = true;
                                        }
                                    }

                                }
                            }
                        }



                            //the knight



                            int[] knight_x = {2,1,-1,-2,-2,-1,1,2};
                            // knight_x and knight_y are paired row and column offsets for the
                            // eight knight jumps. For example, index 0 is two rows down and one
                            // column right, (+2,+1).
                            int[] knight_y = {1,2,2,1,-1,-2,-2,-1};

                            // Each jump whose landing square falls outside the 8 by 8 board is
                            // skipped. Example: a knight at (0,6) with offset (-1,+2) would land
                            // on (-1,8), so that jump is skipped. The loop runs for every white
                            // piece, but only tag 3 can register a hit below.
                            for(int f = 0; f<knight_x.length; f++){

                                if(knight_x[f]+a < 0 || knight_x[f]+a > 7 || knight_y[f]+b < 0 || knight_y[f]+b > 7){
                                    continue;
                                }

                                if(pos[knight_x[f]+a][knight_y[f]+b] != null){
                                    int cp = (int) pos[knight_x[f]+a][knight_y[f]+b].getTag();

                                    if(pi == 3 && cp == 20){
                                        if(isWhiteMove){
                                            isDisovery = true;
                                        }
                                        if(isBlackMove){
                                            isIllegalMove = true;
                                        }
                                    }


                                }


                            }



                        //the bishop, also the diagonals of the queen
                        if(pi == 4 || pi == 8){

                                // Each ray steps outward one square at a time. Empty squares are
                                // passed over, and the first occupied square ends the ray, so only
                                // the nearest piece counts. Example: a bishop at (5,2) with a pawn
                                // at (4,3) and king 20 at (3,4) meets the pawn at h=1 and stops,
                                // so no attack is found.
                                loop:
                                for( h = 1; h<8; h++){
                                    if(a-h < 0 || b+h > 7){
                                        break;
                                    }

                                    if(pos[a-h][b+h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a-h][b+h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 < 10){
                                        if(cp == 20){
                                            if(isWhiteMove){
                                                isDisovery = true;
                                            }
                                            if(isBlackMove){
                                                isIllegalMove = true;
                                            }
                                        }

                                    }



                                    break loop;
                                }

                                // Diagonal toward higher rows and lower columns, with the same
                                // stop-at-first-piece rule.
                                loop:
                                for( h = 1; h<8; h++){
                                    if(a+h > 7 || b-h < 0){
                                        break;
                                    }

                                    if(pos[a+h][b-h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a+h][b-h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 < 10){
                                        if(cp == 20){
                                            if(isWhiteMove){
                                                isDisovery = true;
                                            }
                                            if(isBlackMove){
                                                isIllegalMove = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }

                                // Diagonal toward higher rows and higher columns.
                                loop:
                                for( h = 1; h<8; h++){
                                    if(a+h > 7 || b+h > 7){
                                        break;
                                    }

                                    if(pos[a+h][b+h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a+h][b+h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 < 10){
                                        if(cp == 20){
                                            if(isWhiteMove){
                                                isDisovery = true;
                                            }
                                            if(isBlackMove){
                                                isIllegalMove = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }

                                // Diagonal toward lower rows and lower columns, the last of the
                                // four bishop directions.
                                loop:
                                for( h = 1; h<8; h++){
                                    if(a-h < 0 || b-h < 0){
                                        break;
                                    }

                                    if(pos[a-h][b-h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a-h][b-h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 < 10){
                                        if(cp == 20){
                                            if(isWhiteMove){
                                                isDisovery = true;
                                            }
                                            if(isBlackMove){
                                                isIllegalMove = true;
                                            }
                                        }
                                    }
                                    break loop;
                                }
                        }



                        // the rook, also the lines of the queen
                        if(pi == 5 || pi == 8){

                        // Upward ray along column b. h runs only up to a, so row 0 is the last
                        // square tested. Example: a rook at (4,3) with king 20 at (1,3) and (3,3)
                        // and (2,3) empty finds the king at h=3.
                        loop:
                                for( h = 1; h<=a; h++){

                                    if(a-h < 0){
                                        break;
                                    }
                                    if(pos[a-h][b] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a-h][b].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 < 10){
                                        if(cp == 20){
                                            if(isWhiteMove){
                                                isDisovery = true;
                                            }
                                            if(isBlackMove){
                                                isIllegalMove = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }

                                // Leftward ray along row a, ending at column 0 or at the first
                                // piece.
                                loop:
                                for( h = 1; h<8; h++){
                                    if( b-h < 0){
                                        break;
                                    }

                                    if(pos[a][b-h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a][b-h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 < 10){
                                        if(cp == 20){
                                            if(isWhiteMove){
                                                isDisovery = true;
                                            }
                                            if(isBlackMove){
                                                isIllegalMove = true;
                                            }
                                        }
                                    }
                                    break loop;
                                }

                                // Rightward ray along row a, ending at column 7 or at the first
                                // piece.
                                loop:
                                for( h = 1; h<8; h++){
                                    if( b+h > 7){
                                        break;
                                    }

                                    if(pos[a][b+h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a][b+h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 < 10){
                                        if(cp == 20){
                                            if(isWhiteMove){
                                                isDisovery = true;
                                            }
                                            if(isBlackMove){
                                                isIllegalMove = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }

                                // Downward ray along column b toward row 7, ending at the first
                                // piece.
                                loop:
                                for( h = 1; h<8; h++){
                                    if( a+h > 7){
                                        break;
                                    }

                                    if(pos[a+h][b] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a+h][b].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 < 10){
                                        if(cp == 20){
                                            if(isWhiteMove){
                                                isDisovery = true;
                                            }
                                            if(isBlackMove){
                                                isIllegalMove = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }
                        }

                    }

                    // Black attackers, tags over 10, can only hit king 10, and the flags are
                    // swapped: a black move makes a hit a discovered check, and a white move makes
                    // it an illegal move.
                    if(pi > 10){

                        //pawn
                        if(pi == 11){
                            // A black pawn attacks the two diagonal squares one row down, at a+1,
                            // with the same column guards as the white pawn.
                            if(b != 0){
                                if(pos[a+1][b-1] != null){
                                    int pii = (int) pos[a+1][b-1].getTag();
                                    if(pii == 10){
                                        if(isWhiteMove){
                                            isIllegalMove = true;
                                        }
                                        if(isBlackMove){
                                            isDisovery = true;
                                        }

                                    }

                                }
                            }
                            if(b != 7){
                                if(pos[a+1][b+1] != null){
                                    int pii = (int) pos[a+1][b+1].getTag();
                                    if(pii == 10){
                                        if(isWhiteMove){
                                            isIllegalMove = true;
                                        }
                                        if(isBlackMove){
                                            isDisovery = true;
                                        }
                                    }

                                }
                            }
                        }

                        //the knight



                            int[] knight_x = {2,1,-1,-2,-2,-1,1,2};
                            int[] knight_y = {1,2,2,1,-1,-2,-2,-1};

                            // Same bounds test on the eight jumps. Only tag 13 can register a hit
                            // against king 10.
                            for(int f = 0; f<knight_x.length; f++){

                                if(knight_x[f]+a < 0 || knight_x[f]+a > 7 || knight_y[f]+b < 0 || knight_y[f]+b > 7){
                                    continue;
                                }

                                if(pos[knight_x[f]+a][knight_y[f]+b] != null){
                                    int cp = (int) pos[knight_x[f]+a][knight_y[f]+b].getTag();

                                    if(pi == 13 && cp == 10){
                                        if(isWhiteMove){
                                            isIllegalMove = true;
                                        }
                                        if(isBlackMove){
                                            isDisovery = true;
                                        }
                                    }


                                }


                            }

                        //the bishop, also the diagonals of the queen
                        if(pi == 14 || pi == 18){


                                // Black bishop and queen diagonals, walked exactly as for white.
                                // Only the tag test and the king tag (10) differ.
                                loop:
                                for( h = 1; h<8; h++){
                                    if(a-h < 0 || b+h > 7){
                                        break;
                                    }

                                    if(pos[a-h][b+h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a-h][b+h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 > 10){
                                        if(cp == 10){
                                            if(isWhiteMove){
                                                isIllegalMove = true;
                                            }
                                            if(isBlackMove){
                                                isDisovery = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }

                                loop:
                                for( h = 1; h<8; h++){
                                    if(a+h > 7 || b-h < 0){
                                        break;
                                    }

                                    if(pos[a+h][b-h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a+h][b-h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 > 10){
                                        if(cp == 10){
                                            if(isWhiteMove){
                                                isIllegalMove = true;
                                            }
                                            if(isBlackMove){
                                                isDisovery = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }

                                loop:
                                for( h = 1; h<8; h++){
                                    if(a+h > 7 || b+h > 7){
                                        break;
                                    }

                                    if(pos[a+h][b+h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a+h][b+h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 > 10){
                                        if(cp == 10){
                                            if(isWhiteMove){
                                                isIllegalMove = true;
                                            }
                                            if(isBlackMove){
                                                isDisovery = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }

                                loop:
                                for( h = 1; h<8; h++){
                                    if(a-h < 0 || b-h < 0){
                                        break;
                                    }

                                    if(pos[a-h][b-h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a-h][b-h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 > 10){
                                        if(cp == 10){
                                            if(isWhiteMove){
                                                isIllegalMove = true;
                                            }
                                            if(isBlackMove){
                                                isDisovery = true;
                                            }
                                        }
                                    }
                                    break loop;
                                }
                        }

                        //the rook, also the lines of the queen
                        if(pi == 15 || pi == 18){
                                // Black rook and queen lines: up (bounded by a), left, right and
                                // down, each ending at the first piece met.
                                loop:
                                for( h = 1; h<=a; h++){

                                    if(a-h < 0){
                                        break;
                                    }
                                    if(pos[a-h][b] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a-h][b].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 > 10){
                                        if(cp == 10){
                                            if(isWhiteMove){
                                                isIllegalMove = true;
                                            }
                                            if(isBlackMove){
                                                isDisovery = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }

                                loop:
                                for( h = 1; h<8; h++){
                                    if( b-h < 0){
                                        break;
                                    }

                                    if(pos[a][b-h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a][b-h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 > 10){
                                        if(cp == 10){
                                            if(isWhiteMove){
                                                isIllegalMove = true;
                                            }
                                            if(isBlackMove){
                                                isDisovery = true;
                                            }
                                        }
                                    }
                                    break loop;
                                }

                                loop:
                                for( h = 1; h<8; h++){
                                    if( b+h > 7){
                                        break;
                                    }

                                    if(pos[a][b+h] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a][b+h].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 > 10){
                                        if(cp == 10){
                                            if(isWhiteMove){
                                                isIllegalMove = true;
                                            }
                                            if(isBlackMove){
                                                isDisovery = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }

                                loop:
                                for( h = 1; h<8; h++){
                                    if( a+h > 7){
                                        break;
                                    }

                                    if(pos[a+h][b] == null){
                                        continue;
                                    }

                                    int cp = (int) pos[a+h][b].getTag();

                                    int cp2 = (int) pos[a][b].getTag();

                                    if(cp2 > 10){
                                        if(cp == 10){
                                            if(isWhiteMove){
                                                isIllegalMove = true;
                                            }
                                            if(isBlackMove){
                                                isDisovery = true;
                                            }
                                        }
                                    }



                                    break loop;
                                }
                        }

                            }


                    // Only the piece that raised the flag is the checking piece.
                    if(isDisovery && !found){
                        attacking_piece = pos[a][b];
                        }

                        }
                    }

            }
            }

    /**
     * Walks spots within its own bounds and uses the same indices into pos, so the two grids are
     * walked together square by square. Every spot marker is hidden and every piece's background
     * is made transparent, which removes both the move highlights and any red check square.
     */
    public void clean(){
        for(int f = 0; f<spots.length; f++){
            for(int g = 0; g<spots[f].length; g++){
                if(spots[f][g] != null){
                    spots[f][g].setVisibility(View.INVISIBLE);
                }
                if(pos[f][g] != null){
                    pos[f][g].setBackgroundColor(Color.TRANSPARENT);
                }

            }
        }

    }

    /**
     * Moves chess_piece's view onto attacked_piece's on-screen spot, raised by 60% of the button
     * height. Example: location[1] = 500 and height 100 give y_loc = 500 - 60 = 440. The captured
     * piece then leaves its side's set and is hidden.
     */
    public void switch_place(){


        // location receives the target button's x and y on screen before the mover is placed
        // there.
        int[] location = new int[2];
        attacked_piece.getLocationOnScreen(location);

        float x = location [0];

        float y_loc = (float) (location [1] - ((attacked_piece.getHeight()) * 0.60));



        chess_piece.setX(x);
        chess_piece.setY(y_loc);


        // a_value decides which set loses the captured button: tags over 10 are removed from
        // black_set and tags under 10 from red_set.
        if(a_value > 10){
            black_set.remove(attacked_piece);
        }

        if(a_value < 10){
            red_set.remove(attacked_piece);
        }



        // The captured button is hidden. update() has already replaced it in pos, so board scans
        // no longer see it.
        attacked_piece.setVisibility(View.INVISIBLE);




    }

  /**
   * Tests only the moved piece at (x,y) for a direct attack on a king. Each hit writes "Check !",
   * sets the attacked king's flag and turns the king's square red. Unlike find_Illegal_move(), the
   * turn flags are not consulted: the attacker's tag alone picks the target, with tags under 10
   * testing king 20 and tags over 10 testing king 10.
   */
  public void find_check(){

        // x and y must be the destination left by update(), so this runs only after a kept move,
        // when that square holds chess_piece.
        int pi2 = (int) pos[x][y].getTag();
        // checked records whether either king was already in check before this call, for example
        // from a discovered check marked in onClick. The final test uses it to tell a new check
        // from an old one.
        boolean checked = isBlackKingCheck || isWhiteKingCheck;

        // white pawn
        if (pi2 == 1 && x != 0) {
            // A white pawn on row x attacks row x-1. The x != 0 test above keeps that row in
            // range, and the y guards keep the column in range.
            if (y != 0) {
                if (pos[x - 1][y - 1] != null) {
                    int pii = (int) pos[x - 1][y - 1].getTag();
                    if (pii == 20) {
                        check_text.setText("Check !");
                        pos[x - 1][y - 1].setBackgroundColor(Color.RED);
                        isBlackKingCheck = true;
                    }
                }
            }

            if (y != 7) {
                if (pos[x - 1][y + 1] != null) {
                    int pii = (int) pos[x - 1][y + 1].getTag();
                    if (pii == 20) {
                        check_text.setText("Check !");
                        isBlackKingCheck = true;
                        pos[x - 1][y + 1].setBackgroundColor(Color.RED);
                    }

                }
            }
        }

        // black pawn
        if (pi2 == 11 && x != 7) {
            // A black pawn attacks row x+1, guarded by x != 7, with the same column guards.
            if (y != 0) {
                if (pos[x + 1][y - 1] != null) {
                    int pii = (int) pos[x + 1][y - 1].getTag();
                    if (pii == 10) {
                        check_text.setText("Check !");
                        isWhiteKingCheck = true;
                        pos[x + 1][y - 1].setBackgroundColor(Color.RED);
                    }
                }
            }

            if (y != 7) {
                if (pos[x + 1][y + 1] != null) {
                    int pii = (int) pos[x + 1][y + 1].getTag();
                    if (pii == 10) {
                        check_text.setText("Check !");
                        isWhiteKingCheck = true;
                        pos[x + 1][y + 1].setBackgroundColor(Color.RED);
                    }
                }
            }
        }

        // bishop, also the diagonals of the queen
        if (pi2 == 4 || pi2 == 14 || pi2 == 8 || pi2 == 18) {

                // Same ray walk as the legality scan, now from the moved piece. Example: a white
                // bishop at (6,1) with pos[5][2] empty and king 20 at (4,3) skips the empty square
                // at h=1 and finds the king at h=2.
                loop:
                for( int h = 1; h<8; h++){
                    if(x-h < 0 || y+h > 7){
                        break;
                    }

                    if(pos[x-h][y+h] == null){
                        continue;
                    }

                    int cp = (int) pos[x-h][y+h].getTag();

                    int cp2 = (int) pos[x][y].getTag();

                    if(cp2 < 10){
                        if(cp == 20){
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x-h][y+h].setBackgroundColor(Color.RED);
                        }
                    }
                    if(cp2 > 10){
                        if(cp == 10){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x-h][y+h].setBackgroundColor(Color.RED);
                        }
                    }



                    break loop;
                }

                // Diagonal toward higher rows and lower columns. A hit on either king is tested in
                // one pass, since the attacker's tag chooses which king tag counts.
                loop:
                for( int h = 1; h<8; h++){
                    if(x+h > 7 || y-h < 0){
                        break;
                    }

                    if(pos[x+h][y-h] == null){
                        continue;
                    }

                    int cp = (int) pos[x+h][y-h].getTag();

                    int cp2 = (int) pos[x][y].getTag();

                    if(cp2 < 10){
                        if(cp == 20){
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x+h][y-h].setBackgroundColor(Color.RED);
                        }
                    }

                    if(cp2 > 10){
                        if(cp == 10){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x+h][y-h].setBackgroundColor(Color.RED);
                        }
                    }

                    break loop;
                }

                loop:
                for( int h = 1; h<8; h++){
                    if(x+h > 7 || y+h > 7){
                        break;
                    }

                    if(pos[x+h][y+h] == null){
                        continue;
                    }

                    int cp = (int) pos[x+h][y+h].getTag();

                    int cp2 = (int) pos[x][y].getTag();

                    if(cp2 < 10){
                        if(cp == 20){
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x+h][y+h].setBackgroundColor(Color.RED);
                        }
                    }

                    if(cp2 > 10){
                        if(cp == 10){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x+h][y+h].setBackgroundColor(Color.RED);
                        }
                    }



                    break loop;
                }

                loop:
                for( int h = 1; h<8; h++){
                    if(x-h < 0 || y-h < 0){
                        break;
                    }

                    if(pos[x-h][y-h] == null){
                        continue;
                    }

                    int cp = (int) pos[x-h][y-h].getTag();

                    int cp2 = (int) pos[x][y].getTag();

                    if(cp2 < 10){
                        if(cp == 20){
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x-h][y-h].setBackgroundColor(Color.RED);
                        }
                    }

                    if(cp2 > 10){
                        if(cp == 10){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x-h][y-h].setBackgroundColor(Color.RED);
                        }
                    }

                    break loop;
                }
        }

        // knight
        if (pi2 == 3 || pi2 == 13) {

              // The same eight knight jumps as in the legality scan, applied from the moved
              // knight's square (x,y).
              int[] knight_x = {2,1,-1,-2,-2,-1,1,2};
              int[] knight_y = {1,2,2,1,-1,-2,-2,-1};



              for(int f = 0; f<knight_x.length; f++){

                  if(x+knight_x[f] < 0 || x+knight_x[f] > 7 || y+knight_y[f] < 0 || y+knight_y[f] > 7){
                      continue;
                  }

                  if(pos[x+knight_x[f]][y+knight_y[f]] != null){
                      int cp = (int) pos[x+knight_x[f]][y+knight_y[f]].getTag();

                      if(pi2 == 3 && cp == 20) {
                          check_text.setText("Check !");
                          isBlackKingCheck = true;
                          pos[x + knight_x[f]][y + knight_y[f]].setBackgroundColor(Color.RED);
                      }

                      if(pi2 == 13 && cp == 10) {
                          check_text.setText("Check !");
                          isWhiteKingCheck = true;
                          pos[x + knight_x[f]][y + knight_y[f]].setBackgroundColor(Color.RED);
                      }


                  }


              }
        }

        // rook, also the lines of the queen
        if (pi2 == 5 || pi2 == 15 || pi2 == 8 || pi2 == 18) {


                // Upward ray, with h bounded by x so that row 0 is the last square tested. The
                // left, right and down rays follow, each ending at the first piece met.
                loop:
                for(int  h = 1; h<=x; h++){
                    if(x-h < 0){
                        break;
                    }

                    if(pos[x-h][y] == null){
                        continue;
                    }

                    int cp = (int) pos[x-h][y].getTag();

                    int cp2 = (int) pos[x][y].getTag();

                    if(cp2 < 10){
                        if(cp == 20){
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x-h][y].setBackgroundColor(Color.RED);
                        }
                    }

                    if(cp2 > 10){
                        if(cp == 10){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x-h][y].setBackgroundColor(Color.RED);
                        }
                    }



                    break loop;
                }

                loop:
                for( int h = 1; h<8; h++){
                    if( y-h < 0){
                        break;
                    }

                    if(pos[x][y-h] == null){
                        continue;
                    }

                    int cp = (int) pos[x][y-h].getTag();

                    int cp2 = (int) pos[x][y].getTag();

                    if(cp2 < 10){
                        if(cp == 20){
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x][y-h].setBackgroundColor(Color.RED);
                        }
                    }

                    if(cp2 > 10){
                        if(cp == 10){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x][y-h].setBackgroundColor(Color.RED);
                        }
                    }


                    break loop;
                }

                loop:
                for( int h = 1; h<8; h++){
                    if( y+h > 7){
                        break;
                    }

                    if(pos[x][y+h] == null){
                        continue;
                    }

                    int cp = (int) pos[x][y+h].getTag();

                    int cp2 = (int) pos[x][y].getTag();

                    if(cp2 < 10){
                        if(cp == 20){
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x][y+h].setBackgroundColor(Color.RED);
                        }
                    }


                    if(cp2 > 10){
                        if(cp == 10){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x][y+h].setBackgroundColor(Color.RED);
                        }
                    }


                    break loop;
                }

                loop:
                for( int h = 1; h<8; h++){
                    if( x+h > 7){
                        break;
                    }

                    if(pos[x+h][y] == null){
                        continue;
                    }

                    int cp = (int) pos[x+h][y].getTag();

                    int cp2 = (int) pos[x][y].getTag();

                    if(cp2 < 10){
                        if(cp == 20){
                            isBlackKingCheck = true;
                            check_text.setText("Check !");
                            pos[x+h][y].setBackgroundColor(Color.RED);
                        }
                    }

                    if(cp2 > 10){
                        if(cp == 10){
                            isWhiteKingCheck = true;
                            check_text.setText("Check !");
                            pos[x+h][y].setBackgroundColor(Color.RED);
                        }
                    }




                    break loop;
                }
        }

      // attacking_piece records the moved piece when it gave the check. A flag already set
      // before this call is a discovered check, whose piece the discovery scan recorded.
      if(!checked && (isBlackKingCheck || isWhiteKingCheck)) {
          attacking_piece = pos[x][y];
      }
}

    /**
     * Checks whether any piece other than chess_piece still attacks either king on the current
     * board, and sets still_check to true on any hit. It never sets the field back to false, so
     * update() resets it before each call and reads it afterwards.
     */
    public void confirm_check(int pp){

        for(int f = 0; f<pos.length; f++){
            for(int g = 0; g<pos[f].length; g++){

                // chess_piece is skipped only as an attacker. The rays read pos directly, so the
                // moved piece still blocks lines through its new square.
                if(pos[f][g] == null || pos[f][g] == chess_piece){
                    continue;
                }

                int cp = (int) pos[f][g].getTag();

                // h and q copy the square. Inside the ray loops below, a local x is the step, and
                // it hides the field x, so the destination row kept for find_check() is not
                // changed.
                int h = f;
                int q = g;

                // white pawn
                if(cp == 1 && h != 0){
                        if(q != 0){
                            if(pos[h-1][q-1] != null){
                                int pii = (int) pos[h-1][q-1].getTag();
                                if(pii == 20){
                                    still_check = true;
                                }
                            }
                        }
                        if(q != 7){
                            if(pos[h-1][q+1] != null){
                                int pii = (int) pos[h-1][q+1].getTag();
                                if(pii == 20){
                                    still_check = true;
                                }

                            }
                        }
                }

                // black pawn
                if(cp == 11 && h != 7){
                        if (q != 0) {
                            if (pos[h + 1][q - 1] != null) {
                                int pii = (int) pos[h + 1][q - 1].getTag();
                                if (pii == 10) {
                                    still_check = true;
                                }
                            }
                        }
                        if (q != 7) {
                            if (pos[h + 1][q + 1] != null) {
                                int pii = (int) pos[h + 1][q + 1].getTag();
                                if (pii == 10) {
                                    still_check = true;
                                }
                            }
                        }
                }

                // bishop, also the diagonals of the queen
                if(cp == 4 || cp == 14 || cp == 8 || cp == 18){


                        // Each diagonal ends at its first piece. cp3 is the attacker's tag and
                        // selects which king tag, 20 or 10, counts as a hit.
                        loop:
                        for( int x = 1; x<8; x++){
                            if(h-x < 0 || q+x > 7){
                                break;
                            }

                            if(pos[h-x][q+x] == null){
                                continue;
                            }

                            int cp2 = (int) pos[h-x][q+x].getTag();

                            int cp3 = (int) pos[h][q].getTag();

                            if(cp3 < 10){
                                if(cp2 == 20){
                                    still_check = true;
                                }
                            }
                            if(cp3 > 10){
                                if(cp2 == 10){
                                    still_check = true;
                                }
                            }



                            break loop;
                        }

                        loop:
                        for( int x = 1; x<8; x++){
                            if(h+x > 7 || q-x < 0){
                                break;
                            }

                            if(pos[h+x][q-x] == null){
                                continue;
                            }

                            int cp2 = (int) pos[h+x][q-x].getTag();

                            int cp3 = (int) pos[h][q].getTag();

                            if(cp3 < 10){
                                if(cp2 == 20){
                                    still_check = true;
                                }
                            }

                            if(cp3 > 10){
                                if(cp2 == 10){
                                    still_check = true;
                                }
                            }

                            break loop;
                        }

                        loop:
                        for( int x = 1; x<8; x++){
                            if(h+x > 7 || q+x > 7){
                                break;
                            }

                            if(pos[h+x][q+x] == null){
                                continue;
                            }

                            int cp2 = (int) pos[h+x][q+x].getTag();

                            int cp3 = (int) pos[h][q].getTag();

                            if(cp3 < 10){
                                if(cp2 == 20){
                                    still_check = true;
                                }
                            }

                            if(cp3 > 10){
                                if(cp2 == 10){
                                    still_check = true;
                                }
                            }



                            break loop;
                        }

                        loop:
                        for( int x = 1; x<8; x++){
                            if(h-x < 0 || q-x < 0){
                                break;
                            }

                            if(pos[h-x][q-x] == null){
                                continue;
                            }

                            int cp2 = (int) pos[h-x][q-x].getTag();

                            int cp3 = (int) pos[h][q].getTag();

                            if(cp3 < 10){
                                if(cp2 == 20){
                                    still_check = true;
                                }
                            }

                            if(cp3 > 10){
                                if(cp2 == 10){
                                    still_check = true;
                                }
                            }

                            break loop;
                        }
                }

                // knight
                if(cp == 3 || cp == 13){

                        int[] knight_x = {2,1,-1,-2,-2,-1,1,2};
                        int[] knight_y = {1,2,2,1,-1,-2,-2,-1};



                        // The eight knight jumps are bounds-checked against the 8 by 8 board
                        // before each landing square is read.
                        for(int j = 0; j<knight_x.length; j++){

                            if(h+knight_x[j] < 0 || h+knight_x[j] > 7 || q+knight_y[j] < 0 || q+knight_y[j] > 7){
                                continue;
                            }

                            if(pos[h+knight_x[j]][q+knight_y[j]] != null){
                                int cp4 = (int) pos[h+knight_x[j]][q+knight_y[j]].getTag();

                                if(cp == 3 && cp4 == 20) {
                                    still_check = true;
                                }

                                if(cp == 13 && cp4 == 10) {
                                    still_check = true;
                                }


                            }


                        }
                }

                // rook, also the lines of the queen
                if(cp == 5 || cp == 15 || cp == 8 || cp == 18){

                        // Upward ray bounded by h, then left, right and down. As elsewhere, only
                        // the nearest piece on each line can set still_check.
                        loop:
                        for(int  x = 1; x<=h; x++){
                            if(h-x < 0){
                                break;
                            }

                            if(pos[h-x][q] == null){
                                continue;
                            }

                            int cp2 = (int) pos[h-x][q].getTag();

                            int cp3 = (int) pos[h][q].getTag();

                            if(cp3 < 10){
                                if(cp2 == 20){
                                    still_check = true;
                                }
                            }

                            if(cp3 > 10){
                                if(cp2 == 10){
                                    still_check = true;
                                }
                            }



                            break loop;
                        }

                        loop:
                        for( int x = 1; x<8; x++){
                            if( q-x < 0){
                                break;
                            }

                            if(pos[h][q-x] == null){
                                continue;
                            }

                            int cp2 = (int) pos[h][q-x].getTag();

                            int cp3 = (int) pos[h][q].getTag();

                            if(cp3 < 10){
                                if(cp2 == 20){
                                    still_check = true;
                                }
                            }

                            if(cp3 > 10){
                                if(cp2 == 10){
                                    still_check = true;
                                }
                            }


                            break loop;
                        }

                        loop:
                        for( int x = 1; x<8; x++){
                            if( q+x > 7){
                                break;
                            }

                            if(pos[h][q+x] == null){
                                continue;
                            }

                            int cp2 = (int) pos[h][q+x].getTag();

                            int cp3 = (int) pos[h][q].getTag();

                            if(cp3 < 10){
                                if(cp2 == 20){
                                    still_check = true;
                                }
                            }


                            if(cp3 > 10){
                                if(cp2 == 10){
                                    still_check = true;
                                }
                            }


                            break loop;
                        }

                        loop:
                        for( int x = 1; x<8; x++){
                            if( h+x > 7){
                                break;
                            }

                            if(pos[h+x][q] == null){
                                continue;
                            }

                            int cp2 = (int) pos[h+x][q].getTag();

                            int cp3 = (int) pos[h][q].getTag();

                            if(cp3 < 10){
                                if(cp2 == 20){
                                    still_check = true;
                                }
                            }

                            if(cp3 > 10){
                                if(cp2 == 10){
                                    still_check = true;
                                }
                            }




                            break loop;
                        }
                }


            }
        }




    }

    public void clean_on_set(){
    }


}
