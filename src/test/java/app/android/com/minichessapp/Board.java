package app.android.com.minichessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageButton;

/** Taps on the shared board by square name ("e2"): pos[8 - rank][file]. */
final class Board {

    static int row(String square) {
        return '8' - square.charAt(1);
    }

    static int col(String square) {
        return square.charAt(0) - 'a';
    }

    static ImageButton at(String square) {
        return MainActivity.pos[row(square)][col(square)];
    }

    static ImageButton spot(String square) {
        return MainActivity.spots[row(square)][col(square)];
    }

    static void tap(String square) {
        ImageButton piece = at(square);
        assertNotNull("no piece on " + square, piece);
        piece.performClick();
    }

    /** Taps the piece, then the shown spot of an empty target or the marked piece on it. */
    static void move(String from, String to) {
        tap(from);
        if (at(to) == null) {
            assertEquals("no spot on " + to, View.VISIBLE, spot(to).getVisibility());
            spot(to).performClick();
        } else {
            at(to).performClick();
        }
    }

    /** Plays moves given as "e2e4 e7e5 ...". */
    static void play(String moves) {
        for (String m : moves.split(" ")) {
            move(m.substring(0, 2), m.substring(2, 4));
        }
    }
}
