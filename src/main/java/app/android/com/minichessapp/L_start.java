/*
 * Lays out a lesson board and strips it down to the pieces one lesson needs. getPosition places
 * each piece button on a grid starting at x, y, then hides and nulls every piece that the current
 * piece_name and lesson_num do not keep. getspotPosition places the move-marker buttons on the
 * same grid and calls L_invisible. It relies on getPosition having left x one cell to the left of
 * the start, so getPosition must run first.
 */
package app.android.com.minichessapp;

import android.view.View;
import android.widget.ImageButton;

public class L_start extends lesson {

    public float x;
    public float y;
    public ImageButton[][] pos;
    public ImageButton pawn_d2;
    public ImageButton boa;
    public ImageButton[][] spots;

    public L_start(ImageButton boa, ImageButton pawn_d2, ImageButton[][] pos, ImageButton[][] spots, float x, float y) {
        this.boa = boa;
        this.pawn_d2 = pawn_d2;
        this.pos = pos;
        this.x = x;
        this.y = y;
        this.spots = spots;
    }

    public void getPosition() {
        float tempy = y;
        // With a step s = width * 0.965, x drops one cell so each cell can be reached by adding s;
        // for a start of 200 and a width of 100, buffer is 103.5 and column k lands at 200 +
        // 96.5k.
        x = (float) (x - spots[0][0].getWidth() * 0.965);
        float buffer = x;

        for (int i = 0; i < pos.length; i++) {
            x = buffer;
            // Row 0 starts one cell further on because pos[0][0] is skipped below and keeps its
            // current place.
            if (i == 0) {
                x = (float) (x + spots[0][0].getWidth() * 0.965);
            }
            for (int k = 0; k < pos[i].length; k++) {
                if (!(i == 0 && k == 0)) {
                    if (pos[i][k] != null) {
                        x = (float) (x + spots[i][k].getWidth() * 0.965);
                        pos[i][k].setX(x);
                        pos[i][k].setY(y);
                    } else {
                        // An empty cell still advances x, using the width of spots[0][0] instead
                        // of its own spot.
                        x = (float) (x + spots[0][0].getWidth() * 0.965);
                    }
                }
            }
            // Rows are spaced by 0.97 of the first spot's height.
            y = (float) (y + spots[0][0].getHeight() * 0.97);
        }
        // x is left at buffer rather than at the original start, which is what getspotPosition
        // expects.
        x = buffer;
        y = tempy;

        for (int i = 0; i < pos.length; i++) {
            for (int k = 0; k < pos[i].length; k++) {
                // piece_name must be non-null, since equals is called on it. Any non-null piece a
                // lesson does not keep is hidden and its cell set to null, so later code sees an
                // empty square.
                if (piece_name.equals("Pawn")) {
                    if (pos[i][k] == null)
                        continue;
                    // Pawn lesson 1 keeps only (6,4), and lesson 3 keeps (6,4), (1,3) and (1,4);
                    // any other lesson number removes every piece.
                    if (lesson_num == 1) {
                        if(i == 6 && k ==4){
                        }
                        else{
                            pos[i][k].setVisibility(View.INVISIBLE);
                            pos[i][k] = null;
                        }
                    }
                    else if (lesson_num == 3) {
                        if(i == 6 && k == 4){
                            pos[i][k].setVisibility(View.VISIBLE);
                            continue;
                        }
                        if(i == 1 && k == 3){
                            pos[i][k].setVisibility(View.VISIBLE);
                            continue;
                        }
                        if(i == 1 && k ==4 ){
                            pos[i][k].setVisibility(View.VISIBLE);
                        }
                        else {
                            pos[i][k].setVisibility(View.INVISIBLE);
                            pos[i][k] = null;
                        }
                    }else{
                        pos[i][k].setVisibility(View.INVISIBLE);
                        pos[i][k] = null;
                    }
                }
                if (piece_name.equals("Knight")) {
                    if (pos[i][k] == null)
                        continue;
                    pos[i][k].setVisibility(View.VISIBLE);
                    if (lesson_num == 1 && i == 4 && k == 4) {
                        continue;
                    }
                    // Knight lesson 2 keeps (7,6) and rows 0 and 1, except for (0,4), which is
                    // removed.
                    if (lesson_num == 2) {
                        if(i == 7 && k ==6){
                            continue;
                        }
                        if(i == 0 && k ==4){
                            pos[i][k].setVisibility(View.INVISIBLE);
                            pos[i][k] = null;
                            continue;
                        }
                        if(i ==0 || i ==1 ){
                            continue;
                        }
                    }
                    pos[i][k].setVisibility(View.INVISIBLE);
                    pos[i][k] = null;
                }
                if (piece_name.equals("Bishop")) {
                    if (pos[i][k] == null)
                        continue;
                    pos[i][k].setVisibility(View.VISIBLE);
                    // Because && binds tighter than ||, lesson 2 keeps every piece and lesson 1
                    // keeps only (7,5); the Rook and Queen tests below work the same way.
                    if (lesson_num == 1 && i == 7 && k == 5 || lesson_num ==2) {
                        continue;
                    }
                    pos[i][k].setVisibility(View.INVISIBLE);
                    pos[i][k] = null;
                }
                if (piece_name.equals("Rook")) {
                    if (pos[i][k] == null)
                        continue;
                    pos[i][k].setVisibility(View.VISIBLE);
                    if (lesson_num == 1 && i == 7 && k == 7 || lesson_num ==2) {
                        continue;
                    }
                    pos[i][k].setVisibility(View.INVISIBLE);
                    pos[i][k] = null;
                }
                if (piece_name.equals("Queen")) {
                    if (pos[i][k] == null)
                        continue;
                    pos[i][k].setVisibility(View.VISIBLE);
                    if (lesson_num == 1 && i == 7 && k == 3 || lesson_num ==2) {
                        continue;
                    }
                    pos[i][k].setVisibility(View.INVISIBLE);
                    pos[i][k] = null;
                }
                if (piece_name.equals("King")) {
                    if (pos[i][k] == null)
                        continue;
                    pos[i][k].setVisibility(View.VISIBLE);
                    // In King lesson 1 the piece at (7,4) stays and both piece sets are emptied,
                    // while every other piece falls to the else branch; lessons 2, 5 and 7 keep
                    // all pieces.
                    if (lesson_num == 1 && i == 7 && k == 4 ){
                        black_set.clear();
                        red_set.clear();
                    }else if(lesson_num == 2 || lesson_num == 5 || lesson_num ==7){
                        continue;
                    }else{
                        pos[i][k].setVisibility(View.INVISIBLE);
                        pos[i][k] = null;
                    }

                }
            }
        }
    }

    public void getspotPosition() {
        // buffer is the x left by getPosition, so marker column k lands at buffer + (k+1)s, the
        // same place as piece column k.
        float buffer = x;
        for (int i = 0; i < spots.length; i++) {
            x = buffer;
            for (int k = 0; k < spots[i].length; k++) {
                x = (float) (x + spots[i][k].getWidth() * 0.965);
                spots[i][k].setX(x);
                spots[i][k].setY(y);
            }
            // y is not restored afterwards, so a second call would place the markers lower.
            y = (float) (y + spots[0][0].getHeight() * 0.97);
        }
        L_invisible();
    }
}
