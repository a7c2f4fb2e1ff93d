/*
 * Checks the screens that need no server. The manifest's launcher must be HomeActivity, and its
 * button must lead to TaskActivity. TaskStartActivity must show the right text and lead to the
 * right next screen in both modes, chosen by which extra is set.
 */
package belderio.businessdevelopers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    static TaskStartActivity taskStart(String extra, String n) {
        // Only the named extra is set, so "value" takes TaskStartActivity's start branch and
        // "final" takes its done branch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskStartActivity.class).putExtra(extra, n);
        return Robolectric.buildActivity(TaskStartActivity.class, intent).setup().get();
    }

    static String clickNext(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Returns the class name of the activity the click asked to start; if nothing was started,
        // getNextStartedActivity gives null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theLauncherOpensTheTaskList() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("belderio.businessdevelopers");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(TaskActivity.class.getName(), clickNext(home, R.id.open_tasks));
    }

    @Test
    public void aPickedTaskStartsTheTimedTask() {
        TaskStartActivity activity = taskStart("value", "2");
        // task_number formatted with "2" must read "Task 2", and the next button must lead to the
        // timed task.
        assertEquals("Task 2", ((TextView) activity.findViewById(R.id.task)).getText().toString());
        assertEquals(TaskTimerActivity.class.getName(), clickNext(activity, R.id.next));
    }

    @Test
    public void aFinishedTaskShowsDoneAndLeadsBackToTheList() {
        TaskStartActivity activity = taskStart("final", "2");
        // With "final" the same number reads "Task 2 done", and the button leads back to the list
        // instead.
        assertEquals("Task 2 done", ((TextView) activity.findViewById(R.id.task)).getText().toString());
        assertEquals(TaskActivity.class.getName(), clickNext(activity, R.id.next));
    }
}
