/*
 * Prints the screens a user first sees. It resolves the launcher activity from the manifest,
 * builds it and prints its visible text, then clicks open_tasks and builds the TaskActivity named
 * by the captured intent. It waits for that activity's requests with settle and prints it too.
 */
package belderio.businessdevelopers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android would, from the manifest's launcher, presses the
 * home screen's button and prints each screen. Not part of the tests: README tells how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static void print(View view) {
        // Invisible and gone views are skipped, and so are all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so buttons print their label; views that are neither a TextView
        // nor a ViewGroup print nothing.
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText() + (view.isEnabled() ? "" : "  (disabled)"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void show(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ":");
        // android.R.id.content is the frame that holds the layout passed to setContentView.
        print(activity.findViewById(android.R.id.content));
    }

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the manifest's launcher entry, so this starts whichever activity is
        // marked as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        show(home);

        home.findViewById(R.id.open_tasks).performClick();
        // Robolectric only records started activities, so the intent is taken from the shadow and
        // the next activity is built by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity tasks = Robolectric.buildActivity(TaskActivity.class, next).setup().get();
        AppTestBase.settle();
        show(tasks);
    }
}
