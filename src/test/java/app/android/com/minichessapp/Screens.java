package app.android.com.minichessapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens the way a user reaches them: from the launcher activity on. */
final class Screens {

    static Beginning_Scene launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (Beginning_Scene) Robolectric.buildActivity(Beginning_Scene.class, intent).setup().get();
    }

    /** Starts the activity that the given screen asked for with its last startActivity. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /** The two-player game, opened from the menu's two_player button, its window focused. */
    static MainActivity game() {
        Beginning_Scene menu = launch();
        menu.findViewById(R.id.two_player).performClick();
        return next(menu, MainActivity.class);
    }

    /** The lesson of a piece, opened from its button on the lesson menu, its window focused. */
    static lesson lesson(int button) {
        MainLesson menu = lessonMenu();
        menu.findViewById(button).performClick();
        return next(menu, lesson.class);
    }

    static MainLesson lessonMenu() {
        Beginning_Scene menu = launch();
        menu.findViewById(R.id.lessons).performClick();
        return next(menu, MainLesson.class);
    }
}
