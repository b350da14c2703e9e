package app.android.com.minichessapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Lessons for one piece, started by MainLesson with the piece's name as the "message" extra. The
 * board and its statics are MainActivity's. Each step (lesson_num) gets its own board and text;
 * the handlers (LessonSpotClick, Lesson_attack, lesson_movement) complete a step by writing its
 * text, raising lesson_num and showing next. Like MainActivity, this class is built with new as a
 * listener, so everything shared is static.
 */
public class lesson extends MainActivity {

    /**
     * The piece taught: "Pawn", "Knight", "Bishop", "Rook", "Queen" or "King".
     */
    public static String piece_name;
    public static int lesson_num = 1;
    /**
     * Leads to the next step, or back to the main menu after the last one.
     */
    public static Button next;
    /**
     * What the player is to do in this step.
     */
    public static TextView text_des;
    public static int star;
    /**
     * Guards the promotion step of the pawn lesson.
     */
    public static int once;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lesson);
        set_board();
        piece_name = getIntent().getStringExtra("message");
        lesson_num = 1;
        star = 0;
        once = 0;
        text_des = (TextView) findViewById(R.id.text_des);
        next = (Button) findViewById(R.id.next);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last step of each piece says "Click to go back to main menu".
                int last = piece_name.equals("Pawn") ? 7 : piece_name.equals("King") ? 8 : 3;
                if (lesson_num >= last) {
                    Intent intent = new Intent(getApplicationContext(), Beginning_Scene.class);
                    startActivity(intent);
                } else {
                    lesson_num += 1;
                    lesson_board();
                }
            }
        });
    }

    /**
     * Sets up the first step once the views are laid out. The handlers call this with false on
     * listener objects, where nothing may change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !placed) {
            placed = true;
            lesson_board();
        }
    }

    /**
     * Lesson twin of invisible(): hides all 64 spots.
     */
    public void L_invisible() {
        invisible();
    }

    /**
     * The pawn lesson's promotion choice exchanges the pawn and goes on to the next step.
     */
    @Override
    public void promote(int tag, int picture) {
        super.promote(tag, picture);
        lesson_num += 1;
        lesson_board();
    }

    /**
     * Sets up the board of the current step with its text. The pieces go back to their starting
     * squares (from copy, with their starting tag and picture), the step's own pieces are put in
     * place, red pieces get their lesson_movement listener, and L_start keeps the pieces of the
     * step and places everything on screen from the square of a8.
     */
    public void lesson_board() {
        reset_flags();
        check_text.setText("");
        pawn_p.setVisibility(View.INVISIBLE);
        b_pawn_p.setVisibility(View.INVISIBLE);
        invisible();
        boolean pawn = piece_name.equals("Pawn");
        boolean king = piece_name.equals("King");
        // Steps that no handler completes show next from the start.
        next.setVisibility((lesson_num == 1 && !pawn) || (king && lesson_num == 4) ? View.VISIBLE : View.INVISIBLE);
        text_des.setText(opening_text());

        if (pawn && lesson_num == 6) {
            // En passant: the board of the capture step stays, and the black pawn beside the
            // red one makes its two-square step, from [1][4] to [3][4].
            int[] location = new int[2];
            spots[3][4].getLocationOnScreen(location);
            pos[1][4].setX(location[0]);
            pos[1][4].setY((float) (location[1] - spots[0][0].getHeight() * .6));
            pos[3][4] = pos[1][4];
            pos[1][4] = null;
            en_pawn = pos[3][4];
            two_forward = true;
            return;
        }

        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                pos[i][j] = copy[i][j];
                if (pos[i][j] != null) {
                    pos[i][j].setVisibility(View.INVISIBLE);
                    pos[i][j].setBackgroundColor(Color.TRANSPARENT);
                    pos[i][j].setOnClickListener(null);
                }
                if (i == 1) {
                    pos[i][j].setTag(11);
                    pos[i][j].setImageResource(R.drawable.b_pawn);
                }
                if (i == 6) {
                    pos[i][j].setTag(1);
                    pos[i][j].setImageResource(R.drawable.pawn);
                }
            }
        }
        // Steps where L_start keeps every piece get only the pieces they need.
        if ((lesson_num == 2 && !pawn && !piece_name.equals("Knight")) || (king && (lesson_num == 5 || lesson_num == 7))) {
            for (int i = 0; i < pos.length; i++) {
                for (int j = 0; j < pos[i].length; j++) {
                    pos[i][j] = null;
                }
            }
            if (piece_name.equals("Bishop")) {
                // Black pawns on the bishop's own colour.
                pos[7][5] = copy[7][5];
                pos[4][2] = copy[1][0];
                pos[2][4] = copy[1][1];
                pos[1][5] = copy[1][2];
            }
            if (piece_name.equals("Rook")) {
                pos[7][7] = copy[7][7];
                pos[4][7] = copy[1][0];
                pos[4][2] = copy[1][1];
                pos[1][2] = copy[1][2];
            }
            if (piece_name.equals("Queen")) {
                pos[7][3] = copy[7][3];
                pos[4][3] = copy[1][0];
                pos[2][5] = copy[1][1];
                pos[2][1] = copy[1][2];
            }
            if (king && lesson_num == 2) {
                // The rook can check the black king from its left.
                pos[7][0] = copy[7][0];
                pos[3][6] = copy[0][4];
            }
            if (king && lesson_num == 5) {
                // The black rooks hold the rows above and below the red king.
                pos[4][4] = copy[7][4];
                pos[3][0] = copy[0][0];
                pos[5][7] = copy[0][7];
            }
            if (king && lesson_num == 7) {
                // The rook can check the king from above; the queen holds the file beside it.
                pos[1][0] = copy[7][0];
                pos[6][6] = copy[7][3];
                pos[4][7] = copy[0][4];
            }
        }
        if (piece_name.equals("Knight") && lesson_num == 1) {
            pos[4][4] = pos[7][6];
            pos[7][6] = null;
        }

        red_set.clear();
        black_set.clear();
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                if (pos[i][j] != null) {
                    pos[i][j].setVisibility(View.VISIBLE);
                    if ((int) pos[i][j].getTag() <= 10) {
                        red_set.add(pos[i][j]);
                        pos[i][j].setOnClickListener(new lesson_movement(pos[i][j], board, red_set, black_set, all_spots, check_text, other_text));
                    } else {
                        black_set.add(pos[i][j]);
                    }
                }
            }
        }
        L_start s = new L_start(board, pos[6][3], pos, spots, spots[0][0].getX(), spots[0][0].getY());
        s.getPosition();
        s.getspotPosition();
    }

    /**
     * The text that opens the current step. Steps that a handler opens keep the handler's text.
     */
    public String opening_text() {
        switch (piece_name + lesson_num) {
            case "Pawn1":
                return "The pawn moves one square forward. Click the red pawn and move it to the last row.";
            case "Pawn3":
                return "On its first move a pawn can move two squares forward. Click the red pawn and move it two squares forward.";
            case "Pawn6":
                return "The black pawn has just moved two squares and stands beside your pawn. Click your pawn and take the black pawn by moving behind it.";
            case "Knight1":
                return "The knight moves two squares in one direction and then one square to the side, and it can jump over other pieces. Click the knight to see where it can move.";
            case "Bishop1":
                return "The bishop moves diagonally, as many squares as it wants. Click the bishop to see where it can move.";
            case "Rook1":
                return "The rook moves forwards, backwards, left or right, as many squares as it wants. Click the rook to see where it can move.";
            case "Queen1":
                return "The queen moves like a rook and a bishop together. Click the queen to see where it can move.";
            case "Knight2":
            case "Bishop2":
            case "Rook2":
            case "Queen2":
                return "A piece takes an enemy piece by moving to the enemy's position. Click your piece and take every black piece.";
            case "King1":
                return "The king moves one square in any direction. Click the king to see where it can move.";
            case "King2":
                return "The king is in check when an enemy piece can move to the king's position. Move your rook so that the black king is in check.";
            case "King4":
                return "The king can move up or down, out of the rook's row, to any position that no enemy piece can reach. Click the next lesson button to continue.";
            case "King5":
                return "Your king is between the enemy's rooks. Click your king to see where it can move.";
            case "King7":
                return "The king is in checkmate when it is in check and cannot move out of check. Move your rook so that the black king is in checkmate.";
        }
        return text_des.getText().toString();
    }
}
