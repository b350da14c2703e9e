/*
 * Completes a capture when the highlighted target is tapped. onClick restores listeners on the
 * pending targets, hands the turn to the other side, and updates the king flags and move counts.
 * It then calls update, clean and switch_place in that order. update moves the capturing button
 * into the target's cell of the inherited pos grid, clean hides the move markers and clears
 * highlights, and switch_place moves the button on screen and drops the target from its set.
 */
package app.android.com.minichessapp;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;

public class Attack_remove extends MainActivity implements View.OnClickListener {

    ImageButton attacked_piece;
    ImageButton chess_piece;
    ImageButton boaPiece;
    public ArrayList<ImageButton> red_set;
    /**
     * Tag of the captured piece, read at the start of onClick so that switch_place can pick which
     * set to remove it from.
     */
    public  int    enemyValue;

    public Attack_remove(ImageButton attacked_piece, ImageButton chess_piece, ImageButton boaPiece, ArrayList<ImageButton> red_set) {
        this.attacked_piece = attacked_piece;
        this.chess_piece = chess_piece;
        this.red_set = red_set;
        this.boaPiece = boaPiece;
    }

    @Override
    public void onClick(View view) {
        enemyValue = (int)attacked_piece.getTag();

        // As in Attack, the other capture targets of this selection get a Clicker back.
        for(int i = 0; i< attacked.size(); i++){
            attacked.get(i).setOnClickListener(new Clicker(attacked.get(i), board, red_set, black_set, all_spots, check_text, other_text));
        }
        attacked.clear();

        //change the side
        for(int i=0; i< red_set.size(); i++){
            if(chess_piece == red_set.get(i)){
                isBlackMove = true;
                isWhiteMove = false;
            }
        }
        for(int i=0; i< black_set.size();i++){
            if(chess_piece == black_set.get(i)){
                isBlackMove = false;
                isWhiteMove = true;
            }
        }

        // A moving piece tagged 20 or 10 clears both check flags, and the move counts as a move of
        // that king.
        int temp = (int)chess_piece.getTag();
        if(temp == 20 || temp == 10){
            isWhiteKingCheck = false;
            isBlackKingCheck = false;
        }
        if(temp == 20){
            b_king_moves++;
        }
        if(temp == 10){
            white_king_moves++;
        }

        update();

        chess_piece.setBackgroundColor(Color.TRANSPARENT);
        attacked_piece.setBackgroundColor(Color.TRANSPARENT);

        clean();

        switch_place();


    }

    public void update(){
        // Only the first match of both buttons is applied, and pos is left unchanged if either
        // button is missing from it.
        int count = 0;
        for(int i=0; i<pos.length; i++){
            for(int j=0; j< pos[i].length; j++){
                if(pos[i][j]== attacked_piece) {
                    for (int k = 0; k < pos.length; k++) {
                        for (int h = 0; h < pos[k].length; h++) {
                            if (pos[k][h] == chess_piece) {
                                if (count == 0) {
                                    pos[i][j] = chess_piece;
                                    pos[k][h] = null;
                                    count++;
                                }
                            }
                        }
                    }
                }
            }

        }

    }

    public void clean(){
        // Loops over the bounds of spots but also indexes pos, so pos must be at least as large as
        // spots in both dimensions.
        for(int i=0; i<spots.length;i++){
            for(int j=0; j< spots[i].length;j++){
                if(spots[i][j] != null)
                    spots[i][j].setVisibility(View.INVISIBLE);
                if(pos[i][j]!= null)
                    pos[i][j].setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public void switch_place() {
        int[] location = new int[2];
        attacked_piece.getLocationOnScreen(location);

        float x = location[0];
        // Screen coordinates go straight into setX and setY, with y raised by 0.6 of the target's
        // height; a target at (300, 800) with height 100 puts the mover at (300, 740).
        float y = (float) (location[1] - attacked_piece.getHeight() * 0.6);
        chess_piece.setX(x);
        chess_piece.setY(y);
        attacked_piece.setVisibility(View.INVISIBLE);

        // Tags above 10 leave black_set and tags below 10 leave red_set; a tag of exactly 10
        // leaves both sets unchanged.
        if(enemyValue > 10 ) {
            black_set.remove(attacked_piece);
        }
        if(enemyValue < 10 ){
            red_set.remove(attacked_piece);
        }

    }

}
