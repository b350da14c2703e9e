package app.android.com.minichessapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Two-player game. Clicker, SpotClicker, Attack, Attack_remove and start extend this class and are
 * built with new as listeners, never started, so everything they share with the screen is static
 * here. Constructors and field initialisers therefore must not touch it: onCreate resets it.
 * pos and spots are 8x8 and indexed [row][column], row 0 being black's back rank. Red pieces carry
 * tags 1 to 10 and move first (the flags call them white); black pieces carry tags 11 to 20.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The live board. Empty squares are null, and pieces are compared by identity.
     */
    public static ImageButton[][] pos = new ImageButton[8][8];
    /**
     * Move-target markers, with the same indices as pos.
     */
    public static ImageButton[][] spots = new ImageButton[8][8];
    /**
     * The starting pos, never changed. It tells the corner rooks apart.
     */
    public static ImageButton[][] copy = new ImageButton[8][8];
    public static ArrayList<ImageButton> red_set = new ArrayList<>();
    public static ArrayList<ImageButton> black_set = new ArrayList<>();
    /**
     * Squares the enemy covers, recomputed on each king tap.
     */
    public static ArrayList<ImageButton> all_spots = new ArrayList<>();
    /**
     * Capture targets of the current selection.
     */
    public static ArrayList<ImageButton> attacked = new ArrayList<>();
    /**
     * The piece giving check.
     */
    public static ImageButton attacking_piece;
    public static ImageButton board;
    public static TextView check_text;
    public static TextView other_text;
    public static TextView check_mate_text;
    /**
     * Promotion panels, red and black: the choice of queen, rook, bishop or knight.
     */
    public static View pawn_p;
    public static View b_pawn_p;
    /**
     * The rook and the spot of a pending castle.
     */
    public static ImageButton rook;
    public static ImageButton castle_button;
    /**
     * The pawn that has just made a two-square step.
     */
    public static ImageButton en_pawn;
    public static boolean isWhiteMove = true;
    public static boolean isBlackMove;
    public static boolean isWhiteKingCheck;
    public static boolean isBlackKingCheck;
    public static boolean isIllegalMove;
    public static boolean isDisovery;
    public static boolean still_check;
    public static boolean isEn;
    public static boolean two_forward;
    public static boolean isCastle;
    /**
     * Assumes mate: false_checkmate clears it and findcheck sets it back.
     */
    public static boolean isInCheckMate = true;
    /**
     * Moves of each king and corner rook. Castling is offered only while both counters are 0.
     */
    public static int white_king_moves;
    public static int b_king_moves;
    public static int w_left_moves;
    public static int w_right_moves;
    public static int b_left_moves;
    public static int b_right_moves;

    /**
     * Back-rank pieces from column 0 to 7 and their red tags; black tags are 10 higher.
     */
    private static final String[] BACK_RANK = {"rook", "knight", "bishop", "queen", "king", "bishop", "knight", "rook"};
    private static final int[] BACK_TAGS = {5, 3, 4, 8, 10, 4, 3, 5};
    /**
     * The promotion choices in panel order, with their red tags and pictures.
     */
    private static final int[] PROMOTION_TAGS = {8, 5, 4, 3};
    private static final int[] RED_PICTURES = {R.drawable.queen, R.drawable.rook, R.drawable.bishop, R.drawable.knight};
    private static final int[] BLACK_PICTURES = {R.drawable.b_queen, R.drawable.b_rook, R.drawable.b_bishop, R.drawable.b_knight};

    /**
     * Set once the pieces are placed on screen, which needs laid-out views.
     */
    boolean placed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        set_board();
    }

    /**
     * Resets every static, since they outlive the activity and the lesson screen shares them, then
     * builds the starting board from the views of the current layout and gives every piece a
     * Clicker. lesson runs it on its own layout.
     */
    public void set_board() {
        pos = new ImageButton[8][8];
        spots = new ImageButton[8][8];
        copy = new ImageButton[8][8];
        red_set.clear();
        black_set.clear();
        reset_flags();

        board = (ImageButton) findViewById(R.id.board);
        check_text = (TextView) findViewById(R.id.check_text);
        other_text = (TextView) findViewById(R.id.other_text);
        check_mate_text = (TextView) findViewById(R.id.check_mate_text);
        pawn_p = findViewById(R.id.pawn_p);
        b_pawn_p = findViewById(R.id.b_pawn_p);

        // Views are named by their starting square, for example b_rook_a8, pawn_e2 and spot_e4.
        for (int c = 0; c < 8; c++) {
            String file = String.valueOf((char) ('a' + c));
            pos[0][c] = piece("b_" + BACK_RANK[c] + "_" + file + "8", BACK_TAGS[c] + 10);
            pos[1][c] = piece("b_pawn_" + file + "7", 11);
            pos[6][c] = piece("pawn_" + file + "2", 1);
            pos[7][c] = piece(BACK_RANK[c] + "_" + file + "1", BACK_TAGS[c]);
            for (int r = 0; r < 8; r++) {
                spots[r][c] = (ImageButton) findViewById(getResources().getIdentifier("spot_" + file + (8 - r), "id", getPackageName()));
            }
        }
        for (int r = 0; r < 8; r++) {
            copy[r] = pos[r].clone();
            for (int c = 0; c < 8; c++) {
                if (r < 2) {
                    black_set.add(pos[r][c]);
                }
                if (r > 5) {
                    red_set.add(pos[r][c]);
                }
            }
        }
        give_clickers();

        for (int i = 0; i < PROMOTION_TAGS.length; i++) {
            final int choice = i;
            ((ViewGroup) pawn_p).getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promote(PROMOTION_TAGS[choice], RED_PICTURES[choice]);
                }
            });
            ((ViewGroup) b_pawn_p).getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promote(PROMOTION_TAGS[choice] + 10, BLACK_PICTURES[choice]);
                }
            });
        }
    }

    /**
     * Puts the selection, turn, check, castling and en passant state back to a game's start.
     */
    public void reset_flags() {
        all_spots.clear();
        attacked.clear();
        attacking_piece = null;
        rook = null;
        castle_button = null;
        en_pawn = null;
        isWhiteMove = true;
        isBlackMove = false;
        isWhiteKingCheck = false;
        isBlackKingCheck = false;
        isIllegalMove = false;
        isDisovery = false;
        still_check = false;
        isEn = false;
        two_forward = false;
        isCastle = false;
        isInCheckMate = true;
        white_king_moves = 0;
        b_king_moves = 0;
        w_left_moves = 0;
        w_right_moves = 0;
        b_left_moves = 0;
        b_right_moves = 0;
    }

    /**
     * Looks up a piece view by its id name and gives it its tag. Tags are set here as Integers,
     * since every (int) getTag() in the listeners unboxes one.
     */
    private ImageButton piece(String name, int tag) {
        ImageButton piece = (ImageButton) findViewById(getResources().getIdentifier(name, "id", getPackageName()));
        piece.setTag(tag);
        return piece;
    }

    /**
     * Gives every piece on the board a fresh Clicker built on the static board objects.
     */
    public void give_clickers() {
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                if (pos[i][j] != null) {
                    pos[i][j].setOnClickListener(new Clicker(pos[i][j], board, red_set, black_set, all_spots, check_text, other_text));
                }
            }
        }
    }

    /**
     * The first time the window gets focus the views are laid out, so the pieces and spots are
     * placed from the square of pos[0][0]. Only once: pos[0][0] is empty once the a8 rook moves.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !placed) {
            placed = true;
            start s = new start(board, pos[6][3], pos, spots, pos[0][0].getX(), pos[0][0].getY());
            s.getPosition();
            s.getspotPosition();
        }
    }

    /**
     * Hides all 64 spots.
     */
    public void invisible() {
        for (int i = 0; i < spots.length; i++) {
            for (int j = 0; j < spots[i].length; j++) {
                spots[i][j].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Repaints red the king that stands in check, after clean() wiped every background. The
     * tapped piece keeps its own mark.
     */
    public void color(ImageButton piece) {
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                if (pos[i][j] != null && pos[i][j] != piece) {
                    int tag = (int) pos[i][j].getTag();
                    if ((tag == 10 && isWhiteKingCheck) || (tag == 20 && isBlackKingCheck)) {
                        pos[i][j].setBackgroundColor(Color.RED);
                    }
                }
            }
        }
    }

    /**
     * Exchanges the pawn standing on its last row for the chosen piece: its tag and picture change
     * on the same view, so pos, the sets and its place on screen stay valid. Then the panels hide,
     * the other side is to move with every piece clickable again, and a check given by the new
     * piece is marked.
     */
    public void promote(int tag, int picture) {
        int row = tag < 10 ? 0 : 7;
        for (int c = 0; c < 8; c++) {
            if (pos[row][c] != null && (int) pos[row][c].getTag() == (tag < 10 ? 1 : 11)) {
                pos[row][c].setTag(tag);
                pos[row][c].setImageResource(picture);
                SpotClicker check = new SpotClicker(null, pos[row][c], board);
                check.x = row;
                check.y = c;
                check.find_check();
            }
        }
        pawn_p.setVisibility(View.INVISIBLE);
        b_pawn_p.setVisibility(View.INVISIBLE);
        isWhiteMove = tag > 10;
        isBlackMove = tag < 10;
        give_clickers();
    }
}
