/*
 * Carries out a capture on the lesson chess board when an enemy piece is clicked, moving the
 * selected button onto the target's cell of the shared pos grid. onClick calls update, which
 * writes the move into pos, drops king-check flags that no longer hold, advances lesson progress
 * and undoes the move if find_Illegal_move finds the mover's own king attacked. Only for a kept
 * move does onClick then flip the turn flags, let switch_place move and remove buttons on screen,
 * and let find_check mark a check by the mover. Buttons carry Integer tags, and the code treats 10
 * and 20 as the two kings.
 */
package app.android.com.minichessapp;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

/**
 * Each instance binds one target button to one moving button. The board grid pos, the markers in
 * spots, the two piece sets, the turn flags, the check flags and the text views are inherited from
 * lesson, so every listener built on the same board reads and changes the same state.
 */
public class Lesson_attack extends lesson implements View.OnClickListener {

    /**
     * The enemy button this listener captures. Its cell in pos is the destination of the move, and
     * its tag is read once into enemyValue.
     */
    ImageButton attacked_piece;
    /**
     * The piece making the capture. Every scan finds it in pos by identity, not by tag, so two
     * buttons with equal tags are never confused with it.
     */
    ImageButton chess_piece;
    ImageButton boa;
    /**
     * Row in pos of the mover after update places it on the target's cell, set back to its
     * starting row if the move is undone; y holds the column the same way. find_check reads the
     * piece at pos[x][y], so both must point at the mover before it runs.
     */
    int x;
    int y;
    /**
     * The target's tag, read once when the listener is built; switch_place uses it to choose which
     * set loses the captured button.
     */
    int enemyValue;
    /**
     * The cast unboxes the target's tag at once, so building a listener for a button whose tag is
     * null or not an Integer throws here rather than during a click.
     */
    public Lesson_attack(ImageButton attacked_piece_arg, ImageButton chess_piece_arg, ImageButton boa_arg) {
        attacked_piece = attacked_piece_arg;
        chess_piece = chess_piece_arg;
        boa = boa_arg;
        // Until update finds the mover, x and y name row 0, column 0.
        x =0;
        y =0;
        enemyValue = (Integer) attacked_piece.getTag();

    }



    /**
     * Handles one capture click in a fixed order: drop the old target listeners, apply and test
     * the move in update, report a discovered check, flip the turn, reset king flags for a king
     * move, clear highlights, and then, for a kept move only, move the buttons on screen and look
     * for a check given by the mover.
     */
    @Override
    public void onClick(View v) {

        // Every button in attacked loses its click listener and the list is emptied before
        // anything else, so none of those buttons can start a second capture during or after this
        // one.
        for (int i = 0 ; i < attacked.size();i++)
        {
            attacked.get(i).setOnClickListener(null);
        }
        attacked.clear();

        // update must run before the turn flip below: find_Illegal_move inside it reads
        // isWhiteMove and isBlackMove as the side that is moving now, and it may raise
        // isIllegalMove and isDisovery, which the rest of this method tests.
        update();

        //checking for discovery; an illegal move was undone, so it gives no check
        if (isDisovery && !isIllegalMove){
            // The turn flags still name the side that moved. isDisovery with isWhiteMove set means
            // a piece other than the mover now attacks the tag-20 king, so that king is marked;
            // with isBlackMove set the tag-10 king is marked the same way.
            if (isWhiteMove)
            {
                // These locals shadow the fields x and y, so the mover's square kept for
                // find_check is left untouched. For example, a tag-20 button at row 0, column 4
                // gives x = 0 and y = 4, and pos[0][4] turns red.
                int x = findx(20);
                int y = findy(20);
                check_text.setText("Check !");
                pos[x][y].setBackgroundColor(Color.RED);
                isBlackKingCheck =true;
            }
            if (isBlackMove)
            {
                int x = findx(10);
                int y = findy(10);
                check_text.setText("Check !");
                pos[x][y].setBackgroundColor(Color.RED);
                isWhiteKingCheck = true;
            }
        }

        // The turn flips only for a kept move: a mover found in red_set hands the turn to black,
        // one found in black_set hands it to white. For an undone move update has already set the
        // flags back to the mover's side, so they are left alone here.
        if(! isIllegalMove){
        // Membership is tested by identity, so a mover that is in neither set leaves both turn
        // flags as they were.
        for (int i = 0; i < red_set.size(); i++) {
            if (chess_piece == red_set.get(i)) {
                isBlackMove = true;
                isWhiteMove = false;
            }
        }}
        if(! isIllegalMove){
        for (int i = 0; i < black_set.size(); i++) {
            if (chess_piece == black_set.get(i)) {
                isBlackMove = false;
                isWhiteMove = true;
            }
        }}
        // When a kept move is a king's (tag 10 or 20), that king's check flag is dropped before
        // find_check runs below; the other king keeps a flag raised by the discovery block above.
        int chess_piece_value = (Integer)chess_piece.getTag();
        if ((chess_piece_value == 20 || chess_piece_value == 10) && !isIllegalMove) {
            // For example, a tag-20 mover with isDisovery set ends with isWhiteKingCheck true and
            // isBlackKingCheck false; with isDisovery false both flags end false, whatever they
            // held before.
            isWhiteKingCheck = isDisovery && chess_piece_value == 20;
            isBlackKingCheck = isDisovery && chess_piece_value == 10;
        }


        // Both buttons lose any background here, whether the move was kept or undone.
        chess_piece.setBackgroundColor(Color.TRANSPARENT);
        attacked_piece.setBackgroundColor(Color.TRANSPARENT);
        // clean turns every pos background transparent, so it is skipped after a discovered check:
        // running it would erase the red king square painted in the block above. An undone move
        // never reaches that block, so clean runs then.
        if (!isDisovery || isIllegalMove) {
            clean();//deselect the chess pain
        }
        // isDisovery is cleared only after both of its readers above, so the next click starts
        // without it; find_Illegal_move raises it again on a later move if needed.
        isDisovery = false;
        // For an undone move neither the screen nor the sets change: switch_place is what moves
        // the button and drops the captured one, and find_check would read the restored origin
        // square instead of a new one.
        if (!isIllegalMove) {
           switch_place();//switch place
           find_check();
        }
        clean_on_set();

    }
    //updating the board after a move has been made
    public void update()
    {

        // user_move counts the moves already applied in this call. It starts at 0 and guards the
        // inner match, so at most one move is applied per call.
        int user_move = 0;
        // The outer scan finds the target's cell (i, j) by identity, and only inside it does a
        // second full scan look for the mover's cell (k, l). If the target is not in pos, nothing
        // in this method changes any state.
        for(int i = 0; i < pos.length; i++) // Looping through the pos array
        {
            for(int j = 0; j < pos[i].length; j++)
            {
                if(pos[i][j] != null) {
                    if (pos[i][j] == attacked_piece) //checking if the spot on the board is where the killed enemy is
                    {
                        for (int k = 0; k < pos.length; k++) // Looping again through the board to find
                            //where the piece moved
                        {
                            for (int l = 0; l < pos[k].length; l++) {
                                // The user_move test stops a second match after the move. For
                                // example, with the mover at (3,3) and the target at (4,4), the
                                // inner scan reaches (4,4) after the move and finds the mover
                                // there; without the test it would move it again and then write
                                // null into (4,4), losing the piece from the grid.
                                if (pos[k][l] == chess_piece && !(user_move > 0)) {//found where the piece moved
                                    int chess_piece_value = (Integer) chess_piece.getTag();
                                    // The board change comes before every test below, since
                                    // confirm_check, the lesson counts and find_Illegal_move all
                                    // read pos and must see the board after the capture.
                                    // Overwriting this cell is what removes the target's button
                                    // from pos.
                                    pos[i][j] = chess_piece;
                                    // The destination is stored first; the undo branch below
                                    // points x and y back at (k, l).
                                    x = i;
                                    y = j;
                                    pos[k][l] = null;

                                    //check for any checks after the move
                                    if (isBlackKingCheck) {
                                        // confirm_check only ever sets still_check to true, and it
                                        // does so when any piece other than the mover attacks
                                        // either king. So isBlackKingCheck is dropped only when no
                                        // piece except the mover attacks a king on the new board.
                                        still_check = false; //initialize and reset still_check
                                        confirm_check(chess_piece_value);
                                        if (!still_check)//<-- means unchecked
                                        {
                                            isBlackKingCheck = false;
                                        }
                                    }
                                    // The same test runs for isWhiteKingCheck. When both flags are
                                    // set, confirm_check runs twice on the same board and gives
                                    // the same answer, so both flags are kept or both are dropped.
                                    if (isWhiteKingCheck) {
                                        still_check = false; //initialize and reset
                                        confirm_check(chess_piece_value);
                                        if (!still_check) {
                                            isWhiteKingCheck = false;
                                        }
                                    }
                                    ////increase lesson number
                                    if (piece_name.equals("Pawn") && (lesson_num == 4)) {
                                        // Any capture while piece_name is Pawn and lesson_num is 4
                                        // moves the lesson on: the description changes, lesson_num
                                        // becomes 5, star is set to 1 and the next button is
                                        // shown. Because lesson_num has changed, a later capture
                                        // does not repeat this block.
                                        text_des.setText(" The next move for the pawn " +
                                                "is called en passant. This moves happens when one" +
                                                " of your pawns is on fifth row from your last row. Click the next lesson button to continue");
                                        lesson_num++;
                                        star = 1;
                                        onWindowFocusChanged(false);
                                        next.setVisibility(View.VISIBLE);
                                    }
                                    //knight
                                    if (piece_name.equals("Knight") && (lesson_num == 2)) {
                                        // num_of_pieces is a running total over the whole scan, so
                                        // the test at the last cell sees the count for the entire
                                        // board. A count of 1 means the mover is the only button
                                        // left in pos, since the captured button was already
                                        // overwritten above. For example, mover plus two enemies
                                        // before a capture leaves 2 and nothing happens; taking
                                        // the last enemy leaves 1 and ends the lesson.
                                        int num_of_pieces = 0;

                                        for (int m = 0; m < pos.length; m++) {
                                            for (int n = 0; n < pos[m].length; n++)
                                            {
                                                    if (pos[m][n] != null)
                                                    {
                                                        num_of_pieces++;
                                                    }

                                                // The test sits inside the inner loop but can pass
                                                // only at cell (7, 7), which on an 8 by 8 pos is
                                                // reached after every cell has been counted.
                                                if (m == 7 && n == 7 && num_of_pieces == 1)
                                                {
                                                        lesson_num++;
                                                        // lesson_num moves from 2 to 3, so later captures
                                                        // skip this block, and next is relabelled with the
                                                        // text for leaving the lesson.
                                                        next.setText("Main menu");
                                                        text_des.setText("Click to go back to main menu");
                                                        next.setVisibility(View.VISIBLE);
                                                        star = 1;
                                                        onWindowFocusChanged(false);
                                                    }

                                            }

                                        }
                                    }
                                    //bishop
                                    if (piece_name.equals("Bishop") && (lesson_num == 2)) {
                                        // The same whole-board count as the Knight block, ending
                                        // lesson 2 in the same way when piece_name is Bishop and
                                        // only the mover remains.
                                        int num_of_pieces = 0;

                                        for (int m = 0; m < pos.length; m++) {
                                            for (int n = 0; n < pos[m].length; n++)
                                            {
                                                if (pos[m][n] != null)
                                                {
                                                    num_of_pieces++;
                                                }

                                                if (m == 7 && n == 7 && num_of_pieces == 1)
                                                {
                                                    lesson_num++;
                                                    next.setText("Main menu");
                                                    text_des.setText("Click to go back to main menu");
                                                    next.setVisibility(View.VISIBLE);
                                                    star = 1;
                                                    onWindowFocusChanged(false);
                                                }

                                            }

                                        }
                                    }
                                    //rook
                                    if (piece_name.equals("Rook") && (lesson_num == 2)) {
                                        // The same whole-board count for piece_name Rook; only a
                                        // board holding just the mover finishes lesson 2.
                                        int num_of_pieces = 0;

                                        for (int m = 0; m < pos.length; m++) {
                                            for (int n = 0; n < pos[m].length; n++)
                                            {
                                                if (pos[m][n] != null)
                                                {
                                                    num_of_pieces++;
                                                }

                                                if (m == 7 && n == 7 && num_of_pieces == 1)
                                                {
                                                    lesson_num++;
                                                    next.setText("Main menu");
                                                    text_des.setText("Click to go back to main menu");
                                                    next.setVisibility(View.VISIBLE);
                                                    star = 1;
                                                    onWindowFocusChanged(false);
                                                }

                                            }

                                        }
                                    }
                                    //queen
                                    if (piece_name.equals("Queen") && (lesson_num == 2)) {
                                        // The same whole-board count for piece_name Queen,
                                        // finishing lesson 2 when the mover is the last button in
                                        // pos.
                                        int num_of_pieces = 0;

                                        for (int m = 0; m < pos.length; m++) {
                                            for (int n = 0; n < pos[m].length; n++)
                                            {
                                                if (pos[m][n] != null)
                                                {
                                                    num_of_pieces++;
                                                }

                                                if (m == 7 && n == 7 && num_of_pieces == 1)
                                                {
                                                    lesson_num++;
                                                    next.setText("Main menu");
                                                    text_des.setText("Click to go back to main menu");
                                                    next.setVisibility(View.VISIBLE);
                                                    star = 1;
                                                    onWindowFocusChanged(false);
                                                }

                                            }

                                        }
                                    }


                                    //user promote a pone
                                    if (chess_piece_value == 1 || chess_piece_value == 11) {
                                     // For a mover tagged 1 or 11, the destination row alone picks
                                     // the panel: row 0 shows pawn_p and row 7 shows b_pawn_p, and
                                     // any other row shows neither.
                                     if (x == 0)
                                {
                                    pawn_p.setVisibility(View.VISIBLE);
                                    // Both turn flags go false here, before find_Illegal_move runs
                                    // below. Every flag raise in that method sits behind
                                    // isWhiteMove or isBlackMove, so for this move it can raise
                                    // neither isDisovery nor isIllegalMove.
                                    isBlackMove = false;
                                    isWhiteMove = false;
                                    // Every button left in pos loses its click listener, pieces of
                                    // both sides included, not only the mover.
                                    for (int m = 0; m < pos.length; m++) {
                                        for (int n = 0; n < pos[m].length; n++) {
                                            if (pos[m][n] != null) {
                                                pos[m][n].setOnClickListener(null);
                                            }
                                        }
                                    }
                                                                        }

                                      if(x == 7)
                                      {
                                          b_pawn_p.setVisibility(View.VISIBLE);
                                          isBlackMove = false;
                                          isWhiteMove = false;
                                          for (int m = 0; m < pos.length; m++) {
                                              for (int n = 0; n < pos[m].length; n++) {
                                                  if (pos[m][n] != null) {
                                                      pos[m][n].setOnClickListener(null);
                                                  }
                                              }
                                          }
                                      }
                                    }


                                    //check illegal move
                                    find_Illegal_move();
                                    // find_Illegal_move has just run on the board with the capture
                                    // in place and with the turn flags still naming the moving
                                    // side; isIllegalMove means that side's own king is attacked,
                                    // and this branch puts the grid back.
                                    if (isIllegalMove) {
                                        // Both buttons return to their cells and x and y point at
                                        // the origin again, so pos is exactly as it was before
                                        // this click. Nothing on screen has moved yet, because
                                        // onClick calls switch_place only for a kept move.
                                        pos[i][j] = attacked_piece;
                                        pos[k][l] = chess_piece;
                                        x = k;
                                        y = l;
                                        // The turn goes back to the mover's side: tags up to 10,
                                        // the tag-10 king included, give white the move, and tags
                                        // above 10 give black. For example, a tag-10 mover sets
                                        // isWhiteMove and a tag-11 mover sets isBlackMove.
                                        if (chess_piece_value <= 10) {
                                            isWhiteMove = true;
                                            isBlackMove = false;
                                        }
                                        if (chess_piece_value > 10) {
                                            isWhiteMove = false;
                                            isBlackMove = true;
                                        }
                                        // This message replaces any text set earlier in the same
                                        // click, and onClick writes no check text after an undone
                                        // move, so it stays on screen.
                                        check_text.setText(" That is an illegal move!");
                                    } else {
                                        // For a kept move this text can still be replaced in
                                        // onClick by "Check !" from the discovery block or from
                                        // find_check.
                                        check_text.setText(" NO illegal move!");
                                    }

                                    // Counting the applied move makes the guard in the inner test
                                    // false for the rest of both scans.
                                    user_move++;
                                }


                            }
                        }
                    }
                }}}


    }
        ////////////////////////
        public  int findx(int num)
    {
        // Scans rows from 0 and, within a row, columns from 0, returning the row of the first
        // button whose tag equals num. Every non-null button must carry an Integer tag, or the
        // cast throws. For example, a tag-20 button at (0,4) gives 0.
        for(int i = 0; i < pos.length; i++) // Looping through the pos array
        {
            for (int j = 0; j < pos[i].length; j++)
            {
                if (pos[i][j] != null)
                {
                    int value = (Integer) pos[i][j].getTag();
                    if (value == num) {
                        return i;
                    }
                }
            }
        }
        // When no button has the tag, 0 comes back, the same value as a match in row 0.
        return 0;
        }
        /////////////////////////////////////////////
        public  int findy(int num)
        {
            // Uses the same scan order as findx, so for a tag held by one button the pair findx,
            // findy names its cell; for a tag held by two buttons both return the first one met,
            // row by row.
            for(int i = 0; i < pos.length; i++) // Looping through the pos array
            {
                for (int j = 0; j < pos[i].length; j++)
                {
                    if (pos[i][j] != null)
                    {
                        int value = (Integer) pos[i][j].getTag();
                        if (value == num) {
                            return j;
                        }
                    }
                }
            }
            // When no button has the tag, 0 comes back, the same value as a match in column 0.
            return 0;
        }
///////////////////////////////////////
    public void confirm_check(int chess_piece_value) {

        //loop through the board to set the new king check status
        for (int m = 0; m < pos.length; m++){
            // Tests every piece except the mover, which is skipped by identity, for an attack on a
            // king of the other side on the current pos. A hit sets still_check to true; nothing
            // here sets it back to false, so the caller clears it before each call.
            for (int n = 0; n < pos[m].length; n++){
                if (pos[m][n] != null && pos[m][n]!= chess_piece) {//exclude the chess piece
                    int piece_value =  (Integer) pos[m][n].getTag();
                    // c_x and c_y are the square of the piece being tested, so two pieces that
                    // share a tag are each tested from their own square.
                    int c_x = m;
                    int c_y = n;
                    // The case labels pick the move pattern: 8 and 18 test four diagonals and four
                    // straight lines, 5 and 15 the four straight lines, 4 and 14 the four
                    // diagonals, 1 and 11 one pawn step, and 3 and 13 the eight knight jumps. Tags
                    // without a case, such as 10 and 20, are never tested as attackers.
                    switch (piece_value) {

                        case 8:
                        case 18:
                            //check diagonally
                            for (int i = 1; i < 8 && (c_x - i >= 0) && (c_y + i <= 7); i++) {
                                // Each ray walks outward from (c_x, c_y) one square at a time and
                                // ends at the first occupied square, so a piece in between blocks
                                // the line. For example, from (4,4) this up-right ray visits
                                // (3,5), (2,6) and (1,7), and then the bounds end it at row 0.
                                if (pos[c_x - i][c_y + i] != null) {

                                    int check_value = (Integer) pos[c_x - i][c_y + i].getTag();
                                    // value is the tested piece's own tag: below 10 it counts only
                                    // against the tag-20 king, above 10 only against the tag-10
                                    // king, so no piece counts as checking its own side's king.
                                    int value = (Integer) pos[c_x][c_y].getTag();

                                    if (value < 10 && check_value == 20) {
                                        still_check = true;

                                  }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;
                                    }
                                    // The break ends the ray at the first piece met, whether that
                                    // piece is a king or just a blocker.
                                    break;
                                }
                            }
                            // The next three loops walk down-left, down-right and up-left in the
                            // same way; with the first one they cover all four diagonals.
                            for (int i = 1; i < 8 && (c_x + i <= 7) && (c_y - i >= 0); i++) {
                                if (pos[c_x + i][c_y - i] != null) {
                                    int check_value = (Integer) pos[c_x + i][c_y - i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;

                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;

                                    }
                                    break;
                                }
                            }
                            for (int i = 1; i < 8 && (c_x + i <= 7) && (c_y + i <= 7); i++) {
                                if (pos[c_x + i][c_y + i] != null) {
                                    int check_value = (Integer) pos[c_x + i][c_y + i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();

                                    if (value < 10 && check_value == 20) {
                                        still_check = true;

                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;

                                    }
                                    break;
                                }
                            }
                            for (int i = 1; i < 8 && (c_x - i >= 0) && (c_y - i >= 0); i++) {
                                if (pos[c_x - i][c_y - i] != null) {

                                    int check_value = (Integer) pos[c_x - i][c_y - i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();

                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;

                                    }
                                    break;
                                }
                            }
                            //if you have a piece in that diagonal direction and the piece checking i king color, that diagonal is broken

                            //check x
                            for (int i = 1; i < 8 && (c_x - i >= 0); i++) {
                                // The four straight rays, up, left, right and down, work like the
                                // diagonals, each stopping at its first piece.
                                if (pos[c_x - i][c_y] != null) {
                                    int check_value = (Integer) pos[c_x - i][c_y].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;

                                    }
                                    break;
                                }
                            }
                            //check y
                            for (int i = 1; i < 8 && (c_y - i >= 0); i++) {//check to the left
                                if (pos[c_x][c_y - i] != null) {
                                    int check_value = (Integer) pos[c_x][c_y - i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;
                                    }
                                    break;
                                }
                            }
                            for (int i = 1; i < 8 && (c_y + i <= 7); i++) {//check to the right
                                if (pos[c_x][c_y + i] != null) {
                                    int check_value = (Integer) pos[c_x][c_y + i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;
                                    }
                                    break;
                                }
                            }
                            //check  -x
                            for (int i = 1; i < 8 && (c_x + i <= 7); i++) {//check down
                                if (pos[c_x + i][c_y] != null) {
                                    int check_value = (Integer) pos[c_x + i][c_y].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;
                                    }
                                    break;
                                }
                            }

                            // This break keeps cases 8 and 18 from running on into the
                            // straight-line tests of case 5 a second time.
                            break;
                        case 5:
                        case 15:
                            //check x
                            for (int i = 1; (i <= c_x && (c_x - i >= 0)); i++) {//check up
                                // Both parts of the loop condition end the upward walk at row 0;
                                // for c_x = 2 it tests rows 1 and 0.
                                if (pos[c_x - i][c_y] != null) {
                                    int check_value = (Integer) pos[c_x - i][c_y].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;
                                    }
                                    break;
                                }
                            }
                            //check -x
                            for (int i = 1; i < 8 && (c_y - i >= 0); i++) {//check to the left
                                if (pos[c_x][c_y - i] != null) {
                                    int check_value = (Integer) pos[c_x][c_y - i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;
                                    }
                                    break;
                                }
                            }
                            //check y
                            for (int i = 1; i < 8 && (c_y + i <= 7); i++) {//check to the right
                                if (pos[c_x][c_y + i] != null) {
                                    int check_value = (Integer) pos[c_x][c_y + i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;
                                    }
                                    break;
                                }
                            }
                            //check -y
                            for (int i = 1; i < 8 && (c_x + i <= 7); i++) {//check down
                                if (pos[c_x + i][c_y] != null) {
                                    int check_value = (Integer) pos[c_x + i][c_y].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;
                                    }
                                    break;
                                }
                            }

                            break;
                        // Cases 4 and 14 run only the four diagonal rays, with the same
                        // stop-at-first-piece rule and the same tag tests.
                        case 4:
                        case 14:
                            //check diagonally
                            for (int i = 1; i < 8 && (c_x - i >= 0) && (c_y + i <= 7); i++) {//check up diagonally to the right
                                if (pos[c_x - i][c_y + i] != null) {

                                    int check_value = (Integer) pos[c_x - i][c_y + i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();

                                    if (value < 10 && check_value == 20) {
                                        still_check = true;

                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;

                                    }
                                    break;
                                }
                            }
                            for (int i = 1; i < 8 && (c_x + i <= 7) && (c_y - i >= 0); i++) {//check down diagonally to the right
                                if (pos[c_x + i][c_y - i] != null) {
                                    int check_value = (Integer) pos[c_x + i][c_y - i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();
                                    if (value < 10 && check_value == 20) {
                                        still_check = true;

                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;

                                    }
                                    break;
                                }
                            }
                            for (int i = 1; i < 8 && (c_x + i <= 7) && (c_y + i <= 7); i++) {//check down diagonally to the left
                                if (pos[c_x + i][c_y + i] != null) {
                                    int check_value = (Integer) pos[c_x + i][c_y + i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();

                                    if (value < 10 && check_value == 20) {
                                        still_check = true;

                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;

                                    }
                                    break;
                                }
                            }
                            for (int i = 1; i < 8 && (c_x - i >= 0) && (c_y - i >= 0); i++) {//check up diagonally to the left
                                if (pos[c_x - i][c_y - i] != null) {

                                    int check_value = (Integer) pos[c_x - i][c_y - i].getTag();
                                    int value = (Integer) pos[c_x][c_y].getTag();

                                    if (value < 10 && check_value == 20) {
                                        still_check = true;
                                    }
                                    if (value > 10 && check_value == 10) {
                                        still_check = true;

                                    }
                                    break;
                                }
                            }

                            break;
                        // A tag-1 piece is tested on the two cells one row up (row c_x - 1) and
                        // one column to either side, and only a tag-20 button there counts.
                        case 1:
                            //check pawn diagonally
                            if (c_x != 0) { // When there's an enemy in the top left of the pawn
                                // The c_x and c_y guards keep both cells inside the board: a piece
                                // in column 0 tests only the right cell, one in column 7 only the
                                // left.
                                if (c_y != 0) {
                                    if (pos[c_x - 1][c_y - 1] != null)
                                    {
                                        int value3 = (Integer) pos[c_x - 1][c_y - 1].getTag();
                                        if (value3 == 20) {

                                             still_check = true;}
                                    }
                                    }
                                if(c_y != 7) {
                                    // When there's an enemy in the top right of the pawn
                                    if (pos[c_x - 1][c_y + 1] != null)
                                    {
                                        int value2 = (Integer) pos[c_x - 1][c_y + 1].getTag();
                                        if (value2 == 20) {

                                             still_check = true;}
                                    }
                                    }
                                }
                            break;
                        case 11:
                            // A tag-11 piece is tested one row down (row c_x + 1), again one
                            // column to either side, and only a tag-10 button there counts; c_x =
                            // 7 skips the test.
                            if (c_x != 7) { // When there's an enemy in the bottom left of the pawn
                                if (c_y != 0) {
                                    if (pos[c_x + 1][c_y - 1] != null)
                                    {
                                        int value3 = (Integer) pos[c_x + 1][c_y - 1].getTag();
                                        if (value3 == 10) {

                                             still_check = true;}
                                    }
                                    }
                                if(c_y != 7) {
                                // When there's an enemy in the bottom right of the pawn
                                if (pos[c_x + 1][c_y + 1] != null) {
                                    int value2 = (Integer) pos[c_x + 1][c_y + 1].getTag();
                                    if (value2 == 10) {
                                         still_check = true;
                                    }
                                }
                            }
                            }
                            break;
                        case 3:
                        case 13:
                            //check knight
                            int[] knight_x = {2,1,-1,-2,-2,-1,1,2};
                            // The two arrays are read as pairs: entry i is a jump of knight_x[i]
                            // rows and knight_y[i] columns, giving all eight L-shaped jumps. For
                            // example, from (0,1) the jump (2,1) lands on (2,2) and is tested,
                            // while (-1,2) gives row -1 and is skipped by the bounds test.
                            int[] knight_y = {1,2,2,1,-1,-2,-2,-1};
                            for(int i =0; i < knight_x.length; i++){
                                if(((knight_x[i]+c_x) >= 0) && ((knight_x[i]+c_x) <= 7) && ((knight_y[i]+c_y) >= 0) && ((knight_y[i]+c_y) <= 7))
                                {
                                    if(pos[knight_x[i]+c_x][knight_y[i]+c_y] != null) {
                                        int value = (Integer) pos[knight_x[i] + c_x][knight_y[i] + c_y].getTag();
                                        // piece_value decides which king counts: a tag-3 piece
                                        // only against 20, a tag-13 piece only against 10.
                                        if (piece_value == 3 && value == 20) {
                                            still_check = true;
                                        }
                                        if (piece_value == 13 && value == 10) {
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
///////////////////////////////////////
    public void find_Illegal_move(){

        // Scans every piece except the mover on the board after the capture and asks whether it
        // attacks a king of the other side. The turn flags, which still name the moving side,
        // decide how a hit is read: an attacker from the moving side raises isDisovery, a check
        // from a piece other than the mover, while an attacker from the other side raises
        // isIllegalMove, the moving side's king left attacked. Neither flag is set back to false
        // here.
        for (int m = 0; m < pos.length; m++){
            for (int n = 0; n < pos[m].length; n++){
                //we are at the piece that moved --> exclude, beware of the chess piece null
                if (pos[m][n] != null && pos[m][n]!= chess_piece) {
                    // Every non-null button except the mover must carry an Integer tag, or this
                    // cast throws.
                    int piece_value =  (Integer) pos[m][n].getTag();
                    // found holds isDisovery as it stood before this piece was tested, so the test
                    // after the switch can tell whether this piece is the one that raised it.
                    boolean found = isDisovery;
                    // Each side has its own case labels here because the flag wiring differs:
                    // cases 1, 3, 4, 5 and 8 test against the tag-20 king, cases 11, 13, 14, 15
                    // and 18 against the tag-10 king.
                    switch (piece_value) {
                        case 1:// white pones
                            // The pawn test looks one row up, at columns n - 1 and n + 1, and the
                            // n guards keep those columns inside the board.
                            if (n != 0) { // When there's an enemy in the top left of the pawn
                                if (pos[m - 1][n - 1] != null)
                                {
                                    int value3 = (Integer) pos[m - 1][n - 1].getTag();
                                    if (value3 == 20) {
                                        // With isWhiteMove set the moving side owns this tag-1
                                        // piece, so its hit is a check from a piece other than the
                                        // mover and raises isDisovery; with isBlackMove set the
                                        // moving side's own king is the one attacked, so the move
                                        // is marked illegal.
                                        if (isWhiteMove) {
                                            isDisovery = true;
                                        }
                                        if (isBlackMove) {
                                            isIllegalMove = true;
                                        }
                                    }
                                }
                                }
                            if(n != 7) {
                                // When there's an enemy in the top right of the pawn
                                if (pos[m - 1][n + 1] != null)
                                {
                                    int value2 = (Integer) pos[m - 1][n + 1].getTag();
                                    if (value2 == 20) {
                                        if (isWhiteMove) {
                                            isDisovery = true;
                                        }
                                        if (isBlackMove) {
                                            isIllegalMove = true;
                                        }
                                    }
                                }
                                }
                            // falls through to the knight check
                        case 3: {
                            //check knight
                            int[] knight_x = {2,1,-1,-2,-2,-1,1,2};
                            // The braces around case 3 and case 13 give each case its own
                            // knight_x and knight_y. Without them the second pair of declarations
                            // would clash in the shared switch scope.
                            int[] knight_y = {1,2,2,1,-1,-2,-2,-1};
                            for(int i =0; i < knight_x.length; i++){
                                // The bounds test keeps every jump on the board; for example, a
                                // piece at (7,7) can reach only (5,6) and (6,5), and the other six
                                // jumps are skipped.
                                if(((knight_x[i]+m) >= 0) && ((knight_x[i]+m) <= 7) && ((knight_y[i]+n) >= 0) && ((knight_y[i]+n) <= 7))
                                {
                                    if(pos[knight_x[i]+m][knight_y[i]+n] != null) {
                                        int value = (Integer) pos[knight_x[i] + m][knight_y[i] + n].getTag();
                                        // The piece_value == 3 test is what keeps a tag-1 pawn that
                                        // fell through from case 1 from also being tested with
                                        // knight jumps.
                                        if (piece_value == 3) {
                                            // A tag-3 piece counts only against the tag-20 king,
                                            // with the hit read through the turn flags exactly as
                                            // in the pawn case.
                                            if (value == 20) {
                                                if (isWhiteMove) {
                                                    isDisovery = true;
                                                }
                                                if (isBlackMove) {
                                                    isIllegalMove = true;
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                            break;
                        }
                        case 8:
                            //check diagonally
                            for(int i = 1; i < 8 && (m-i >= 0) && (n+i <= 7); i++) {//check up diagonally to the right
                                // Case 8 walks the four diagonal rays and then the four straight
                                // rays, each ending at its first piece; only a tag-20 button at
                                // the end of a ray counts.
                                if(pos[m-i][n+i] != null){
                                    int check_value = (Integer) pos[m-i][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    // value is the tag of the tested piece itself, always 8 in
                                    // this case, so value < 10 always holds and the decision rests
                                    // on check_value.
                                    if(value< 10 && check_value == 20 ){
                                        if (isWhiteMove) { isDisovery = true;}
                                        if (isBlackMove) {
                                           isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            // The remaining diagonals, down-left, down-right and up-left, follow
                            // the same pattern and stop at the first piece met.
                            for(int i = 1; i < 8 && (m+i <= 7) && (n-i >= 0); i++) {//check down diagonally to the right
                                if(pos[m+i][n-i] != null){
                                    int check_value = (Integer) pos[m+i][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20 ){
                                        if (isWhiteMove) {  isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m+i <= 7) && (n+i <= 7); i++) {//check down diagonally to the left
                                if(pos[m+i][n+i] != null){
                                    int check_value = (Integer) pos[m+i][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20 ){
                                        if (isWhiteMove) { isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m -i >= 0) && (n-i >= 0); i++) {//check up diagonally to the left
                                if(pos[m-i][n-i] != null){
                                    int check_value = (Integer) pos[m-i][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20 ){
                                        if (isWhiteMove) {  isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            //check x up
                            for(int i = 1; (i <= m && (m-i >= 0)); i++) {//check up
                                // The upward walk ends at row 0; a piece in row 0 skips it because
                                // the first step already fails the bound.
                                if(pos[m-i][n] != null){
                                    int check_value = (Integer) pos[m-i][n].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20) {
                                        if (isWhiteMove) {
                                            isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            //check -x
                            for(int i = 1; i < 8 && (n-i >= 0); i++) {//check left
                                if(pos[m][n-i] != null){
                                    int check_value = (Integer) pos[m][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20) {
                                        if (isWhiteMove) {
                                            isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            //check y-
                            for(int i = 1; i < 8 && (n+i <= 7); i++) {//check right
                                if(pos[m][n+i] != null){
                                    int check_value = (Integer) pos[m][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20) {
                                        if (isWhiteMove) {
                                            isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            //check down
                            for(int i = 1; i < 8 && (m+i<=7); i++) {//check down
                                if(pos[m+i][n] != null){
                                    int check_value = (Integer) pos[m+i][n].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20) {
                                        if (isWhiteMove) {
                                            isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            // This break ends case 8 before case 4, which would otherwise repeat
                            // the diagonal tests.
                            break;
                        case 4:

                            //check diagonally
                            for(int i = 1; i < 8 && (m-i >= 0) && (n+i <= 7); i++){
                                // Case 4 runs the four diagonal rays only, with the same reading
                                // of isWhiteMove and isBlackMove as case 8.
                                if(pos[m-i][n+i] != null){

                                    int check_value = (Integer)pos[m-i][n+i].getTag();
                                    int value = (Integer)pos[m][n].getTag();

                                    if ((value < 10 && check_value == 20))
                                    {
                                        if (isWhiteMove) {isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m+i <=7)&&(n-i >= 0)  ; i++){
                                if(pos[m+i][n-i] != null){
                                    int  check_value = (Integer)pos[m+i][n-i].getTag();
                                    int value = (Integer)pos[m][n].getTag();
                                    if ((value < 10 && check_value == 20))
                                    {
                                        if (isWhiteMove) {isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m+i <=7)&&(n+i <= 7)  ; i++){
                                if(pos[m+i][n+i] != null){
                                    int  check_value = (Integer)pos[m+i][n+i].getTag();
                                    int value = (Integer)pos[m][n].getTag();
                                    if ((value < 10 && check_value == 20))
                                    {
                                        if (isWhiteMove) {isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m-i >=0)&&(n-i >= 0)  ; i++){
                                if(pos[m-i][n-i] != null){
                                    int check_value = (Integer)pos[m-i][n-i].getTag();
                                    int value = (Integer)pos[m][n].getTag();
                                    if ((value < 10 && check_value == 20))
                                    {
                                        if (isWhiteMove) {isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            break;

                        case 5:
                            //check x up
                            for(int i = 1; (i <= m && (m-i >= 0)); i++) {//check up x
                                // Case 5 runs the four straight rays only, up, left, right and
                                // down, each stopping at its first piece.
                                if(pos[m-i][n] != null){
                                    int check_value = (Integer) pos[m-i][n].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20) {
                                        if (isWhiteMove) {
                                            isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            //check -x
                            for(int i = 1; i < 8 && (n-i >= 0); i++) {//check left
                                if(pos[m][n-i] != null){
                                    int check_value = (Integer) pos[m][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20) {
                                        if (isWhiteMove) {
                                            isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            //check y-
                            for(int i = 1; i < 8 && (n+i <= 7); i++) {//check right
                                if(pos[m][n+i] != null){
                                    int check_value = (Integer) pos[m][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20) {
                                        if (isWhiteMove) {
                                            isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            //check y
                            for(int i = 1; i < 8 && (m+i<=7); i++) {//check down
                                if(pos[m+i][n] != null){
                                    int check_value = (Integer) pos[m+i][n].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value< 10 && check_value == 20) {
                                        if (isWhiteMove) {
                                            isDisovery = true;}
                                        if (isBlackMove) {
                                            isIllegalMove = true;}
                                    }
                                    break;
                                }
                            }
                            break;

                        case 18:
                            //check diagonally
                            for(int i = 1; i < 8 && (m-i >= 0) && (n+i <= 7); i++) {//check up diagonally to the right
                                if(pos[m-i][n+i] != null){
                                    int check_value = (Integer) pos[m-i][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    // For the black-side cases the flag roles swap: with
                                    // isWhiteMove set a hit on the tag-10 king means white's own
                                    // king is attacked, so the move is illegal; with isBlackMove
                                    // set the hit is a check from a piece other than the mover.
                                    if(value> 10 && check_value == 10){
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m+i <= 7) && (n-i >= 0); i++) {//check down diagonally to the right
                                if(pos[m+i][n-i] != null){
                                    int check_value = (Integer) pos[m+i][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10){
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m+i <= 7) && (n+i <= 7); i++) {//check down diagonally to the left
                                if(pos[m+i][n+i] != null){
                                    int check_value = (Integer) pos[m+i][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10){
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m -i >= 0) && (n-i >= 0); i++) {//check up diagonally to the left
                                if(pos[m-i][n-i] != null){
                                    int check_value = (Integer) pos[m-i][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10){
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            //check x up
                            for(int i = 1; (i <= m && (m-i >= 0)); i++) {//check up
                                if(pos[m-i][n] != null){
                                    int check_value = (Integer) pos[m-i][n].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10) {
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            //check -x
                            for(int i = 1; i < 8 && (n-i >= 0); i++) {//check left
                                if(pos[m][n-i] != null){
                                    int check_value = (Integer) pos[m][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10) {
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            //check y-
                            for(int i = 1; i < 8 && (n+i <= 7); i++) {//check right
                                if(pos[m][n+i] != null){
                                    int check_value = (Integer) pos[m][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10) {
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            //check down
                            for(int i = 1; i < 8 && (m+i<=7); i++) {//check down
                                if(pos[m+i][n] != null){
                                    int check_value = (Integer) pos[m+i][n].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10) {
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            break;

                        case 13: {
                            //check knight
                            int[] knight_x = {2,1,-1,-2,-2,-1,1,2};
                            int[] knight_y = {1,2,2,1,-1,-2,-2,-1};
                            // No case falls through into this one, so every piece tested here has
                            // tag 13 and the hit needs no piece_value test, unlike case 3.
                            for(int i =0; i < knight_x.length; i++){
                                if(((knight_x[i]+m) >= 0) && ((knight_x[i]+m) <= 7) && ((knight_y[i]+n) >= 0) && ((knight_y[i]+n) <= 7))
                                {
                                    if(pos[knight_x[i]+m][knight_y[i]+n] != null) {
                                        int value = (Integer) pos[knight_x[i] + m][knight_y[i] + n].getTag();
                                        if (value == 10) {
                                            if (isWhiteMove) {isIllegalMove = true;}
                                            if (isBlackMove) {
                                                isDisovery = true;}
                                        }
                                    }
                                }
                            }
                            break;
                        }

                        // Case 14 mirrors case 4: four diagonal rays against the tag-10 king, with
                        // the swapped flag roles of the black-side cases.
                        case 14:
                            //check diagonally
                            for(int i = 1; i < 8 && (m-i >= 0) && (n+i <= 7); i++) {//check up diagonally to the right
                                if(pos[m-i][n+i] != null){

                                    int check_value = (Integer) pos[m-i][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();

                                    if(value> 10 && check_value == 10){
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m+i <= 7) && (n-i >= 0); i++) {//check down diagonally to the right
                                if(pos[m+i][n-i] != null){
                                    int check_value = (Integer) pos[m+i][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();

                                    if(value> 10 && check_value == 10){
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m+i <= 7) && (n+i <= 7); i++) {//check down diagonally to the left
                                if(pos[m+i][n+i] != null){

                                    int check_value = (Integer) pos[m+i][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();

                                    if(value> 10 && check_value == 10){
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            for(int i = 1; i < 8 && (m -i >= 0) && (n-i >= 0); i++) {//check up diagonally to the left
                                if(pos[m-i][n-i] != null){

                                    int check_value = (Integer) pos[m-i][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();

                                    if(value> 10 && check_value == 10){
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            break;

                        // Case 15 mirrors case 5: four straight rays against the tag-10 king, read
                        // through the swapped flags.
                        case 15:
                            //check x up
                            for(int i = 1; (i <= m && (m-i >= 0)); i++) {//check up x
                                if(pos[m-i][n] != null){
                                    int check_value = (Integer) pos[m-i][n].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10) {
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            //check -x
                            for(int i = 1; i < 8 && (n-i >= 0); i++) {//check left
                                if(pos[m][n-i] != null){
                                    int check_value = (Integer) pos[m][n-i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10) {
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            //check y-
                            for(int i = 1; i < 8 && (n+i <= 7); i++) {//check right
                                if(pos[m][n+i] != null){
                                    int check_value = (Integer) pos[m][n+i].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10) {
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            //check y
                            for(int i = 1; i < 8 && (m+i<=7); i++) {//check down
                                if(pos[m+i][n] != null){
                                    int check_value = (Integer) pos[m+i][n].getTag();
                                    int value = (Integer) pos[m][n].getTag();
                                    if(value> 10 && check_value == 10) {
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                    break;
                                }
                            }
                            break;

                        case 11:
                            //check pawn diagonally
                            if (n != 0) { // When there's an enemy in the bottom left of the pawn
                                // A tag-11 piece looks one row down, at columns n - 1 and n + 1; a
                                // tag-10 button there marks the move illegal while isWhiteMove is
                                // set, or raises isDisovery while isBlackMove is set.
                                if (pos[m + 1][n - 1] != null){
                                    int value3 = (Integer) pos[m + 1][n - 1].getTag();
                                if (value3 == 10) {

                                    if (isWhiteMove) {isIllegalMove = true;}
                                    if (isBlackMove) {
                                        isDisovery = true;}
                                }}
                            }
                            if(n != 7) {
                                // When there's an enemy in the bottom right of the pawn
                                if (pos[m + 1][n + 1] != null) {
                                    int value2 = (Integer) pos[m + 1][n + 1].getTag();
                                    if (value2 == 10) {
                                        if (isWhiteMove) {isIllegalMove = true;}
                                        if (isBlackMove) {
                                            isDisovery = true;}
                                    }
                                }
                            }
                            break;
                    }if(isDisovery && !found){
                        // Only the piece that raised the flag is recorded, so attacking_piece is
                        // the checking piece.
                        attacking_piece = pos[m][n];
                    }


                }
            }
        }

    }
    ///////////////////////////////////////
    public  void clean(){
        // Hides every marker in spots and clears every button background in pos. The bounds come
        // from spots and pos is indexed with the same i and j, so pos must have at least the shape
        // of spots. Red king squares are cleared too.
        for (int i = 0; i < spots.length; i++) {
            for (int j = 0; j < spots[i].length; j++) {
                if (spots[i][j] != null) {
                    spots[i][j].setVisibility(View.INVISIBLE);
                }
                if (pos[i][j] != null) {
                    pos[i][j].setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Moves the mover's button to where the captured button sits on screen, then drops the
     * captured button from its set and hides it; pos itself was already updated in update.
     */
    public void switch_place()
    {
        int location[] = new int[2];
        // getLocationOnScreen fills location with the target's left edge in location[0] and its
        // top edge in location[1], both in screen pixels.
        attacked_piece.getLocationOnScreen(location);

        float x_loc = location[0];
        // For example, a target whose top edge is at screen y 500 with height 100 gives y_loc =
        // 500 - 60 = 440. The mover is drawn 0.6 of the target's height above its top edge.
        float y_loc = (float) (location[1] - (attacked_piece.getHeight() * 0.6)); // move the puppet to the upper level of the square, not to the middle

        // The mover takes the target's left edge and the raised top position worked out above.
        chess_piece.setX(x_loc);
        chess_piece.setY(y_loc);
        // The set is chosen from the tag read at construction: above 10 the button leaves
        // black_set, below 10 it leaves red_set. A tag of exactly 10 matches neither test, so that
        // button stays in its set.
        if (enemyValue > 10)
        {
            black_set.remove(attacked_piece);
        }
        if (enemyValue < 10)
        {
            red_set.remove(attacked_piece);
        }
        // The captured button is hidden, not removed from its parent view.
        attacked_piece.setVisibility(View.INVISIBLE);
    }
    public void find_check(){
        // Examines only the piece now at pos[x][y], the mover on its new square, and asks whether
        // it attacks the other side's king. After a kept move update has set x and y to that
        // square, so the cell is not null.
        int chess_piece_value = (Integer)pos[x][y].getTag();
        // checked records whether either flag was already up before this call, for the
        // attacking_piece test at the end.
        boolean checked = isBlackKingCheck || isWhiteKingCheck;
        // A hit raises the attacked king's flag and paints that king's cell red; flags are only
        // ever raised here, never lowered.
        switch (chess_piece_value) {
            case 1:// white pones
                // A tag-1 mover is tested on the two cells one row up and one column to either
                // side; the guards skip row 0 and the edge columns.
                if (x != 0) { // When there's an enemy in the top left of the pawn
                    if (y != 0) {
                        if (pos[x - 1][y - 1] != null)
                        {
                            int value3 = (Integer) pos[x - 1][y - 1].getTag();
                            if (value3 == 20) {
                                check_text.setText("Check !");
                                isBlackKingCheck = true;
                                pos[x - 1][y - 1].setBackgroundColor(Color.RED);
                            }
                        }
                        }
                    if(y != 7) {
                        // When there's an enemy in the top right of the pawn
                        if (pos[x - 1][y + 1] != null)
                        {
                            int value2 = (Integer) pos[x - 1][y + 1].getTag();
                            if (value2 == 20) {
                                check_text.setText("Check !");
                                isBlackKingCheck = true;
                                pos[x - 1][y + 1].setBackgroundColor(Color.RED);
                            }
                        }
                        }
                }
                break;
            // A tag-11 mover is tested on the two cells one row down, so row 7 skips the test;
            // only a tag-10 button there counts.
            case 11://Black pones
                if (x != 7) { // When there's an enemy in the bottom left of the pawn
                    if (y != 0) {
                        if (pos[x + 1][y - 1] != null)
                        {
                            int value3 = (Integer) pos[x + 1][y - 1].getTag();
                            if (value3 == 10) {
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[x + 1][y - 1].setBackgroundColor(Color.RED);
                            }
                        }
                        }
                    if(y != 7) {
                        // When there's an enemy in the bottom right of the pawn
                        if (pos[x + 1][y + 1] != null)
                        {
                            int value2 = (Integer) pos[x + 1][y + 1].getTag();
                            if (value2 == 10) {
                                check_text.setText("Check !");
                                isWhiteKingCheck = true;
                                pos[x + 1][y + 1].setBackgroundColor(Color.RED);
                            }
                        }
                        }
                }
                break;

            case 8:
            case 18:

                //check diagonally
                for(int i = 1; i < 8 && (x-i >= 0) && (y+i <= 7); i++){
                    // Cases 8 and 18 share one body: value, the mover's own tag, decides which
                    // king a ray can hit, so one loop serves both sides. Each ray stops at its
                    // first piece.
                    if(pos[x-i][y+i] != null){

                        int check_value = (Integer)pos[x-i][y+i].getTag();
                        int value = (Integer)pos[x][y].getTag();

                        if ((value < 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x - i][y + i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10)){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x - i][y + i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                for(int i = 1; i < 8 && (x+i <=7)&&(y-i >= 0)  ; i++){
                    if(pos[x+i][y-i] != null){
                        int  check_value = (Integer)pos[x+i][y-i].getTag();
                        int value = (Integer)pos[x][y].getTag();
                        if ((value < 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x+i][y-i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10)){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x+i][y-i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                for(int i = 1; i < 8 && (x+i <=7)&&(y+i <= 7)  ; i++){
                    if(pos[x+i][y+i] != null){
                        int  check_value = (Integer)pos[x+i][y+i].getTag();
                        int value = (Integer)pos[x][y].getTag();
                        if ((value < 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x+i][y+i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10)){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x+i][y+i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                for(int i = 1; i < 8 && (x-i >=0)&&(y-i >= 0)  ; i++){
                    if(pos[x-i][y-i] != null){
                        int check_value = (Integer)pos[x-i][y-i].getTag();
                        int value = (Integer)pos[x][y].getTag();
                        if ((value < 10 && check_value == 20))
                        {
                            isBlackKingCheck = true;
                            check_text.setText("Check !");
                            pos[x-i][y-i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10)){
                            check_text.setText("Check !");
                            isWhiteKingCheck=true;
                            pos[x-i][y-i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }

                //check x
                for(int i = 1; (x-i >= 0) && (i <= x) ; i++){
                    // The upward ray ends at row 0; a mover in row 0 skips it.
                    if(pos[x-i][y] != null) {
                        int check_value = (Integer)pos[x-i][y].getTag();
                        int value = (Integer)pos[x][y].getTag();

                        if ((value< 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x - i][y].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10))
                        {
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x - i][y].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                //check left y
                for(int i = 1; i < 8 && (y-i >=0) ; i++){
                    // The left ray walks toward column 0 and the right ray toward column 7, each
                    // ending at the first piece in its row.
                    if(pos[x][y-i] != null){
                        int check_value = (Integer)pos[x][y-i].getTag();
                        int value = (Integer)pos[x][y].getTag();
                        if ((value< 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x][y-i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10))
                        {
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x][y-i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                //check right -y
                for(int i=1; i < 8 && (y+i<=7); i++ ){
                    if(pos[x][y+i] != null){
                        int check_value = (Integer)pos[x][y+i].getTag();
                        int value = (Integer)pos[x][y].getTag();
                        if ((value< 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x][y + i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10))
                        {
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x][y + i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                //check y
                for(int i=1; i < 8 && (x+i <= 7); i++ ){
                    // The downward ray ends at row 7; a mover in row 7 skips it.
                    if(pos[x+i][y] != null){
                        int check_value = (Integer)pos[x+i][y].getTag();
                        int value = (Integer)pos[x][y].getTag();
                        if ((value< 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x+i][y].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10))
                        {
                            isWhiteKingCheck = true;
                            pos[x + i][y].setBackgroundColor(Color.RED);
                        }

                        break;
                    }
                }
                break;
            case 4:
            case 14:
                // Cases 4 and 14 test the four diagonal rays only, with value again choosing the
                // king for either side.
                for(int i = 1; i < 8 && (x-i >= 0) && (y+i <= 7); i++){
                    if(pos[x-i][y+i] != null){

                        int check_value = (Integer)pos[x-i][y+i].getTag();
                        int value = (Integer)pos[x][y].getTag();

                        if ((value < 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x - i][y + i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10)){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x - i][y + i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                for(int i = 1; i < 8 && (x+i <=7)&&(y-i >= 0)  ; i++){
                    if(pos[x+i][y-i] != null){
                        int  check_value = (Integer)pos[x+i][y-i].getTag();
                        int value = (Integer)pos[x][y].getTag();
                        if ((value < 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x+i][y-i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10)){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x+i][y-i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                for(int i = 1; i < 8 && (x+i <=7)&&(y+i <= 7)  ; i++){
                    if(pos[x+i][y+i] != null){
                        int  check_value = (Integer)pos[x+i][y+i].getTag();
                        int value = (Integer)pos[x][y].getTag();
                        if ((value < 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x+i][y+i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10)){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x+i][y+i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                for(int i = 1; i < 8 && (x-i >=0)&&(y-i >= 0)  ; i++){
                    if(pos[x-i][y-i] != null){
                        int check_value = (Integer)pos[x-i][y-i].getTag();
                        int value = (Integer)pos[x][y].getTag();
                        if ((value < 10 && check_value == 20))
                        {
                            check_text.setText("Check !");
                            isBlackKingCheck = true;
                            pos[x - i][y - i].setBackgroundColor(Color.RED);
                        }
                        if ((value > 10 && check_value == 10)){
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x - i][y - i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                break;

            case 5:
            case 15:
                // Cases 5 and 15 test the four straight rays only: up, left, right and down.
                for(int i = 1; (i <= x && (x-i >= 0)); i++) {//check up
                    if(pos[x-i][y] != null){
                        int check_value = (Integer) pos[x-i][y].getTag();
                        int value = (Integer) pos[x][y].getTag();
                        if(value< 10 && check_value == 20) {
                            check_text.setText("Check !");
                            isBlackKingCheck= true;
                            pos[x - i][y].setBackgroundColor(Color.RED);
                        }
                        if(value > 10 && check_value == 10) {
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x - i][y].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                for(int i = 1; i < 8 && (y-i >= 0); i++) {//check left
                    if(pos[x][y-i] != null){
                        int check_value = (Integer) pos[x][y-i].getTag();
                        int value = (Integer) pos[x][y].getTag();
                        if(value< 10 && check_value == 20) {
                            check_text.setText("Check !");
                            isBlackKingCheck= true;
                            pos[x][y - i].setBackgroundColor(Color.RED);
                        }
                        if(value > 10 && check_value == 10) {
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x][y - i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                for(int i = 1; i < 8 && (y+i <= 7); i++) {//check right
                    if(pos[x][y+i] != null){
                        int check_value = (Integer) pos[x][y+i].getTag();
                        int value = (Integer) pos[x][y].getTag();
                        if(value< 10 && check_value == 20) {
                            check_text.setText("Check !");
                            isBlackKingCheck= true;
                            pos[x][y + i].setBackgroundColor(Color.RED);
                        }
                        if(value > 10 && check_value == 10) {
                            check_text.setText("Check !");
                            isWhiteKingCheck = true;
                            pos[x][y + i].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }
                for(int i = 1; i < 8 && (x+i<=7); i++) {//check down
                    if(pos[x+i][y] != null){
                        int check_value = (Integer) pos[x+i][y].getTag();
                        int value = (Integer) pos[x][y].getTag();
                        if(value< 10 && check_value == 20) {
                            check_text.setText("Check !");
                            isBlackKingCheck= true;
                            pos[x + i][y].setBackgroundColor(Color.RED);
                        }
                        if(value > 10 && check_value == 10) {
                            isWhiteKingCheck= true;
                            pos[x + i][y].setBackgroundColor(Color.RED);
                        }
                        break;
                    }
                }

                break;

            case 3:
            case 13:
                // The offset pairs are the same eight knight jumps used in confirm_check and
                // find_Illegal_move, each bounds-checked before the cell is read.
                int[] knight_x = {2,1,-1,-2,-2,-1,1,2};
                int[] knight_y = {1,2,2,1,-1,-2,-2,-1};
                for(int i =0; i < knight_x.length; i++){
                    if(((knight_x[i]+x) >= 0) && ((knight_x[i]+x) <= 7) && ((knight_y[i]+y) >= 0) && ((knight_y[i]+y) <= 7)) {
                        if(pos[knight_x[i] + x][knight_y[i] + y] != null) {
                            int value = (Integer) pos[knight_x[i] + x][knight_y[i] + y].getTag();
                            // chess_piece_value decides which king counts: a tag-3 mover only
                            // against 20, a tag-13 mover only against 10.
                            if (chess_piece_value == 3) {
                                if (value == 20) {
                                    check_text.setText("Check !");
                                    isBlackKingCheck = true;
                                    pos[x + knight_x[i]][y + knight_y[i]].setBackgroundColor(Color.RED);
                                }
                            }
                            if (chess_piece_value == 13) {
                                if (value == 10) {
                                    check_text.setText("Check !");
                                    isWhiteKingCheck = true;
                                    pos[x + knight_x[i]][y + knight_y[i]].setBackgroundColor(Color.RED);
                                }
                            }
                        }
                    }
                }
                break;

        }
        // attacking_piece records the moved piece when it gave the check. A flag already set
        // before this call, such as one raised by the discovery block in onClick, keeps the piece
        // that find_Illegal_move recorded.
        if(!checked && (isBlackKingCheck || isWhiteKingCheck)){
            // For example, if neither flag was up before the call and this tag-3 mover hit the
            // tag-20 king, attacking_piece becomes the mover; if a flag was already up,
            // attacking_piece stays as it was.
            attacking_piece = pos[x][y];
        }

    }
    public void clean_on_set()
    {
    }



}
