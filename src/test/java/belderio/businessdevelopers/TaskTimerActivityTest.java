/*
 * Tests the timed task screen from ad to server. startTask writes the preferences that a pick on
 * the task list leaves, and the interstitial's posted callbacks run as the main looper is idled.
 * assertReported then checks the toast, the next screen and what the server stored. Each success
 * case expects exactly one of click, impression or install to be 1.
 */
package belderio.businessdevelopers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

public class TaskTimerActivityTest extends AppTestBase {

    static void startTask(int n) {
        int apps = RuntimeEnvironment.getApplication().getPackageManager().getInstalledApplications(0).size();
        // Same two keys that TaskActivity stores on a pick; apps is the current count, so a
        // package added afterwards counts as one more app.
        prefs().edit().putInt("TaskStarted", n).putInt("apps_installed", apps).apply();
    }

    static void closeAd() {
        // Advancing the looper by SHOWN_MILLIS runs the delayed onAdClosed that show() posted, as
        // if the user closed the ad.
        shadowOf(Looper.getMainLooper()).idleFor(InterstitialAd.SHOWN_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** The user clicks the interstitial while it shows, then closes it. */
    static void clickAd(TaskTimerActivity activity) throws Exception {
        // interstitialAd is private, so reflection reaches it to fire onAdLeftApplication, the
        // callback for the user leaving through the ad.
        Field field = TaskTimerActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        ((InterstitialAd) field.get(activity)).getAdListener().onAdLeftApplication();
        closeAd();
    }

    /** The server holds task n as done with these counts, and TaskStartActivity opens with it. */
    void assertReported(TaskTimerActivity activity, int n, String clk, String imp, String install) throws Exception {
        // Lets the update request finish and its result post back before the toast is read.
        settle();
        assertEquals("Task Updated Successfully", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("" + n, started.getStringExtra("final"));
        Map<String, String> user = backend.user(EMAIL);
        assertEquals("" + n, user.get(BackendServer.TASKS[n - 1]));
        // Only one key starting with "Task" may exist, so no other task was marked done; the
        // lowercase count keys don't match the prefix.
        assertEquals(1, user.keySet().stream().filter(key -> key.startsWith("Task")).count());
        // The three counts are joined and checked in one assertion: for an impression, "0" + "1" +
        // "0" must give "010".
        assertEquals(clk + imp + install, user.get("taskclk") + user.get("taskimp") + user.get("taskinstall"));
    }

    @Test
    public void withoutAClickTheCountdownEndsAndCountsAnImpression() throws Exception {
        startTask(4);
        TaskTimerActivity activity = Robolectric.setupActivity(TaskTimerActivity.class);
        closeAd();
        TextView count = activity.findViewById(R.id.count);
        // After the ad closes the countdown runs, and 5 s of looper time is enough for it to reach
        // "Finish" and send the update.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals("Finish", count.getText().toString());
        assertReported(activity, 4, "0", "1", "0");
    }

    @Test
    public void aClickedAdCountsAClick() throws Exception {
        startTask(1);
        TaskTimerActivity activity = Robolectric.setupActivity(TaskTimerActivity.class);
        clickAd(activity);
        assertReported(activity, 1, "1", "0", "0");
    }

    @Test
    public void aClickedAdWithOneMoreAppInstalledCountsAnInstall() throws Exception {
        startTask(6);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.installed";
        // The new package puts the installed count one above the number startTask saved, so the ad
        // click is reported as an install and not as a click.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        TaskTimerActivity activity = Robolectric.setupActivity(TaskTimerActivity.class);
        clickAd(activity);
        assertReported(activity, 6, "0", "0", "1");
    }

    @Test
    public void aFailedUpdateIsShownAsFailed() throws Exception {
        startTask(2);
        TaskTimerActivity activity = Robolectric.setupActivity(TaskTimerActivity.class);
        // The server stops before the countdown ends, so the update's connection fails and the
        // failure toast must show.
        backend.stop();
        closeAd();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        settle();
        assertEquals("Task Update Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWaitsForTheTimer() {
        // Back is refused while the timer runs, and the activity stays open.
        TaskTimerActivity activity = Robolectric.setupActivity(TaskTimerActivity.class);
        activity.onBackPressed();
        assertEquals("Please Wait until the timer finish", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutANetworkNothingLoads() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity toasts and builds none of its views, so adView1 and
        // count stay null and back finishes it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TaskTimerActivity activity = Robolectric.setupActivity(TaskTimerActivity.class);
        assertEquals("Please On Your Internet Connection and Open App again", ShadowToast.getTextOfLatestToast());
        assertNull(activity.adView1);
        assertNull(activity.count);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
