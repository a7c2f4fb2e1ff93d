/*
 * Base for tests that need the server. Before each test a BackendServer starts on a free port, the
 * webservices.host property points to it, and EMAIL is saved in the app's preferences. After each
 * test the server stops and the property is cleared.
 */
package belderio.businessdevelopers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Starts the backend stand-in on a free local port and points WebServices at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String EMAIL = "user@example.com";
    BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the OS pick a free port, which port() reads back for the property.
        backend = new BackendServer(0);
        System.setProperty("webservices.host", "127.0.0.1:" + backend.port());
        // Saved under "Email", which is the key the server's per-user map ends up filed under in
        // the tests.
        prefs().edit().putString("Email", EMAIL).apply();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("webservices.host");
    }

    static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.sharedpref_appname), Context.MODE_PRIVATE);
    }

    /** Lets the app's AsyncTasks finish their background work, then runs what they post back. */
    static void settle() throws InterruptedException {
        // AsyncTasks started with execute() share SERIAL_EXECUTOR, which runs jobs one at a time
        // in order. This countDown therefore runs only after every background job queued before
        // it, and after 10 s the wait gives up. idle then runs the onPostExecute work posted to
        // the main looper.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
