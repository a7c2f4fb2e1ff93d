/*
 * Tests the task list against the server. While the list loads, the progress bar shows and the
 * window ignores touches; once loading ends, touches work again. Each of the six task views is
 * then enabled only if the server's reply allows it, and otherwise shows task_locked. Clicking an
 * enabled task stores its number and the installed-app count, opens TaskStartActivity with the
 * number as "value" and finishes the list.
 */
package belderio.businessdevelopers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;

public class TaskActivityTest extends AppTestBase {
    /**
     * Views in task order, so TASKS[n - 1] is task n and lines up with BackendServer.TASKS.
     */
    static final int[] TASKS = {R.id.taskone, R.id.tasktwo, R.id.taskthree, R.id.taskfour, R.id.taskfive, R.id.tasksix};

    static boolean touchable(TaskActivity activity) {
        // While FLAG_NOT_TOUCHABLE is set, the window takes no touches, so a zero bit means the
        // list accepts input.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    @Test
    public void blocksTouchesWhileLoadingAndAFailedRequestLeavesTasksLocked() throws Exception {
        TaskActivity activity;
        // A bound socket that never accepts: the OS queues the connection but no TLS or HTTP reply
        // comes, so the request stays pending while the loading state is checked. Closing the
        // socket at the end of the try makes the request fail.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("webservices.host", "127.0.0.1:" + silent.getLocalPort());
            activity = Robolectric.setupActivity(TaskActivity.class);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
            assertFalse(touchable(activity));
        }
        // After the failed request every task stays disabled and locked, yet the spinner hides and
        // touches come back.
        settle();
        for (int id : TASKS) {
            TextView task = activity.findViewById(id);
            assertFalse(task.isEnabled());
            assertEquals(activity.getString(R.string.task_locked), task.getText().toString());
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress).getVisibility());
        assertTrue(touchable(activity));
    }

    @Test
    public void unlocksEveryTaskTheEmailHasNotDone() throws Exception {
        // Storing TaskTwo marks task 2 done, so unblocktasks.php answers "101111" and only task 2
        // stays locked.
        backend.user(EMAIL).put("TaskTwo", "2");
        TaskActivity activity = Robolectric.setupActivity(TaskActivity.class);
        settle();

        for (int n = 1; n <= 6; n++) {
            TextView task = activity.findViewById(TASKS[n - 1]);
            assertEquals(n != 2, task.isEnabled());
            assertEquals(n != 2 ? "Task " + n : activity.getString(R.string.task_locked), task.getText().toString());
        }
        assertTrue(touchable(activity));
    }

    @Test
    public void pickingATaskStoresItAndOpensTheStartScreen() throws Exception {
        TaskActivity activity = Robolectric.setupActivity(TaskActivity.class);
        settle();

        // checkedPerformClick also fails the test when the view is disabled or not clickable,
        // which shows that task 3 was unlocked.
        assertTrue(shadowOf((View) activity.findViewById(R.id.taskthree)).checkedPerformClick());
        assertEquals(3, prefs().getInt("TaskStarted", 0));
        // The stored count must equal the package manager's current count, giving the baseline
        // that the timer screen's install case later exceeds.
        assertEquals(activity.getPackageManager().getInstalledApplications(0).size(), prefs().getInt("apps_installed", -1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("value"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensHome() {
        TaskActivity activity = Robolectric.setupActivity(TaskActivity.class);
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
