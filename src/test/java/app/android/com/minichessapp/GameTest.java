/*
 * Checks the two-player game through taps alone: the starting set-up, selection, moves, captures,
 * check, mate, castling, en passant and promotion. The static helpers read MainActivity's shared
 * statics and views, and GameSlipsTest reuses background and text. Each test starts on a new game
 * screen.
 */
package app.android.com.minichessapp;

import static app.android.com.minichessapp.Board.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The two-player game, opened from the menu's two_player button, played by tapping the views. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void open() {
        Screens.game();
    }

    static int background(View view) {
        // A background that is not a plain colour reads as 0, the same value as Color.TRANSPARENT.
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    static int visibleSpots() {
        int n = 0;
        for (ImageButton[] row : MainActivity.spots) {
            for (ImageButton spot : row) {
                // Counts the visible spots among all 64, so 0 means no move is offered.
                n += spot.getVisibility() == View.VISIBLE ? 1 : 0;
            }
        }
        return n;
    }

    static String text() {
        return MainActivity.check_text.getText().toString();
    }

    /** The piece stands on its square's screen position. */
    static void assertOnSquare(String square) {
        int[] piece = new int[2];
        int[] spot = new int[2];
        at(square).getLocationOnScreen(piece);
        spot(square).getLocationOnScreen(spot);
        // The delta of 1 lets a piece and its spot differ by one pixel on each axis.
        assertEquals(square, spot[0], piece[0], 1);
        assertEquals(square, spot[1], piece[1], 1);
    }

    @Test
    public void boardIsSetUpAndPlacedRedFirst() {
        int[] back = {5, 3, 4, 8, 10, 4, 3, 5};
        for (int c = 0; c < 8; c++) {
            assertEquals(back[c] + 10, MainActivity.pos[0][c].getTag());
            assertEquals(11, MainActivity.pos[1][c].getTag());
            assertEquals(1, MainActivity.pos[6][c].getTag());
            assertEquals(back[c], MainActivity.pos[7][c].getTag());
            for (int r = 2; r < 6; r++) {
                assertNull(MainActivity.pos[r][c]);
            }
        }
        assertEquals(16, MainActivity.red_set.size());
        assertEquals(16, MainActivity.black_set.size());
        assertOnSquare("h1");
        assertOnSquare("e7");
        assertEquals(0, visibleSpots());
        assertTrue(MainActivity.isWhiteMove);
    }

    @Test
    public void tapMarksPieceOfSideToMoveAndShowsItsMoves() {
        // At the start only red may select, so tapping the black e7 pawn shows no spot.
        tap("e7");
        assertEquals(0, visibleSpots());
        tap("e2");
        assertEquals(Color.GREEN, background(at("e2")));
        assertEquals(View.VISIBLE, spot("e3").getVisibility());
        assertEquals(View.VISIBLE, spot("e4").getVisibility());
        // A pawn on its first move is offered exactly one and two squares ahead.
        assertEquals(2, visibleSpots());
    }

    @Test
    public void spotMovesPieceAndPassesTurn() {
        ImageButton pawn = at("e2");
        move("e2", "e4");
        assertSame(pawn, at("e4"));
        assertNull(at("e2"));
        assertOnSquare("e4");
        assertTrue(MainActivity.isBlackMove);
        assertFalse(MainActivity.isWhiteMove);
        // With black to move, a tap on a red piece offers nothing.
        tap("d2");
        assertEquals(0, visibleSpots());
    }

    @Test
    public void captureRemovesTakenPiece() {
        play("e2e4 d7d5");
        ImageButton taken = at("d5");
        tap("e4");
        // Tapping the e4 pawn marks the d5 pawn yellow as a capture target.
        assertEquals(Color.YELLOW, background(taken));
        // The capture is made by tapping the marked piece itself, not a spot.
        taken.performClick();
        assertEquals(1, at("d5").getTag());
        assertOnSquare("d5");
        assertEquals(View.INVISIBLE, taken.getVisibility());
        assertFalse(MainActivity.black_set.contains(taken));
    }

    @Test
    public void checkIsAnnouncedAndMoveIntoCheckRefused() {
        // f7f5 opens the diagonal, so the queen on h5 checks e8 through g6 and f7.
        play("e2e4 f7f5 d1h5");
        assertEquals("Check !", text());
        assertEquals(Color.RED, background(at("e8")));
        assertTrue(MainActivity.isBlackKingCheck);
        tap("g7");
        // Selecting another black piece keeps the checked king painted red.
        assertEquals(Color.RED, background(at("e8")));
        play("g7g6 a2a3");
        ImageButton pinned = at("g6");
        // After g7g6 blocks, the pawn is pinned: g6g5 would reopen the diagonal, so the move is
        // refused and black is still to move.
        move("g6", "g5");
        assertEquals(" That is an illegal move!", text());
        assertSame(pinned, at("g6"));
        assertNull(at("g5"));
        assertTrue(MainActivity.isBlackMove);
    }

    @Test
    public void scholarsMateIsAnnouncedOnKingTap() {
        play("e2e4 e7e5 f1c4 b8c6 d1h5 g8f6 h5f7");
        assertEquals("Check !", text());
        // Mate is announced only when the mated side taps its king; until then the text reads as a
        // plain check.
        tap("e8");
        assertEquals("CheckMate! Red wins ", text());
    }

    @Test
    public void castlingMovesKingAndRook() {
        play("e2e4 e7e5 g1f3 b8c6 f1c4 g8f6");
        ImageButton rook = at("h1");
        // Moving the king two squares to g1 castles and takes the h1 rook along.
        move("e1", "g1");
        assertEquals(10, at("g1").getTag());
        assertSame(rook, at("f1"));
        assertNull(at("h1"));
        assertOnSquare("f1");
        assertTrue(MainActivity.isBlackMove);
    }

    @Test
    public void enPassantRemovesPassedPawn() {
        play("e2e4 a7a6 e4e5 d7d5");
        ImageButton passed = at("d5");
        move("e5", "d6");
        assertEquals(1, at("d6").getTag());
        assertNull(at("d5"));
        assertEquals(View.INVISIBLE, passed.getVisibility());
    }

    @Test
    public void promotionTurnsPawnIntoChosenPiece() {
        play("h2h4 g7g5 h4g5 f8g7 g5g6 a7a6 g6h7 a6a5 h7g8");
        ImageButton pawn = at("g8");
        // h7g8 takes the knight on g8. Panel child 0 is the queen (tag 8), which checks e8 along
        // f8, emptied earlier by f8g7.
        assertEquals(View.VISIBLE, MainActivity.pawn_p.getVisibility());
        ((ViewGroup) MainActivity.pawn_p).getChildAt(0).performClick();
        assertEquals(8, pawn.getTag());
        assertEquals(R.drawable.queen, shadowOf(pawn.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, MainActivity.pawn_p.getVisibility());
        assertEquals("Check !", text());
        assertEquals(Color.RED, background(at("e8")));
        assertTrue(MainActivity.isBlackMove);
        // The promoted queen is an ordinary piece: the h8 rook takes it, leaving tag 15 on g8.
        move("h8", "g8");
        assertEquals(15, at("g8").getTag());

        Screens.game();
        // Black's b-pawn captures its way down to c1. Child 3 of the black panel is the knight, so
        // its tag is 3 + 10 = 13, and red moves next.
        play("a2a3 b7b5 a3a4 b5a4 b2b3 a4b3 h2h3 b3b2 h3h4 b2c1");
        assertEquals(View.VISIBLE, MainActivity.b_pawn_p.getVisibility());
        ((ViewGroup) MainActivity.b_pawn_p).getChildAt(3).performClick();
        assertEquals(13, at("c1").getTag());
        assertEquals(View.INVISIBLE, MainActivity.b_pawn_p.getVisibility());
        move("e2", "e4");
        assertEquals(1, at("e4").getTag());
    }
}
