package app.android.com.minichessapp;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    public static ImageButton[][] pos = new ImageButton[8][8];
    public static ImageButton[][] spots = new ImageButton[8][8];
    public static ImageButton[][] copy = new ImageButton[8][8];
    public static ArrayList<ImageButton> red_set = new ArrayList<>();
    public static ArrayList<ImageButton> black_set = new ArrayList<>();
    public static ArrayList<ImageButton> all_spots = new ArrayList<>();
    public static ArrayList<ImageButton> attacked = new ArrayList<>();
    public static ImageButton attacking_piece;
    public static ImageButton board;
    public static TextView check_text;
    public static TextView other_text;
    public static TextView check_mate_text;
    public static View pawn_p;
    public static View b_pawn_p;
    public static ImageButton rook;
    public static ImageButton castle_button;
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
    public static boolean isInCheckMate = true;
    public static int white_king_moves;
    public static int b_king_moves;
    public static int w_left_moves;
    public static int w_right_moves;
    public static int b_left_moves;
    public static int b_right_moves;

    public void invisible() {
    }

    public void color(ImageButton piece) {
    }
}
