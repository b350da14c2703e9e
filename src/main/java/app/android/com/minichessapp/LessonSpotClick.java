/*
 * Handles a click on a move-target square during a lesson. It moves the selected piece in the
 * shared pos grid and tests whether the move leaves the mover's own king attacked. If it does, the
 * move is undone; if not, the images are moved on screen and the turn passes to the other side.
 * onClick runs the steps in a fixed order: clean clears the markers, update moves and validates,
 * then on a legal move switch_pos repositions the images and find_check looks for a check by the
 * moved piece. Pieces are told apart by integer tags: tags up to 10 belong to one side and higher
 * tags to the other, with 10 and 20 as the kings. All board, turn, check, counter and lesson state
 * is inherited from lesson and shared with the rest of the game, so these steps must run in this
 * order for the flags to refer to the right side.
 */
package app.android.com.minichessapp;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

/**
 * Each instance is bound to one target square and one selected piece. x and y record, as pos row
 * and column indices, where update last placed that piece.
 */
public class LessonSpotClick extends lesson implements View.OnClickListener {

    /**
     * The piece button being moved. Its Integer tag gives its type and side, and the button itself
     * is compared by reference against the cells of pos and copy and against the entries of
     * red_set and black_set.
     */
    public ImageButton chess_piece;
    public ImageButton boa;

    /**
     * The square button that was clicked. update finds its row and column by scanning spots for
     * this exact reference, so it must be one of the buttons held in spots or no move happens.
     */
    public ImageButton spot;
    /**
     * Row of the moved piece after update, or its origin row again when update undoes an illegal
     * move. find_check and switch_pos read it, so they are only meaningful after update has run.
     */
    int x;
    /**
     * Column counterpart of x, written at the same two points in update.
     */
    int y;


    /**
     * Only stores the references and checks nothing. If chess_piece is not found in pos or spot is
     * not found in spots, the scans in update never match and the click changes no board state.
     */
    public LessonSpotClick(ImageButton spot, ImageButton chess_piece, ImageButton boa){
            this.spot = spot;
            this.chess_piece = chess_piece;
            this.boa = boa;
        }

        /**
         * Runs one whole move. The order is fixed: move counters and flags are set before update,
         * the turn is handed over only after update has decided legality, and images move only
         * after that.
         */
        @Override
        public void onClick(View v) {
            // Both flags describe only the current click. isIllegalMove is set by
            // find_Illegal_move during update, and two_forward is set by update when a pawn
            // advances two rows; clearing them here keeps a result from the previous click from
            // leaking in.
            isIllegalMove = false;
            two_forward = false;
            // Squares that the previous selection marked for capture lose their listeners before
            // anything else runs, so a stale capture handler cannot fire while this move is being
            // processed.
            for(int i = 0; i < attacked.size(); i++){
                attacked.get(i).setOnClickListener(null);
            }
            attacked.clear();
            // this is the end of clean up
            int p = (int)chess_piece.getTag();

            // copy holds the starting layout, so comparing references with its corners identifies
            // a rook (tag 5 or 15) by the square it started on, even after it has moved. Each of these
            // counters goes up on every move of that piece, and nothing in this class resets them.
            if((p == 5) && (copy[7][7] == chess_piece)){
                w_right_moves++;
            }
            if((p == 5) && (copy[7][0] == chess_piece)){
                w_left_moves++;
            }
            if((p == 15) && (copy[0][7] == chess_piece)){
                b_right_moves++;
            }
            if((p == 15) && (copy[0][0] == chess_piece)){
                b_left_moves++;
            }
            // The king counters go up on every click that moves a king, just as the rook counters
            // do. switch_pos adds one more to both the king counter and the matching rook counter
            // when it completes a castle.
            if(p == 20){
                b_king_moves++;
            }
            if(p == 10){
                white_king_moves++;
            }
            // A king move drops both check flags before update. Update therefore skips
            // confirm_check, and whether the king stepped into an attack is decided by
            // find_Illegal_move alone, which tests every other piece against the king's new cell.
            if((p == 20) || (p== 10)){
                isWhiteKingCheck = false;
                isBlackKingCheck = false;
            }

            // clean hides every move marker and removes the red check highlight from all pieces
            // before the board changes. A check that persists after this move must be marked
            // again, either by find_check or by the discovery branch in update.
            clean();
            // update moves the piece in pos and may set isIllegalMove. Every later step in this
            // method branches on that flag.
            update();
            // confirm_check inside update may have left this flag true. It is reset here so that
            // value does not carry over into the next click.
            still_check = false;

            // The turn is handed over only on a legal move. When the move was undone, update has
            // already set the turn flags back to the mover, and this branch leaves them unchanged.
            if(isIllegalMove != false){
            }
            else{
                // Membership is tested by reference. A piece found in red_set makes it black's
                // turn.
                for(int i = 0 ; i < red_set.size(); i++){
                    if(chess_piece == red_set.get(i)){
                        isBlackMove = true;
                        isWhiteMove  = false;
                    }
                }
                // A piece found in black_set makes it white's turn. A piece held in neither set
                // leaves the flags as update left them.
                for(int n = 0 ; n < black_set.size(); n++){
                    if(chess_piece == black_set.get(n)){
                        isBlackMove = false;
                        isWhiteMove  = true;
                    }
                }
            }

            // Screen positions change only inside this branch, so an undone move never shifts any
            // image. switch_pos also finishes a castle by moving the rook. find_check then reads
            // the moved piece at x and y, which update set to the destination.
            if(isIllegalMove == false) {
                switch_pos();

                find_check();
            }
            // Every button that attacked holds at this point is given a new Clicker, built from
            // the shared board, colour sets, squares and text views. The list is then emptied
            // again so the next click starts with nothing in it.
            for(int i = 0; i < attacked.size(); i++){
                attacked.get(i).setOnClickListener(new Clicker(attacked.get(i), board, red_set, black_set, all_spots , check_text, other_text));
            }
            attacked.clear();
            // The selection highlight is removed from the moved piece whether or not the move
            // stood.
            chess_piece.setBackgroundColor(Color.TRANSPARENT);
        }

    /**
     * Finds the clicked square's row and column (i, k) in spots and the piece's current cell (j,
     * o) in pos, then moves the reference from (j, o) to (i, k). A piece already at (i, k) is
     * overwritten and drops out of every later pos scan. Everything after that runs on the updated
     * grid: it re-tests existing checks, runs lesson steps, promotion and en passant, tests
     * legality, and reverses the pos change if the move is illegal.
     */
    public void update(){
        // Counts moves already handled. After the piece lands on (i, k), the pos scan continues
        // and will meet it again whenever (i, k) comes later in row-major order. Take a move from
        // (1, 4) to (3, 4): the piece is found at (1, 4), placed at (3, 4), and found again when
        // the scan reaches row 3. Because n is then 1, the second match is ignored.
        int n = 0;
        for(int i = 0; i < spots.length; i++){
            for(int k = 0; k < spots[i].length; k++){
                if (spots[i][k] == spot){
                    for (int j = 0; j < pos.length; j++){
                        for(int o = 0; o < pos[j].length; o++){
                            if((pos[j][o] == chess_piece) && (n == 0)){
                                // move the piece to the clicked spot
                                pos[i][k] = chess_piece;
                                // From here on, x and y name the destination cell. The undo branch
                                // further down points them back at the origin.
                                x = i;
                                y = k;
                                pos[j][o] = null;

                                int p = (int)chess_piece.getTag();
                                // If a check was already flagged, confirm_check scans every piece
                                // except the moved one on the updated board, and the flag is
                                // cleared when none of them still reaches a king. The moved piece
                                // is not scanned, so a check it gives itself is flagged later by
                                // find_check.
                                if((isBlackKingCheck == true)){
                                    still_check = false;
                                    confirm_check(p);
                                    if(still_check == false){
                                        isBlackKingCheck = false;
                                    }
                                }
                                // Same test for the other king. still_check is reset first so the
                                // result for the black king cannot keep this flag set.
                                if(isWhiteKingCheck == true){
                                    still_check = false;
                                    confirm_check(p);
                                    if(still_check == false){
                                        isWhiteKingCheck = false;
                                    }
                                }
                                // Scripted lesson step. When a pawn lesson is at step 3 and the
                                // cell at row x - 1, column y - 1 is empty, the piece two rows
                                // above that cell is moved down into it. A landing on (4, 3)
                                // checks (3, 2) and moves the piece at (1, 2) to (3, 2). This
                                // needs x >= 3, y >= 1 and a piece at pos[x - 3][y - 1].
                                if(piece_name.equals("Pawn")){
                                    if (lesson_num == 3){
                                    if(pos[x - 1][y - 1] == null) {
                                        // The target square is shown while its screen position is
                                        // read and hidden again afterwards. The piece image is
                                        // placed 0.6 of a square width above that position, close
                                        // to the lift switch_pos applies using the square's
                                        // height.
                                        spots[x - 1][y - 1].setVisibility(View.VISIBLE);
                                        int[] location = new int[2];
                                        float x_loc;
                                        double y_loc;
                                        spots[x - 1][y - 1].getLocationOnScreen(location);
                                        x_loc = location[0];
                                        y_loc = location[1];
                                        y_loc = y_loc - (spots[0][0].getWidth() * .6);
                                        pos[x - 3][y - 1].setX(x_loc);
                                        pos[x - 3][y-1].setY((float) y_loc);
                                        // The pos entry moves along with the image, so later scans
                                        // find the piece on its new square.
                                        pos[x-1][y - 1] = pos[x - 3][y - 1];
                                        pos[(x - 3)][y - 1] = null;
                                        spots[x - 1][y - 1].setVisibility(View.INVISIBLE);

                                        text_des.setText("Click the red pawn and attack the black pawn by clicking on the black pawn.");
                                        // Advances the lesson to its next step, with a new prompt.
                                        // The other pawn steps in update set star and call
                                        // onWindowFocusChanged(false) in the same way.
                                        lesson_num += 1;
                                        star = 1;
                                        onWindowFocusChanged(false);
                                    }
                                    }
                                }

                                // Promotion. A pawn of either tag landing on row 0 or row 7
                                // triggers it. Row 0 is handled only while the white king flag is
                                // clear, and row 7 only while the black king flag is clear.
                                if((p == 1) || (p == 11)){

                                  // For a row 0 arrival the legality test runs now, ahead of the
                                  // general one further down. Running it twice does no harm,
                                  // because find_Illegal_move only ever sets its flags to true.
                                  if((x == 0) && (!isWhiteKingCheck)){
                                        find_Illegal_move();
                                        // An illegal move is undone below, so it opens no promotion.
                                        if(!isIllegalMove){
                                        // With both turn flags false, neither side is to move.
                                        // Every piece in pos then loses its click listener, so the
                                        // board stays frozen until the promotion control is used.
                                        pawn_p.setVisibility(View.VISIBLE);
                                        isBlackMove = false;
                                        isWhiteMove = false;
                                        // once decides whether the promotion lesson text is shown;
                                        // it is read here but never changed.
                                        if(once == 0  ){
                                            text_des.setText(" If a pawn reaches the last row, the player can exchange the pawn for any piece they want. Click the pawn promotion button at the bottom of the screen to exchange pieces.");
                                            star = 1;
                                            lesson_num += 1;
                                            onWindowFocusChanged(false);
                                        }
                                        for(int q = 0; q < pos.length; q++){
                                            for(int r = 0; r < pos[q].length; r++){
                                                if((pos[q][r]) != null){
                                                    pos[q][r].setOnClickListener(null);
                                                }
                                            }
                                        }
                                        }
                                    }
                                    // A row 7 arrival shows the other promotion control and
                                    // freezes the board in the same way, but it runs no legality
                                    // test and shows no lesson text first.
                                    if ((x == 7) && (!isBlackKingCheck)) {
                                        b_pawn_p.setVisibility(View.VISIBLE);

                                        isBlackMove = false;
                                        isWhiteMove = false;
                                        for(int q = 0; q < pos.length; q++){
                                            for(int r = 0; r < pos[q].length; r++){
                                                if((pos[q][r]) != null){
                                                    pos[q][r].setOnClickListener(null);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Two-row advance. Tag 11 qualifies when it moves down the board
                                // with i - j == 2 (for example row 1 to row 3), and tag 1 when i -
                                // j == -2 (for example row 6 to row 4). The pawn is kept in
                                // en_pawn and two_forward is set; onClick clears two_forward at
                                // the start of the next click.
                                if((p == 11) && (i - j == 2)){
                                    en_pawn = pos[x][y];
                                    two_forward = true;

                                }
                                if((p == 1) && (i - j == -2)){
                                    en_pawn = pos[x][y];
                                    two_forward = true;
                                }

                                // check for en passant
                                ImageButton the_en_pawn = null;
                                // The captured pawn sits in the landing column, one row behind the
                                // mover: row i + 1 for tag 1, which moves toward row 0, and row i
                                // - 1 for tag 11. It is hidden and removed from pos before
                                // find_Illegal_move runs, so the legality test sees the board as
                                // it is after the capture.
                                if(isEn == true) {

                                    // pos[x][y] holds the piece just moved, so p2 is the mover's
                                    // own tag.
                                    int p2 = (int) pos[x][y].getTag();
                                    if (p2 == 1) {
                                        if (isIllegalMove == false) {
                                            if (pos[i + 1][k] != null) {
                                                // Kept so the undo branch can put this pawn back in
                                                // its cell and show it again.
                                                the_en_pawn = pos[i + 1][k];
                                                pos[i + 1][k].setVisibility(View.INVISIBLE);
                                                pos[i + 1][k] = null;
                                            }
                                        }
                                    }
                                    if (p2 == 11) {
                                        if (isIllegalMove == false) {
                                            if (pos[i - 1][k] != null) {
                                                the_en_pawn = pos[i - 1][k];
                                                pos[i - 1][k].setVisibility(View.INVISIBLE);
                                                pos[i - 1][k] = null;
                                            }

                                        }
                                    }
                                    // Final pawn lesson step. It is reached only through an en
                                    // passant capture at step 6, and it relabels next as the way
                                    // back to the main menu.
                                    if((piece_name.equals("Pawn")) && (lesson_num == 6)) {
                                        next.setVisibility(View.VISIBLE);
                                        text_des.setText(" Good job! This is the end of the lessons for the pawn. Click the button to go back to the main menu.");
                                        next.setText("Main menu");
                                        lesson_num += 1;
                                        star = 1;
                                        onWindowFocusChanged(false);
                                    }
                                }

                                    // Scans every other piece for an attack on a king, with the
                                    // moved piece already in place. It sets isIllegalMove when the
                                    // mover's own king is hit and isDisovery when the opponent's
                                    // king is hit.
                                    find_Illegal_move();

                                // A discovered check is an attack on the opponent's king by a
                                // piece other than the one moved. find_check covers attacks by the
                                // moved piece itself. findx and findy return 0 when no piece
                                // carries the tag, so this relies on the king being on the board.
                                // An illegal move is undone below and gives no check.
                                if((isDisovery == true)){

                                    // The turn has not been handed over yet, because onClick does
                                    // that only after update returns, so isWhiteMove still names
                                    // the side that moved. A white mover therefore checks the king
                                    // tagged 20, and a black mover checks the king tagged 10.
                                    if(isWhiteMove && !isIllegalMove){
                                        int bx = findx(20);
                                        int by = findy(20);
                                        check_text.setText("Check !");
                                        // findx and findy are two separate row-major scans that
                                        // stop at the same first match, so bx and by together
                                        // describe one cell.
                                        pos[bx][by].setBackgroundColor(Color.RED);
                                        isBlackKingCheck = true;

                                    }
                                    if(isBlackMove && !isIllegalMove){
                                        int bx = findx(10);
                                        int by = findy(10);
                                        check_text.setText("Check !");
                                        pos[bx][by].setBackgroundColor(Color.RED);
                                        isWhiteKingCheck  = true;
                                    }
                                    // Cleared on each pass through this branch, so the next move's
                                    // scan starts from false.
                                    isDisovery = false;
                                }

                                // Undo. The destination cell is emptied, the piece's reference
                                // goes back to (j, o), and x and y point at the origin again. No
                                // image has been moved yet, so the screen needs no change.
                                if(isIllegalMove == true){
                                    // move the piece back
                                    pos[i][k] = null;
                                    pos[j][o] = chess_piece;
                                    x = j;
                                    y = o;

                                    // With x and y back at the origin, pos[x][y] is again the
                                    // moved pawn, while i and k still name the destination. The
                                    // captured pawn therefore returns to the same cell behind the
                                    // destination that it was taken from.
                                    if(isEn == true) {
                                        int p2 = (int) pos[x][y].getTag();
                                        if (p2 == 1) {
                                                pos[i + 1][k] = the_en_pawn;
                                                pos[i + 1][k].setVisibility(View.VISIBLE);
                                        }
                                        if (p2 == 11) {
                                                pos[i - 1][k] = the_en_pawn;
                                                pos[i - 1][k].setVisibility(View.VISIBLE);

                                        }
                                        // isEn is cleared only on this undo path.
                                        isEn = false;
                                    }

                                    // The turn flags go back to the mover: tags up to 10 leave
                                    // white to move and higher tags leave black to move. onClick
                                    // sees isIllegalMove and does not flip them.
                                    if(p <= 10){
                                        isWhiteMove = true;
                                        isBlackMove = false;
                                    }
                                    if(p > 10){
                                        isWhiteMove = false;
                                        isBlackMove = true;
                                    }

                                    check_text.setText(" That is an illegal move!");
                                }
                                // Marks the move as done, so the rest of the scan ignores the
                                // piece at its new cell.
                                n++;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the row of the first cell, in row-major order, whose piece carries tag p. It returns
     * 0 when no piece does, which looks the same as a match in row 0.
     */
    public int findx(int p){
        for(int i = 0; i < pos.length; i++){
            for(int k = 0; k < pos[i].length; k++){
                if(pos[i][k] != null){
                    if ((int)pos[i][k].getTag() == p){
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Column counterpart of findx(int). The scan stops at the same first match, so findx and findy
     * called with one tag give one cell; it also returns 0 when the tag is absent.
     */
    public int findy(int p){
        for(int i = 0; i < pos.length; i++){
            for(int k = 0; k < pos[i].length; k++){
                if(pos[i][k] != null){
                    if ((int)pos[i][k].getTag() == p){
                        return k;
                    }
                }
            }
        }
        return 0;
    }

    // marks the move as illegal when it leaves the own king attacked,
    // or as a discovered check when it uncovers an attack on the other king
    public void find_Illegal_move(){
        // Every occupied cell except the moved piece is treated as a possible attacker. Kings (10
        // and 20) fall outside both the p < 10 and the p > 10 branches, so they are never counted
        // as attackers. The flags are only ever set to true here: onClick clears isIllegalMove
        // beforehand, and update clears isDisovery after reading it.
        for(int i = 0; i < pos.length; i++) {
            for (int k = 0; k < pos[i].length; k++) {
                if (pos[i][k] != null) {
                    if(pos[i][k] != chess_piece) {
                        int p = (int) pos[i][k].getTag();
                        // Pieces tagged below 10 are tested only against the king tagged 20. If
                        // white is moving, such an attack comes from a piece that did not move,
                        // which is a discovered check. If black is moving, black has left its own
                        // king attacked and the move is illegal.
                        if (p < 10) {
                            //----------------pawn first---------------------
                            if (p == 1) {
                                // A tag 1 pawn attacks the two cells one row nearer row 0. A pawn
                                // on row 0 attacks nothing, and a pawn on column 0 or 7 has only
                                // one such cell, hence the edge guards. A pawn at (3, 4) attacks
                                // (2, 3) and (2, 5).
                                if (!(i == 0)) {
                                    if (!(k == 0)) {

                                        if ((pos[i - 1][k - 1] != null)) {
                                            if ((int) pos[i - 1][k - 1].getTag() == 20) {
                                                if (isWhiteMove == true) {
                                                    isDisovery = true;
                                                }
                                                if (isBlackMove == true) {
                                                    isIllegalMove = true;

                                                }
                                            }
                                        }
                                    }
                                    // Right-hand diagonal of the same pawn; on column 7 it would
                                    // fall off the board, so it is skipped there.
                                    if (!(k == 7)) {

                                        if (pos[i - 1][k + 1] != null) {
                                            if ((int) pos[i - 1][k + 1].getTag() == 20) {
                                                if (isWhiteMove == true) {
                                                    isDisovery = true;
                                                }
                                                if (isBlackMove == true) {
                                                    isIllegalMove = true;

                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                //----------------bishop and queen diagonals-----------------
                                if ((p == 4) || (p == 8)) {
                                    // Each diagonal ray steps m = 1 to 7 cells out and stops at
                                    // the board edge or at the first occupied cell, whatever that
                                    // cell holds, so any piece in between shields the king. This
                                    // ray runs up and to the right: from (4, 2) it visits (3, 3),
                                    // (2, 4), (1, 5) and (0, 6), then leaves the board.
                                    for(int m = 1; m < 8; m++){
                                        int j = i - m;
                                        int h = k + m;
                                        if(j < 0){
                                            break;
                                        }
                                        if(h > 7){
                                            break;
                                        }
                                        if(pos[j][h] != null){
                                            int des_tag = (int)pos[j][h].getTag();
                                            if(((int)pos[i][k].getTag() < 10)) {
                                                if (des_tag == 20) {
                                                    if (isWhiteMove == true) {
                                                        isDisovery = true;
                                                    }
                                                    if (isBlackMove == true) {
                                                        isIllegalMove = true;
                                                    }
                                                }
                                            }
                                            // The break sits outside the king test, so any piece,
                                            // friend or foe, ends the ray.
                                            break;
                                        }
                                    }
                                    // Down and to the left: the row index grows and the column
                                    // index shrinks.
                                    for(int m = 1; m < 8; m++){
                                        int j = i + m;
                                        int h = k - m;
                                        if(j > 7){
                                            break;
                                        }
                                        if(h < 0){
                                            break;
                                        }
                                        if(pos[j][h] != null){
                                            int des_tag = (int)pos[j][h].getTag();
                                            if(((int)pos[i][k].getTag() < 10)) {
                                                if (des_tag == 20) {
                                                    if (isWhiteMove == true) {
                                                        isDisovery = true;
                                                    }
                                                    if (isBlackMove == true) {
                                                        isIllegalMove = true;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                    // Down and to the right; the ray stops at row 7 or column 7.
                                    for(int m = 1; m < 8; m++){
                                        int j = i + m;
                                        int h = k + m;
                                        if(j > 7){
                                            break;
                                        }
                                        if(h > 7){
                                            break;
                                        }
                                        if(pos[j][h] != null){
                                            int des_tag = (int)pos[j][h].getTag();
                                            if(((int)pos[i][k].getTag() < 10)) {
                                                if (des_tag == 20) {
                                                    if (isWhiteMove == true) {
                                                        isDisovery = true;
                                                    }
                                                    if (isBlackMove == true) {
                                                        isIllegalMove = true;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                    // Up and to the left; the ray stops at row 0 or column 0.
                                    for(int m = 1; m < 8; m++){
                                        int j = i - m;
                                        int h = k - m;
                                        if(j < 0){
                                            break;
                                        }
                                        if(h < 0){
                                            break;
                                        }
                                        if(pos[j][h] != null){
                                            int des_tag = (int) pos[j][h].getTag();
                                            if (((int) pos[i][k].getTag() < 10)) {
                                                if (des_tag == 20) {
                                                    if (isWhiteMove == true) {
                                                        isDisovery = true;
                                                    }
                                                    if (isBlackMove == true) {
                                                        isIllegalMove = true;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                                //------------------rook and queen lines----------------------------
                                if ((p == 5) || (p == 8)) {
                                    // Straight lines for rook and queen. The upward ray is bounded
                                    // by j <= i, which keeps i - j at 0 or above; from row 3 it
                                    // tries (2, k), (1, k) and (0, k).
                                    for (int j = 1; j <= i; j++) {
                                        if((i - j) < 0){
                                            break;
                                        }
                                        if(pos[i - j][k] == null){
                                        }
                                        else{
                                            int des_tag = (int)pos[i - j][k].getTag();
                                            if (((int) pos[i][k].getTag() < 10)) {
                                                if (des_tag == 20) {
                                                    if (isWhiteMove == true) {
                                                        isDisovery = true;
                                                    }
                                                    if (isBlackMove == true) {
                                                        isIllegalMove = true;
                                                    }
                                                }
                                            }

                                            break;
                                        }
                                    }

                                    // Leftward along the same row, stopping at column 0 or at the
                                    // first piece.
                                    for (int c = 1; c < 8; c++) {
                                        if((k - c) < 0){
                                            break;
                                        }
                                        int j = k - c;
                                        if (pos[i][j] == null) {
                                        }
                                        else{
                                            int des_tag = (int) pos[i][j].getTag();
                                            if (((int) pos[i][k].getTag() < 10)) {
                                                if (des_tag == 20) {
                                                    if (isWhiteMove == true) {
                                                        isDisovery = true;
                                                    }
                                                    if (isBlackMove == true) {
                                                        isIllegalMove = true;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }

                                    // Rightward along the row; the else branch breaks out at the
                                    // first column past 7.
                                    for (int f = 1; f < 8; f++) {
                                        if (!((k + f) > 7)) {
                                            int h = k + f;
                                            if (pos[i][h] == null) {
                                            }
                                            else{
                                                int des_tag = (int) pos[i][h].getTag();
                                                if (((int) pos[i][k].getTag() < 10)) {
                                                    if (des_tag == 20) {
                                                        if (isWhiteMove == true) {
                                                            isDisovery = true;
                                                        }
                                                        if (isBlackMove == true) {
                                                            isIllegalMove = true;
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }

                                    // Downward toward row 7, with the same stop rules as the other
                                    // rays.
                                    for (int v = 1; v < 8; v++) {
                                        if (!((i + v) > 7)) {
                                            int w = i + v;
                                            if (pos[w][k] != null) {
                                                int des_tag = (int) pos[w][k].getTag();
                                                if (((int) pos[i][k].getTag() < 10)) {
                                                    if (des_tag == 20) {
                                                        if (isWhiteMove == true) {
                                                            isDisovery = true;
                                                        }
                                                        if (isBlackMove == true) {
                                                            isIllegalMove = true;
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                                //-----------------------Knight check-----------------------
                                if (p == 3) {
                                    // Eight knight jumps, as (vertical[n], horizontal[n]) pairs:
                                    // (2, 1), (1, 2), (-1, 2), (-2, 1), (-2, -1), (-1, -2), (1,
                                    // -2) and (2, -1). From (0, 1) only (2, 2), (1, 3) and (2, 0)
                                    // stay on the board.
                                    int[] horizontal = {1, 2, 2, 1, -1, -2, -2, -1};
                                    int[] vertical = {2, 1, -1, -2, -2, -1, 1, 2};
                                    for (int n = 0; n < horizontal.length; n++) {
                                        if(i + vertical[n] >= 0 && i + vertical[n] <= 7){
                                            if(k + horizontal[n] >= 0 && k + horizontal[n] <= 7){
                                                if(pos[i + vertical[n]][k + horizontal[n]] != null ){
                                                    int des_tag =  (int)pos[i + vertical[n]][k + horizontal[n]].getTag();
                                                    // A jump passes over pieces in between, so unlike
                                                    // the rays there is no blocker test.
                                                    if((p == 3) && (des_tag == 20)){
                                                        if (isWhiteMove == true) {
                                                            isDisovery = true;
                                                        }
                                                        if (isBlackMove == true) {
                                                            isIllegalMove = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                       }

                       // Mirror branch for pieces tagged above 10, tested only against the king
                       // tagged 10. If white is moving, the move is illegal; if black is moving,
                       // it gives a discovered check.
                       if (p > 10){
                            if (p == 11) {
                                // A tag 11 pawn attacks one row nearer row 7, so a pawn already on
                                // row 7 attacks nothing. From (2, 4) the cells are (3, 3) and (3,
                                // 5).
                                if (!(i == 7)) {
                                    if (!(k == 0)) {
                                        if (pos[i + 1][k - 1] != null) {


                                            if ((int) pos[i + 1][k - 1].getTag() == 10) {
                                                if (isWhiteMove == true) {
                                                    isIllegalMove = true;

                                                }
                                                if (isBlackMove == true) {
                                                    isDisovery = true;
                                                }
                                            }
                                        }
                                    }
                                    if (!(k == 7)) {
                                        if (pos[i + 1][k + 1] != null) {

                                            if ((int) pos[i + 1][k + 1].getTag() == 10) {
                                                if (isWhiteMove == true) {
                                                    isIllegalMove = true;

                                                }
                                                if (isBlackMove == true) {
                                                    isDisovery = true;

                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                //----------------bishop and queen diagonals-----------------
                               if ((p == 14) || (p == 18)) {
                                    // Same four diagonal rays as for the other side, each stopping
                                    // at the first occupied cell or at the edge.
                                    for(int m = 1; m < 8; m++){
                                        int j = i - m;
                                        int h = k + m;
                                        if(j < 0){
                                            break;
                                        }
                                        if(h > 7){
                                            break;
                                        }
                                        if(pos[j][h] != null){
                                            int des_tag = (int)pos[j][h].getTag();
                                            if(((int)pos[i][k].getTag() > 10)) {
                                                if (des_tag == 10) {
                                                    if (isWhiteMove == true) {
                                                        isIllegalMove = true;

                                                    }
                                                    if (isBlackMove == true) {
                                                        isDisovery = true;

                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                   // Down and to the left, toward row 7 and column 0.
                                   for(int m = 1; m < 8; m++){
                                       int j = i + m;
                                       int h = k - m;
                                       if(j > 7){
                                           break;
                                       }
                                       if(h < 0){
                                           break;
                                       }
                                       if(pos[j][h] != null){
                                           int des_tag = (int)pos[j][h].getTag();
                                           if(((int)pos[i][k].getTag() > 10)) {
                                               if (des_tag == 10) {
                                                   if (isWhiteMove == true) {
                                                       isIllegalMove = true;

                                                   }
                                                   if (isBlackMove == true) {
                                                       isDisovery = true;

                                                   }
                                               }
                                           }
                                           break;
                                       }
                                   }
                                   // Down and to the right.
                                   for(int m = 1; m < 8; m++){
                                       int j = i + m;
                                       int h = k + m;
                                       if(j > 7){
                                           break;
                                       }
                                       if(h > 7){
                                           break;
                                       }
                                       if(pos[j][h] != null){
                                           int des_tag = (int)pos[j][h].getTag();
                                           if(((int)pos[i][k].getTag() > 10)) {
                                               if (des_tag == 10) {
                                                   if (isWhiteMove == true) {
                                                       isIllegalMove = true;

                                                   }
                                                   if (isBlackMove == true) {
                                                       isDisovery = true;

                                                   }
                                               }
                                           }
                                           break;
                                       }
                                   }
                                    // Up and to the left.
                                    for(int m = 1; m < 8; m++){
                                        int j = i - m;
                                        int h = k - m;
                                        if(j < 0){
                                            break;
                                        }
                                        if(h < 0){
                                            break;
                                        }
                                        if(pos[j][h] != null){
                                            int des_tag = (int) pos[j][h].getTag();
                                            if (((int) pos[i][k].getTag() > 10)) {
                                                if (des_tag == 10) {
                                                    if (isWhiteMove == true) {
                                                        isIllegalMove = true;
                                                    }
                                                    if (isBlackMove == true) {
                                                        isDisovery = true;
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                               }
                                //------------------rook and queen lines----------------------------
                                if ((p == 15) || (p == 18)) {
                                   // Upward ray; from row 0 the loop body never runs.
                                   for (int j = 1; j <= i; j++) {
                                       if((i - j) < 0){
                                           break;
                                       }
                                       if(pos[i - j][k] == null){
                                       }
                                       else{
                                           int des_tag = (int)pos[i - j][k].getTag();
                                           if (((int) pos[i][k].getTag() > 10)) {
                                                   if (des_tag == 10) {
                                                       if (isWhiteMove == true) {
                                                           isIllegalMove = true;
                                                       }
                                                       if (isBlackMove == true) {
                                                           isDisovery = true;
                                                       }
                                                   }
                                           }

                                           break;
                                       }
                                   }
                                   // Leftward ray along the row.
                                   for (int c = 1; c < 8; c++) {
                                       if((k - c) < 0){
                                           break;
                                       }
                                       int j = k - c;
                                       if (pos[i][j] == null) {
                                       }
                                       else{
                                           int des_tag = (int) pos[i][j].getTag();
                                           if (((int) pos[i][k].getTag() > 10)) {
                                                   if (des_tag == 10) {
                                                       if (isWhiteMove == true) {
                                                           isIllegalMove = true;
                                                       }
                                                       if (isBlackMove == true) {
                                                           isDisovery = true;
                                                       }
                                                   }
                                           }
                                           break;
                                       }
                                   }

                                   // Rightward ray; it ends at the first column past 7 or at the
                                   // first piece.
                                   for (int f = 1; f < 8; f++) {
                                       if (!((k + f) > 7)) {
                                           int h = k + f;
                                           if(pos[i][h] == null){
                                           }

                                           else{
                                               int des_tag = (int) pos[i][h].getTag();
                                               if (((int) pos[i][k].getTag() > 10)) {
                                                       if (des_tag == 10) {
                                                           if (isWhiteMove == true) {
                                                               isIllegalMove = true;
                                                           }
                                                           if (isBlackMove == true) {
                                                               isDisovery = true;
                                                           }
                                                   }
                                               }
                                               break;

                                           }
                                       } else {
                                           break;
                                       }
                                   }
                                   // Downward ray toward row 7.
                                   for (int v = 1; v < 8; v++) {
                                       if (!((i + v) > 7)) {
                                           int w = i + v;
                                           if (pos[w][k] != null) {
                                               int des_tag = (int) pos[w][k].getTag();
                                               if (((int) pos[i][k].getTag() > 10)) {
                                                   if (des_tag == 10) {
                                                       if (isWhiteMove == true) {
                                                           isIllegalMove = true;
                                                       }
                                                       if (isBlackMove == true) {
                                                           isDisovery = true;
                                                       }
                                                   }
                                               }
                                               break;
                                           }
                                       } else {
                                           break;
                                       }
                                   }

                               }
                                //-----------------------Knight check-----------------------
                                if (p == 13) {
                                    // The same eight jumps as the tag 3 knight, tested against the
                                    // king tagged 10.
                                    int[] horizontal = {1, 2, 2, 1, -1, -2, -2, -1};
                                    int[] vertical = {2, 1, -1, -2, -2, -1, 1, 2};
                                    for (int n = 0; n < horizontal.length; n++) {
                                        if(i + vertical[n] >= 0 && i + vertical[n] <= 7){
                                            if(k + horizontal[n] >= 0 && k + horizontal[n] <= 7){
                                                if(pos[i + vertical[n]][k + horizontal[n]] != null ){
                                                    int des_tag =  (int)pos[i + vertical[n]][k + horizontal[n]].getTag();
                                                    if((p == 13) && (des_tag == 10)){
                                                        if (isWhiteMove == true) {
                                                            isIllegalMove = true;
                                                        }
                                                        if (isBlackMove == true) {
                                                            isDisovery = true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                           }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the board display between moves. Every marker square is hidden and every piece's
     * background is made transparent, which also removes a red check highlight and any selection
     * colour. It indexes pos using the dimensions of spots, so both grids must have the same
     * shape.
     */
    public void clean(){
        for(int u = 0; u < spots.length; u ++){
            for(int l = 0; l < spots[u].length; l ++){
                if(spots[u][l] != null){
                    spots[u][l].setVisibility(View.INVISIBLE);

                }
                if(pos[u][l] != null) {
                    pos[u][l].setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Looks only at the piece just moved, at (x, y), so update must have run first; attacks by
     * other pieces are found by find_Illegal_move. For each king the piece reaches, it sets the
     * matching check flag, shows the check text and turns that king's background red. It never
     * clears a flag.
     */
    public void find_check(){
        // Tag of the moved piece. A king tag matches none of the branches below, so a king move
        // gives no check from here.
        int p = (int)pos[x][y].getTag();
        // Tag 1 pawn: the two forward diagonals toward row 0. Landing on (1, 3), it tests (0, 2)
        // and (0, 4) for the king tagged 20.
        if(p == 1){
            if(x != 0){
                if(y != 0){
                    if((pos[x - 1][y - 1] != null) && ((int)pos[x - 1][y - 1].getTag() == 20)){
                        check_text.setText("Check !");
                        pos[x - 1][y - 1].setBackgroundColor(Color.RED);
                        isBlackKingCheck = true;
                    }
                }
                if(y != 7){
                    if((pos[x - 1][y + 1] != null) && ((int)pos[x - 1][y + 1].getTag() == 20)){
                        check_text.setText("Check !");
                        isBlackKingCheck = true;
                        pos[x - 1][y + 1].setBackgroundColor(Color.RED);
                    }
                }
            }
        }
        else if(p == 11){
            // The tag 11 pawn mirrors this one row nearer row 7, against the king tagged 10.
            if(x != 7){
                if(y != 0){
                    if((pos[x + 1][y - 1] != null) && ((int)pos[x + 1][y - 1].getTag() == 10)){
                        check_text.setText("Check !");
                        isWhiteKingCheck = true;
                        pos[x + 1][y - 1].setBackgroundColor(Color.RED);
                    }
                }
                if(y != 7){
                    if((pos[x + 1][y + 1]) != null && ((int)pos[x + 1][y + 1].getTag() == 10 )){
                        check_text.setText("Check !");
                        isWhiteKingCheck = true;
                        pos[x + 1][y + 1].setBackgroundColor(Color.RED);
                    }
                }
            }
        }
        // knight
        else if((p == 3) || (p == 13)) {
            // Same eight jumps as in find_Illegal_move. p decides which king tag counts, so a
            // knight never flags its own king.
            int[] vertical = {2, 1, -1, -2, -2, -1, 1, 2};
            int[] horizontal = {1, 2, 2, 1, -1, -2, -2, -1};
            for (int n = 0; n < horizontal.length; n++) {
                if (x + vertical[n] >= 0 && x + vertical[n] <= 7) {
                    if (y + horizontal[n] >= 0 && y + horizontal[n] <= 7) {
                        if (pos[x + vertical[n]][y + horizontal[n]] != null) {
                            int des_tag = (int) pos[x + vertical[n]][y + horizontal[n]].getTag();
                            if ((p == 3) && (des_tag == 20)) {
                                check_text.setText("Check !");
                                isBlackKingCheck = true;
                                pos[x + vertical[n]][y + horizontal[n]].setBackgroundColor(Color.RED);

                            }
                            if ((p == 13) && (des_tag == 10)) {
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[x + vertical[n]][y + horizontal[n]].setBackgroundColor(Color.RED);
                            }
                        }
                    }
                }
            }
        }
        else{
            // bishop and queen diagonals
            if((p == 4) || (p == 8) || (p == 14) || (p == 18)) {
                // Each ray below stops at the first occupied cell. The moved piece's tag picks the
                // side: below 10 it can check the king tagged 20, above 10 the king tagged 10. The
                // queen (8 or 18) is tested both here and in the straight-line block.
                for(int m = 1; m < 8; m++){
                    int j = x - m;
                    int h = y + m;
                    if(j < 0){
                        break;
                    }
                    if(h > 7){
                        break;
                    }
                    if(pos[j][h] == null){
                    }
                    else{
                        int des_tag = (int)pos[j][h].getTag();
                        if(((int)pos[x][y].getTag() < 10)) {
                            if (des_tag == 20) {
                                check_text.setText("Check !");
                                isBlackKingCheck = true;
                                pos[j][h].setBackgroundColor(Color.RED);
                            }
                        }
                        if(((int)pos[x][y].getTag() > 10)) {
                            if (des_tag == 10) {
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[j][h].setBackgroundColor(Color.RED);
                            }
                        }
                        // Any piece blocks the ray, king or not.
                        break;
                    }
                }
                // Down and to the left.
                for(int m = 1; m < 8; m++){
                    int j = x + m;
                    int h = y - m;
                    if(j > 7){
                        break;
                    }
                    if(h < 0){
                        break;
                    }
                    //if empty skip move
                    if(pos[j][h] == null){
                    }
                    else{
                        int des_tag = (int)pos[j][h].getTag();
                        if(((int)pos[x][y].getTag() < 10)){
                            if (des_tag == 20) {
                                isBlackKingCheck = true;
                                check_text.setText("Check !");
                                pos[j][h].setBackgroundColor(Color.RED);
                            }
                        }
                        if(((int)pos[x][y].getTag() > 10)){
                            if (des_tag == 10) {
                                isWhiteKingCheck = true;
                                check_text.setText("Check !");
                                pos[j][h].setBackgroundColor(Color.RED);
                            }
                        }
                        break;
                    }
                }
                // Down and to the right.
                for(int m = 1; m < 8; m++){
                    int j = x + m;
                    int h = y + m;
                    if(j > 7){
                        break;
                    }
                    if(h > 7){
                        break;
                    }
                    if(pos[j][h] == null){
                    }
                    else{
                        int des_tag = (int)pos[j][h].getTag();
                        if(((int)pos[x][y].getTag() < 10)){
                            if (des_tag == 20) {
                                check_text.setText("Check !");
                                isBlackKingCheck = true;
                                pos[j][h].setBackgroundColor(Color.RED);
                            }
                        }
                        if(((int)pos[x][y].getTag() > 10)){
                            if (des_tag == 10) {
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[j][h].setBackgroundColor(Color.RED);
                            }
                        }
                        break;
                    }
                }
                // Up and to the left.
                for(int m = 1; m < 8; m++) {
                    int j = x - m;
                    int h = y - m;
                    if(j < 0){
                        break;
                    }
                    if(h < 0){
                        break;
                    }
                    if(pos[j][h] == null){
                    }
                    else{
                        int des_tag = (int)pos[j][h].getTag();
                        if(((int)pos[x][y].getTag() < 10)){
                            if (des_tag == 20) {
                                check_text.setText("Check !");
                                isBlackKingCheck = true;
                                pos[j][h].setBackgroundColor(Color.RED);
                            }
                        }
                        if(((int)pos[x][y].getTag() > 10)){
                            if (des_tag == 10) {
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[j][h].setBackgroundColor(Color.RED);
                            }
                        }
                        break;
                    }
                }
            }
            // rook and queen lines; the lesson texts only follow a rook move
            if((p == 5) || (p == 8) || (p == 15) || (p == 18)) {
                // s limits the three remaining straight rays to at most 7 steps; the upward ray is
                // limited by x itself.
                int s = 8;
                for (int j = 1; j <= x; j++) {
                    if(x - j < 0){
                        break;
                    }
                    if(pos[x - j][y] == null){
                    }
                    else{
                        int des_tag = (int)pos[x - j][y].getTag();
                        if(((int)pos[x][y].getTag() < 10)){
                            if (des_tag == 20) {
                                check_text.setText("Check !");
                                isBlackKingCheck = true;
                                pos[x - j][y].setBackgroundColor(Color.RED);
                            }
                        }
                        if(((int)pos[x][y].getTag() > 10)){
                            if (des_tag == 10) {
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[x - j][y].setBackgroundColor(Color.RED);
                            }
                        }
                        break;
                    }
                }
                // Leftward ray along the row, ending at column 0 or at the first piece.
                for (int j = 1; j < s; j++) {

                        if ((y - j) < 0) {
                            break;
                        }
                        if (pos[x][y - j] == null) {
                        } else {
                            int des_tag = (int) pos[x][y - j].getTag();
                            if (((int) pos[x][y].getTag() < 10)) {
                                if (des_tag == 20) {
                                    check_text.setText("Check !");
                                    isBlackKingCheck = true;
                                    pos[x][y - j].setBackgroundColor(Color.RED);
                                }
                            }
                            if (((int) pos[x][y].getTag() > 10)) {
                                if (des_tag == 10) {
                                    check_text.setText("Check !");
                                    isWhiteKingCheck = true;
                                    pos[x][y - j].setBackgroundColor(Color.RED);
                                }
                            }
                            break;
                        }
                }
                    // Rightward ray. Besides flagging a check, it can complete king lesson step 2
                    // when a tag 5 rook checks the king tagged 20 sitting to its right in the same
                    // row.
                    for (int j = 1; j < s; j++) {
                        if (!((y + j) > 7)) {
                            if(pos[x][y + j] == null){
                            }
                            else{
                                int des_tag = (int) pos[x][y + j].getTag();
                                if (((int) pos[x][y].getTag() < 10)) {
                                    if (des_tag == 20) {
                                        check_text.setText("Check !");
                                        isBlackKingCheck = true;
                                        pos[x][y + j].setBackgroundColor(Color.RED);
                                    }
                                    // lesson_num moves to 3 here, so another such check later in
                                    // the lesson no longer matches and the text is not shown
                                    // again.
                                    if((des_tag == 20) && (p == 5) && (piece_name.equals("King")) && (lesson_num == 2)){
                                        text_des.setText(" Good job! The king is in check because your rook can move to the king's position on your next turn." +
                                                " Because the king is in check, the king must move out of check. Guess a position where the king can move and not be in check ");
                                        lesson_num += 1;
                                        next.setVisibility(View.VISIBLE);
                                        star = 1;
                                    }
                                }
                                if (((int) pos[x][y].getTag() > 10)) {
                                    if (des_tag == 10) {
                                        check_text.setText("Check !");
                                        isWhiteKingCheck = true;
                                        pos[x][y + j].setBackgroundColor(Color.RED);
                                    }
                                }
                                break;
                            }
                        }
                        else{
                            break;
                        }
                    }
                    // Downward ray toward row 7.
                    for (int j = 1; j < s; j++) {
                        if (!((x + j) > 7)) {

                            if(pos[x + j][y] == null){
                            } else{
                                int des_tag = (int) pos[x + j][y].getTag();
                                if (((int) pos[x][y].getTag() < 10)) {
                                    if (des_tag == 20) {
                                        isBlackKingCheck = true;
                                        check_text.setText("Check !");
                                        pos[x + j][y].setBackgroundColor(Color.RED);
                                        // At lesson step 7, a tag 5 rook checking the king tagged
                                        // 20 below it shows the checkmate text and advances the
                                        // lesson to step 8.
                                        if((p == 5) && (lesson_num == 7) ){
                                            text_des.setText( " Good job! The king is in checkmate because your rook can move to the king's position on " +
                                                    "your next turn, which means the king is in check. Also, the king cannot upwards or downwards, because the rook can still move to the king's position." +
                                                    " If the king moves to the left, the queen can move to the king's position, so the king will be in check no matter what place " +
                                                    "the enemy moves the king.");
                                            lesson_num += 1;
                                            next.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                if (((int) pos[x][y].getTag() > 10)) {
                                    if (des_tag == 10) {
                                        isWhiteKingCheck = true;
                                        check_text.setText("Check !");
                                        pos[x + j][y].setBackgroundColor(Color.RED);
                                    }
                                }
                                break;
                            }
                        }
                        else{
                            break;
                        }
                    }
            }
        }

        // attacking_piece is set to the moved piece whenever either check flag is true at this
        // point.
        if(isBlackKingCheck || isWhiteKingCheck){
            attacking_piece = pos[x][y];
        }
    }
    /**
     * Updates screen positions after a legal move. If isCastle is set and the king has just landed
     * on a castling square, the matching corner rook is moved both in pos and on screen. The moved
     * piece's image is then placed on the clicked square. It relies on x and y being the king's
     * new cell, as set by update.
     */
    public void switch_pos(){

        if(isCastle) {
            // King side for the row 7 pieces. The king lands on column 6, the rook from copy[7][7]
            // moves to column 5 (y - 1), and its old cell at column 7 (y + 1) is emptied.
            if (rook == copy[7][7]) {
                if (spot == spots[7][6]) {
                    // The target square is made visible while its screen position is read and
                    // hidden again afterwards. The rook image is placed 0.6 of a square height
                    // above that point.
                    spots[x][y - 1].setVisibility(View.VISIBLE);

                    int[] location = new int[2];
                    float x_loc;
                    float y_loc;
                    spots[x][y - 1].getLocationOnScreen(location);
                    x_loc = location[0];
                    y_loc = location[1];
                    y_loc = (float) (y_loc - (spots[x][y - 1].getHeight() * .6));
                    rook.setX(x_loc);
                    rook.setY(y_loc);
                    pos[x][y - 1] = rook;
                    pos[x][y + 1] = null;
                    spots[x][y - 1].setVisibility(View.INVISIBLE);
                    // In this method isCastle is cleared only when one of the four cases matches,
                    // and each case also adds one to the king's and that rook's move counters.
                    isCastle = false;
                    white_king_moves += 1;
                    w_right_moves += 1;
                }
            }
             // Queen side for row 7. The king lands on column 2, and the rook moves from column 0
             // (y - 2) to column 3 (y + 1).
             if (rook == copy[7][0]) {
                if (spot == spots[7][2]) {
                    spots[x][y + 1].setVisibility(View.VISIBLE);

                    int[] location = new int[2];
                    float x_loc;
                    float y_loc;
                    spots[x][y + 1].getLocationOnScreen(location);
                    x_loc = location[0];
                    y_loc = location[1];
                    y_loc = (float) (y_loc - (spots[x][y + 1].getHeight() * .6));
                    rook.setX(x_loc);
                    rook.setY(y_loc);
                    pos[x][y + 1] = rook;
                    pos[x][y - 2] = null;
                    spots[x][y + 1].setVisibility(View.INVISIBLE);
                    isCastle = false;
                    white_king_moves += 1;
                    w_left_moves += 1;
                }
            }if (rook == copy[0][7]) {

                // King side for the row 0 pieces: the same layout as row 7, but using the row 0
                // king and rook counters.
                if (spot == spots[0][6]) {
                    spots[x][y - 1].setVisibility(View.VISIBLE);

                    int[] location = new int[2];
                    float x_loc;
                    float y_loc;
                    spots[x][y - 1].getLocationOnScreen(location);
                    x_loc = location[0];
                    y_loc = location[1];
                    y_loc = (float) (y_loc - (spots[x][y - 1].getHeight() * .6));
                    rook.setX(x_loc);
                    rook.setY(y_loc);
                    pos[x][y - 1] = rook;
                    pos[x][y + 1] = null;
                    spots[x][y - 1].setVisibility(View.INVISIBLE);
                    isCastle = false;
                    b_king_moves += 1;
                    b_right_moves += 1;
                }
            }
             if (rook == copy[0][0]) {

                // Queen side for row 0: the rook moves from column 0 to column 3 beside the king
                // on column 2.
                if (spot == spots[0][2]) {
                    spots[x][y + 1].setVisibility(View.VISIBLE);

                    int[] location = new int[2];
                    float x_loc;
                    float y_loc;
                    spots[x][y + 1].getLocationOnScreen(location);
                    x_loc = location[0];
                    y_loc = location[1];
                    y_loc = (float) (y_loc - (spots[x][y + 1].getHeight() * .6));
                    rook.setX(x_loc);
                    rook.setY(y_loc);
                    pos[x][y + 1] = rook;
                    pos[x][y - 2] = null;
                    spots[x][y + 1].setVisibility(View.INVISIBLE);
                    isCastle = false;
                    b_king_moves += 1;
                    b_left_moves += 1;
                }
            }

        }

        // The moved piece's image is placed at the clicked square's screen position, lifted by 0.6
        // of the square's height. getLocationOnScreen fills location with the x coordinate first
        // and the y coordinate second.
        int[] location = new int[2];
        float x_loc;
        float y_loc;
        spot.getLocationOnScreen(location);
        x_loc = location[0];
        y_loc = location[1];
        y_loc = (float) (y_loc - (spot.getHeight() * .6));
        chess_piece.setX(x_loc);
        chess_piece.setY(y_loc);
    }

    /**
     * Row of the cell holding this exact button, compared by reference. Returns 0 when the button
     * is absent, which looks the same as a match in row 0.
     */
    public int findx(ImageButton p){
        for(int i = 0; i < pos.length; i++){
            for(int k = 0; k < pos[i].length; k++){
                if (pos[i][k] == p){
                    return i;
                }
            }
        }
        return 0;
    }
    /**
     * Column of the cell holding this exact button; returns 0 when it is absent.
     */
    public int findy(ImageButton p){
        for(int i = 0; i < pos.length; i++){
            for(int k = 0; k < pos[i].length; k++){
                if (pos[i][k] == p){
                    return k;
                }
            }
        }
        return 0;
    }


    // checks if move gets rid of check
    public void confirm_check(int piece){
        // Sets still_check when any piece other than the moved one attacks either king, whichever
        // side is actually in check. It never sets the flag back to false, so the caller resets it
        // first.
        int p;
        for(int i = 0; i < pos.length; i ++){
            for(int k = 0; k < pos[i].length; k ++) {
                if((pos[i][k] != null) && ( pos[i][k] != chess_piece)) {

                    p = (int) pos[i][k].getTag();
                    // These locals shadow the fields x and y, so the destination that update
                    // stored is left untouched. Since each button sits in only one cell, findx and
                    // findy return this loop's own i and k.
                    int x = findx(pos[i][k]);
                    int y = findy(pos[i][k]);
                    // A tag 1 pawn attacks toward row 0; any hit on the king tagged 20 keeps the
                    // check.
                    if (p == 1) {
                        if (!(x == 0)) {
                            if (!(y == 0)) {

                                if ((pos[x - 1][y - 1] != null)) {
                                    if ((int) pos[x - 1][y - 1].getTag() == 20) {
                                        still_check = true;

                                    }
                                }
                            }
                            if (!(y == 7)) {

                                if (pos[x - 1][y + 1] != null) {
                                    if ((int) pos[x - 1][y + 1].getTag() == 20) {
                                        still_check = true;

                                    }
                                }
                            }
                        }
                    }
                    // The else below belongs to this tag 11 test, so tag 1 also falls into it but
                    // matches none of the inner branches.
                    if (p == 11) {
                        if (!(x == 7)) {
                            if (!(y == 0)) {
                                if (pos[x + 1][y - 1] != null) {
                                    if ((int) pos[x + 1][y - 1].getTag() == 10) {
                                        still_check = true;
                                    }
                                }
                            }
                            if (!(y == 7)) {
                                if (pos[x + 1][y + 1] != null) {
                                    if (((int) pos[x + 1][y + 1].getTag() == 10)) {
                                        still_check = true;
                                    }
                                }
                            }
                        }
                    } else {
                        // bishop and queen diagonals
                        if ((p == 4) || (p == 8) || (p == 14) || (p == 18)) {
                                // Diagonal rays, as in find_check. The attacker's tag decides
                                // which king counts, and the first piece met ends each ray.
                                for (int n = 1; n < 8; n++) {
                                    int j = x - n;
                                    int h = y + n;
                                    if (j < 0) {
                                        break;
                                    }
                                    if (h > 7) {
                                        break;
                                    }
                                    if (pos[j][h] == null) {
                                    } else {
                                        int des_tag = (int) pos[j][h].getTag();
                                        if (((int) pos[x][y].getTag() < 10)) {
                                            if (des_tag == 20) {
                                                still_check = true;
                                            }
                                        }
                                        if (((int) pos[x][y].getTag() > 10)) {
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                }
                                for (int n = 1; n < 8; n++) {
                                    int j = x + n;
                                    int h = y - n;
                                    if (j > 7) {
                                        break;
                                    }
                                    if (h < 0) {
                                        break;
                                    }
                                    //if empty skip move
                                    if (pos[j][h] == null) {
                                    } else {
                                        int des_tag = (int) pos[j][h].getTag();
                                        if (((int) pos[x][y].getTag() < 10)) {
                                            if (des_tag == 20) {
                                                still_check = true;
                                            }
                                        }
                                        if (((int) pos[x][y].getTag() > 10)) {
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                }
                                for (int n = 1; n < 8; n++) {
                                    int j = x + n;
                                    int h = y + n;
                                    if (j > 7) {
                                        break;
                                    }
                                    if (h > 7) {
                                        break;
                                    }
                                    if (pos[j][h] == null) {
                                    } else {
                                        int des_tag = (int) pos[j][h].getTag();
                                        if (((int) pos[x][y].getTag() < 10)) {
                                            if (des_tag == 20) {
                                                still_check = true;
                                            }
                                        }
                                        if (((int) pos[x][y].getTag() > 10)) {
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                }
                                for (int n = 1; n < 8; n++) {
                                    int j = x - n;
                                    int h = y - n;
                                    if (j < 0) {
                                        break;
                                    }
                                    if (h < 0) {
                                        break;
                                    }
                                    if (pos[j][h] == null) {
                                    } else {
                                        int des_tag = (int) pos[j][h].getTag();
                                        if (((int) pos[x][y].getTag() < 10)) {
                                            if (des_tag == 20) {
                                                still_check = true;
                                            }
                                        }
                                        if (((int) pos[x][y].getTag() > 10)) {
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                }
                        }
                        // rook and queen lines
                        if ((p == 5) || (p == 8) || (p == 15) || (p == 18)) {
                                // Straight rays. From (5, 0) the upward ray tries rows 4 down to 0
                                // in column 0, while the leftward ray ends at once because column
                                // -1 is off the board.
                                int s = 8;
                                for (int n = 1; n <= x; n++) {
                                    if (x - n < 0) {
                                        break;
                                    }
                                    if (pos[x - n][y] == null) {
                                    } else {
                                        int des_tag = (int) pos[x - n][y].getTag();
                                        if (((int) pos[x][y].getTag() < 10)) {
                                            if (des_tag == 20) {
                                                still_check = true;
                                            }
                                        }
                                        if (((int) pos[x][y].getTag() > 10)) {
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                }

                                for (int n = 1; n < s; n++) {
                                    if ((y - n) < 0) {
                                        break;
                                    }
                                    if (pos[x][y - n] == null) {
                                    } else {
                                        int des_tag = (int) pos[x][y - n].getTag();
                                        if (((int) pos[x][y].getTag() < 10)) {
                                            if (des_tag == 20) {
                                                still_check = true;
                                            }
                                        }
                                        if (((int) pos[x][y].getTag() > 10)) {
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                }
                                for (int n = 1; n < s; n++) {
                                    if (y + n > 7) {
                                        break;
                                    }
                                    if (pos[x][y + n] == null) {
                                    } else {
                                        int des_tag = (int) pos[x][y + n].getTag();
                                        if (((int) pos[x][y].getTag() < 10)) {
                                            if (des_tag == 20) {
                                                still_check = true;
                                            }
                                        }
                                        if (((int) pos[x][y].getTag() > 10)) {
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                }
                                for (int n = 1; n < s; n++) {
                                    if (x + n > 7) {
                                        break;
                                    }
                                    if (pos[x + n][y] == null) {
                                    } else {
                                        int des_tag = (int) pos[x + n][y].getTag();
                                        if (((int) pos[x][y].getTag() < 10)) {
                                            if (des_tag == 20) {
                                                still_check = true;
                                            }
                                        }
                                        if (((int) pos[x][y].getTag() > 10)) {
                                            if (des_tag == 10) {
                                                still_check = true;
                                            }
                                        }
                                        break;
                                    }
                                }
                        }
                        // knight
                        if((p == 13) || (p == 3)) {
                            // Knight jumps with the same eight offsets. Tag 3 counts only against
                            // the king tagged 20, and tag 13 only against the king tagged 10.
                            int[] horizontal = {1, 2, 2, 1, -1, -2, -2, -1};
                            int[] vertical = {2, 1, -1, -2, -2, -1, 1, 2};
                            for (int n = 0; n < horizontal.length; n++) {
                                if (x + vertical[n] >= 0 && x + vertical[n] <= 7) {
                                    if (y + horizontal[n] >= 0 && y + horizontal[n] <= 7) {
                                        if (pos[x + vertical[n]][y + horizontal[n]] != null) {
                                            int des_tag = (int) pos[x + vertical[n]][y + horizontal[n]].getTag();
                                            if ((p == 3) && (des_tag == 20)) {
                                                still_check = true;

                                            }
                                            if ((p == 13) && (des_tag == 10)) {
                                                still_check = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }


}
