/*
 * Places the game board. getPosition puts each piece button on a grid starting at x, y, and
 * getspotPosition puts the move markers on the same grid, then calls invisible. Both step by 0.965
 * of the width of pos[0][0] and 0.97 of its height, so pos[0][0] must be non-null. getPosition
 * must run first, because it leaves x one cell left of the start.
 */
package app.android.com.minichessapp;

import android.widget.ImageButton;

public class start extends MainActivity {

    public float x;
    public float y;
    public ImageButton[][] pos;
    public ImageButton pawn_d2;
    public ImageButton boa;
    public ImageButton[][] spots;

    public start(ImageButton boa, ImageButton pawn_d2, ImageButton[][] pos, ImageButton[][] spots, float x, float y) {
        this.boa = boa;
        this.pawn_d2 = pawn_d2;
        this.pos = pos;
        this.x = x;
        this.y = y;
        this.spots = spots;
    }

    public void getPosition() {
        float tempy = y;
        x = (float) (x - pos[0][0].getWidth() * 0.965);
        float buffer = x;

        for (int i = 0; i < pos.length; i++) {
            x = buffer;
            if (i == 0) {
                x = (float) (x + pos[0][0].getWidth() * 0.965);
            }
            for (int k = 0; k < pos[i].length; k++) {
                if (!(i == 0 && k == 0)) {
                    // An empty cell moves x on by one cell too, so later pieces keep their column.
                    if (pos[i][k] != null) {
                        x = (float) (x + pos[i][k].getWidth() * 0.965);
                        pos[i][k].setX(x);
                        pos[i][k].setY(y);
                    } else {
                        x = (float) (x + pos[0][0].getWidth() * 0.965);
                    }
                }
            }
            y = (float) (y + pos[0][0].getHeight() * 0.97);
        }
        x = buffer;
        y = tempy;

    }

    public void getspotPosition() {
        // buffer is back at the original start x, and row 0 skips spots[0][0]; with a start of 200
        // and a step of 96.5, marker column 1 lands at 296.5.
        float buffer = (float) (x + pos[0][0].getWidth() * 0.965);
        for (int i = 0; i < spots.length; i++) {
            // From row 1 on, buffer drops one cell so that column 0 lands at the start x, as the
            // pieces do.
            if (i == 1) {
                buffer = (float) (buffer - pos[0][0].getWidth() * 0.965);
            }
            x = buffer;
            for (int k = 0; k < spots[i].length; k++) {
                if (!(i == 0 && k == 0)) {
                    x = (float) (x + spots[i][k].getWidth() * 0.965);
                    spots[i][k].setX(x);
                    spots[i][k].setY(y);
                }
            }
            y = (float) (y + pos[0][0].getHeight() * 0.97);
        }
        invisible();
    }
}
