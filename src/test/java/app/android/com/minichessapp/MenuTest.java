/*
 * Robolectric tests for the start menu and the lesson menu. Button clicks are checked through the
 * Intent the activity queued, not by opening the next screen. Dialogs are checked through
 * ShadowDialog's latest dialog.
 */
package app.android.com.minichessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the text. Zero or several matches fail, with the text as the
        // message.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    private void assertDialogShows(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is taken as the first child of its content view and compared with
        // the string resource.
        TextView content = (TextView) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(dialog.getContext().getString(text), content.getText().toString());
    }

    @Test
    public void launcherShowsMenuButtons() {
        Beginning_Scene menu = Screens.launch();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.two_player).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.lessons).getVisibility());
    }

    @Test
    public void menuButtonsStartGameAndLessonMenu() {
        Beginning_Scene menu = Screens.launch();
        menu.findViewById(R.id.two_player).performClick();
        // getNextStartedActivity takes each Intent off the queue, so the second check sees only
        // the intent from the lessons click.
        assertEquals(MainActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.lessons).performClick();
        assertEquals(MainLesson.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutAndInstructionsShowTheirDialogs() {
        Beginning_Scene menu = Screens.launch();
        click(menu, "About");
        assertDialogShows(R.string.about_text);
        click(menu, "Instructions");
        assertDialogShows(R.string.main_menu_hint_text);
    }

    @Test
    public void pieceButtonsStartLessonWithPieceName() {
        MainLesson lessons = Screens.lessonMenu();
        int[] ids = {R.id.lesson_pawn, R.id.lesson_knight, R.id.lesson_bishop, R.id.lesson_rook, R.id.lesson_queen, R.id.lesson_king};
        String[] names = {"Pawn", "Knight", "Bishop", "Rook", "Queen", "King"};
        for (int i = 0; i < ids.length; i++) {
            lessons.findViewById(ids[i]).performClick();
            Intent started = shadowOf(lessons).getNextStartedActivity();
            assertEquals(lesson.class.getName(), started.getComponent().getClassName());
            // Each lesson Intent names its piece in the "message" extra. The list order must match
            // ids.
            assertEquals(names[i], started.getStringExtra("message"));
        }
    }

    @Test
    public void lessonMenuGoesBackAndShowsHint() {
        MainLesson lessons = Screens.lessonMenu();
        lessons.findViewById(R.id.Menu).performClick();
        Intent started = shadowOf(lessons).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Beginning_Scene.class.getName(), started.getComponent().getClassName());
        // The hint check runs after the Menu click, on the same lesson menu activity.
        click(lessons, "Hint");
        assertDialogShows(R.string.hint_text);
    }
}
