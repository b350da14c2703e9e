/*
 * Robolectric tests that walk each piece's lesson screens from the lesson menu to the end. They
 * read the board through MainActivity.pos, and the lesson step and button through lesson's static
 * fields. Moves are made with Board's helpers. The bishop, rook and queen tests share
 * pieceLessons. The knight test works out its capture route at run time with knightTour, so it
 * holds whatever black pieces lesson 2 places.
 */
package app.android.com.minichessapp;

import static app.android.com.minichessapp.Board.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each piece's lessons, opened from the lesson menu and followed as text_des tells. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    static int pieces() {
        int n = 0;
        // Any non-null ImageButton on the board counts as a piece, of either colour.
        for (ImageButton[] row : MainActivity.pos) {
            for (ImageButton piece : row) {
                n += piece != null ? 1 : 0;
            }
        }
        return n;
    }

    static void next() {
        // The button must be visible before the click, so a step that hides it until it is solved
        // fails here rather than clicking through.
        assertEquals(View.VISIBLE, lesson.next.getVisibility());
        lesson.next.performClick();
    }

    static void assertBackToMenu(lesson screen) {
        // The Intent comes from the screen's shadow queue, so this checks the latest activity it
        // started.
        assertEquals(Beginning_Scene.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    static int visibleSpots() {
        return GameTest.visibleSpots();
    }

    static String text() {
        return lesson.text_des.getText().toString();
    }

    /** Lesson 1 shows the piece alone with its moves; lesson 2 is done once it took every black piece. */
    static void pieceLessons(int button, String square, String captures) {
        lesson screen = Screens.lesson(button);
        assertEquals(1, pieces());
        tap(square);
        assertTrue(visibleSpots() > 0);
        next();
        assertEquals(2, lesson.lesson_num);
        // Lesson 2 hides next until every black piece is taken.
        assertEquals(View.INVISIBLE, lesson.next.getVisibility());
        play(captures);
        // Only the moving piece is left once the captures are done.
        assertEquals(1, pieces());
        assertEquals("Click to go back to main menu", text());
        assertEquals("Main menu", lesson.next.getText().toString());
        next();
        assertBackToMenu(screen);
    }

    /** The knight's moves, as "g1f3 f3e5 ...", that take every black piece, nearest first. */
    static String knightTour(String from) {
        StringBuilder moves = new StringBuilder();
        int[][] jumps = {{2, 1}, {1, 2}, {-1, 2}, {-2, 1}, {-2, -1}, {-1, -2}, {1, -2}, {2, -1}};
        ImageButton[][] board = new ImageButton[8][8];
        for (int r = 0; r < 8; r++) {
            // Each row is cloned so that clearing captured squares in the copy leaves
            // MainActivity.pos untouched.
            board[r] = MainActivity.pos[r].clone();
        }
        // Squares are indexed row * 8 + col, the layout that name() turns back into text.
        int at = Board.row(from) * 8 + Board.col(from);
        while (true) {
            int[] previous = new int[64];
            java.util.Arrays.fill(previous, -1);
            // A square is its own predecessor, so the search never returns to it and the path walk
            // stops there.
            previous[at] = at;
            java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<>();
            queue.add(at);
            int found = -1;
            while (!queue.isEmpty() && found < 0) {
                int square = queue.poll();
                for (int[] jump : jumps) {
                    int r = square / 8 + jump[0];
                    int c = square % 8 + jump[1];
                    if (r < 0 || r > 7 || c < 0 || c > 7 || previous[r * 8 + c] >= 0) {
                        continue;
                    }
                    previous[r * 8 + c] = square;
                    // An occupied square ends the search as soon as it is reached, so it is never
                    // queued. Paths therefore run only over empty squares, and the first piece
                    // found is one of the fewest knight jumps away.
                    if (board[r][c] != null) {
                        found = r * 8 + c;
                        break;
                    }
                    queue.add(r * 8 + c);
                }
            }
            // When no piece can be reached, the tour is complete and the leading space is trimmed.
            if (found < 0) {
                return moves.toString().trim();
            }
            String path = "";
            for (int square = found; square != at; square = previous[square]) {
                // The path is built backwards from the target, with each hop put in front, so the
                // moves read in playing order.
                path = " " + name(previous[square]) + name(square) + path;
            }
            moves.append(path);
            // The taken piece is removed from the copy, and the next search starts from its
            // square.
            board[found / 8][found % 8] = null;
            at = found;
        }
    }

    static String name(int square) {
        // Row 0 is rank 8. For example, name(62) gives column 62 % 8 = 6 → 'g' and row 62 / 8 = 7
        // → '8' - 7 = '1', so "g1".
        return "" + (char) ('a' + square % 8) + (char) ('8' - square / 8);
    }

    @Test
    public void knightLessons() {
        lesson screen = Screens.lesson(R.id.lesson_knight);
        assertEquals(1, pieces());
        tap("e4");
        // A knight on e4 has eight jumps, all on the board.
        assertEquals(8, visibleSpots());
        next();
        assertEquals(16, pieces());
        play(knightTour("g1"));
        assertEquals(1, pieces());
        assertEquals("Click to go back to main menu", text());
        next();
        assertBackToMenu(screen);
    }

    @Test
    public void bishopLessons() {
        pieceLessons(R.id.lesson_bishop, "f1", "f1c4 c4e6 e6f7");
    }

    @Test
    public void rookLessons() {
        pieceLessons(R.id.lesson_rook, "h1", "h1h4 h4c4 c4c7");
    }

    @Test
    public void queenLessons() {
        pieceLessons(R.id.lesson_queen, "d1", "d1d4 d4f6 f6b6");
    }

    @Test
    public void kingLessons() {
        lesson screen = Screens.lesson(R.id.lesson_king);
        assertEquals(1, pieces());
        tap("e1");
        assertEquals(5, visibleSpots());
        next();
        // The capture in lesson 2 puts the king in check and moves the lesson on to step 3 by
        // itself.
        move("a1", "a5");
        assertEquals("Check !", MainActivity.check_text.getText().toString());
        assertTrue(text().startsWith(" Good job! The king is in check"));
        assertEquals(3, lesson.lesson_num);
        next();
        next();
        assertEquals(5, lesson.lesson_num);
        tap("e4");
        assertTrue(text().startsWith("The king cannot move backwards or forwards"));
        next();
        assertEquals(7, lesson.lesson_num);
        tap("a7");
        assertEquals(View.VISIBLE, spot("a6").getVisibility());
        tap("g2");
        // Selecting g2 clears the spots shown for the a7 piece.
        assertNotEquals(View.VISIBLE, spot("a6").getVisibility());
        move("a7", "h7");
        assertTrue(text().startsWith(" Good job! The king is in checkmate"));
        next();
        assertBackToMenu(screen);
    }

    @Test
    public void pawnLessonsToTheEnd() {
        lesson screen = Screens.lesson(R.id.lesson_pawn);
        assertEquals(1, pieces());
        assertEquals(View.INVISIBLE, lesson.next.getVisibility());
        // Reaching e8 opens the promotion panel pawn_p, and its first child is clicked to pick the
        // piece.
        play("e2e4 e4e5 e5e6 e6e7 e7e8");
        assertEquals(2, lesson.lesson_num);
        assertEquals(View.VISIBLE, MainActivity.pawn_p.getVisibility());
        ((ViewGroup) MainActivity.pawn_p).getChildAt(0).performClick();
        assertEquals(3, lesson.lesson_num);
        assertEquals(3, pieces());
        assertEquals(1, at("e2").getTag());
        move("e2", "e4");
        // A piece with tag 11 appears on d5 after e2e4.
        assertEquals(11, at("d5").getTag());
        assertEquals(4, lesson.lesson_num);
        move("e4", "d5");
        assertEquals(5, lesson.lesson_num);
        next();
        assertEquals(11, at("e5").getTag());
        // The diagonal move to the empty e6 removes the pawn on e5: an en passant capture.
        move("d5", "e6");
        assertNull(at("e5"));
        assertEquals(1, pieces());
        assertEquals("Main menu", lesson.next.getText().toString());
        next();
        assertBackToMenu(screen);
    }
}
