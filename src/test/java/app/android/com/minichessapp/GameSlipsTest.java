/*
 * Plays short games by tapping pieces and spots through Board, then checks MainActivity's statics
 * and status text with GameTest's helpers. Tests that need several games call Screens.game()
 * between them, and every other move in a move string is black's.
 */
package app.android.com.minichessapp;

import static app.android.com.minichessapp.Board.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the game that once went wrong in play, each played out on the game screen. */
@RunWith(RobolectricTestRunner.class)
public class GameSlipsTest {

    @Before
    public void open() {
        Screens.game();
    }

    @Test
    public void blackRookMoveEndsBlackCastling() {
        // The h8 rook goes to g8 and back, so it stands on its starting square but has moved, and
        // the king tap must not offer castling to g8.
        play("a2a3 g8f6 a3a4 g7g6 a4a5 f8g7 b2b3 h8g8 b3b4 g8h8 c2c3");
        tap("e8");
        assertNotEquals(View.VISIBLE, spot("g8").getVisibility());
    }

    @Test
    public void blackChecksDownTheFileAreAnnounced() {
        // The e4 pawn leaves the e-file by taking on d5, so the rook on e6 checks e1 down the open
        // file.
        play("e2e4 d7d5 e4d5 a7a5 a2a3 a8a6 b2b3 a6e6");
        assertEquals("Check !", GameTest.text());
        assertTrue(MainActivity.isWhiteKingCheck);

        Screens.game();
        play("e2e4 d7d5 e4d5 d8d5 a2a3 d5e5");
        assertEquals("Check !", GameTest.text());
        assertEquals(Color.RED, GameTest.background(at("e1")));
    }

    @Test
    public void pawnTakenEnPassantLeavesItsSet() {
        play("e2e4 a7a6 e4e5 d7d5");
        ImageButton passed = at("d5");
        move("e5", "d6");
        assertFalse(MainActivity.black_set.contains(passed));
        // d7 is empty after black's two-square step, and the pawn on d6 covers only c7 and e7, so
        // the black king must still be offered d7.
        tap("e8");
        assertEquals(View.VISIBLE, spot("d7").getVisibility());
    }

    @Test
    public void kingCaptureResetsTheOtherTargets() {
        play("e2e4 b8c6 e1e2 g8f6 e2e3 c6d4 a2a3 f6h5 b2b3 h5f4");
        ImageButton knight = at("d4");
        move("e3", "f4");
        assertEquals(10, at("f4").getTag());
        // The king on e3 had both knights, on d4 and f4, as targets; after it takes f4, a tap on
        // d4 must select that knight, not capture it.
        knight.performClick();
        assertSame(knight, at("d4"));
        assertEquals(Color.GREEN, GameTest.background(knight));
    }

    @Test
    public void kingCaptureCountsAsKingMove() {
        play("e2e4 e7e5 f2f4 e5f4 d2d4 f8b4 c1d2 b4d2 e1d2 a7a6");
        assertEquals(10, at("d2").getTag());
        tap("d2");
        // f2 is two squares beside d2, a step offered only as castling, and the king's capture on
        // d2 must end that offer.
        assertNotEquals(View.VISIBLE, spot("f2").getVisibility());
    }

    @Test
    public void kingsideCastleMovesItsRookWhenBothAreOffered() {
        play("e2e4 a7a6 d2d4 a6a5 g1f3 b7b6 f1c4 b6b5 b1c3 h7h6 c1e3 h6h5 d1d2 g7g6");
        tap("e1");
        assertEquals(View.VISIBLE, spot("c1").getVisibility());
        ImageButton rook = at("h1");
        // With castling offered on both sides, the kingside spot must take the h1 rook to f1.
        spot("g1").performClick();
        assertEquals(10, at("g1").getTag());
        assertSame(rook, at("f1"));
        assertNull(at("h1"));
    }

    @Test
    public void castlingOfferEndsWithTheNextTap() {
        play("e2e4 a7a6 g1f3 a6a5 f1c4 b7b6");
        tap("e1");
        assertEquals(View.VISIBLE, spot("g1").getVisibility());
        ImageButton rook = at("h1");
        // Another piece moving after the king tap offered castling makes a plain move: the knight
        // takes tag 3 and the rook stays on h1.
        move("f3", "g1");
        assertEquals(3, at("g1").getTag());
        assertSame(rook, at("h1"));
        assertNull(at("f1"));
    }

    @Test
    public void pawnDoesNotJumpOverAPiece() {
        play("b1c3 b8c6");
        tap("c2");
        assertNotEquals(View.VISIBLE, spot("c4").getVisibility());
        move("a2", "a3");
        tap("c7");
        assertNotEquals(View.VISIBLE, spot("c5").getVisibility());
    }

    @Test
    public void kingInCheckIsNotMovedOrOfferedCastling() {
        // In each game the king is in check with its castling squares empty, and a tap must
        // neither move it nor castle.
        play("e2e4 e7e5 g1f3 d7d6 f1c4 c8g4 d2d4 f8e7 c1g5 e7g5 b1c3 g5e3 a2a3 e3d2");
        ImageButton king = at("e1");
        tap("e1");
        assertSame(king, at("e1"));
        assertNull(at("g1"));

        Screens.game();
        play("b1c3 e7e5 c3b5 g8f6 a2a3 f8c5 b5c7");
        king = at("e8");
        tap("e8");
        assertSame(king, at("e8"));
        assertNull(at("g8"));

        Screens.game();
        play("d2d4 e7e6 b1a3 a7a6 c1f4 a6a5 d1d3 f8b4");
        tap("e1");
        assertNotEquals(View.VISIBLE, spot("c1").getVisibility());

        Screens.game();
        play("e2e3 d7d6 a2a3 b8a6 a3a4 c8e6 h2h3 d8d7 h3h4 d7a4 f1b5");
        tap("e8");
        assertNotEquals(View.VISIBLE, spot("c8").getVisibility());
    }

    @Test
    public void checkThatCanBeBlockedIsNotMate() {
        // The queen on h5 checks e8 through g6 and f7; the king has no free square, yet g7g6
        // blocks, so this is not mate.
        play("e2e4 f7f6 d1h5");
        tap("e8");
        assertEquals("Check !", GameTest.text());
        move("g7", "g6");
        assertFalse(MainActivity.isBlackKingCheck);
    }
}
