/*
 * Shows six task buttons, unlocks the ones a web service reports as available, and opens a task
 * screen when one is tapped. On creation it reads the stored email and starts
 * UnblockTaskAsyncTask, which posts that email, reads the reply as text and enables one button per
 * '1' in the matching position. Touches on the window are blocked from the task's start until its
 * result is applied, so buttons cannot be tapped mid-load. Each button stores which task was
 * started and the device's installed-app count in shared preferences before handing over to
 * TaskStartActivity.
 */
package belderio.businessdevelopers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.ybq.android.spinkit.style.Circle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class TaskActivity extends AppCompatActivity {
    /**
     * These are assigned only in onPostExecute for tasks the server unlocks, so a locked task's
     * field stays null.
     */
    TextView task1, task2, task3, task4, task5, task6;
    ProgressBar progressBar;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.sharedpref_appname), MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // When no email has been saved the empty default is still sent to the server unchanged.
        email = sharedPreferences.getString("Email", "");

        // execute() runs onPreExecute on this thread before returning, so touches are already
        // blocked when the listeners below are attached.
        new UnblockTaskAsyncTask().execute(email);


        findViewById(R.id.taskone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two separate apply() calls queue asynchronous writes; the task number and app
                // count are not committed together before the next screen starts.
                editor.putInt("TaskStarted", 1).apply();
                editor.putInt("apps_installed", getPackageManager().getInstalledApplications(0).size()).apply();

                Intent intent = new Intent(TaskActivity.this, TaskStartActivity.class);
                // The task number is passed again as a String extra, matching the integer stored
                // under "TaskStarted".
                intent.putExtra("value", "1");
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so backing out of the
                // task screen does not return to this list.
                TaskActivity.this.finish();
            }
        });

        findViewById(R.id.tasktwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("TaskStarted", 2).apply();
                editor.putInt("apps_installed", getPackageManager().getInstalledApplications(0).size()).apply();

                Intent intent = new Intent(TaskActivity.this, TaskStartActivity.class);
                intent.putExtra("value", "2");
                startActivity(intent);
                TaskActivity.this.finish();

            }
        });

        findViewById(R.id.taskthree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("TaskStarted", 3).apply();
                editor.putInt("apps_installed", getPackageManager().getInstalledApplications(0).size()).apply();

                Intent intent = new Intent(TaskActivity.this, TaskStartActivity.class);
                intent.putExtra("value","3");
                startActivity(intent);
                TaskActivity.this.finish();

            }
        });

        findViewById(R.id.taskfour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("TaskStarted", 4).apply();
                editor.putInt("apps_installed", getPackageManager().getInstalledApplications(0).size()).apply();

                Intent intent = new Intent(TaskActivity.this, TaskStartActivity.class);
                intent.putExtra("value","4");
                startActivity(intent);
                TaskActivity.this.finish();

            }
        });

        findViewById(R.id.taskfive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("TaskStarted", 5).apply();
                editor.putInt("apps_installed", getPackageManager().getInstalledApplications(0).size()).apply();

                Intent intent = new Intent(TaskActivity.this, TaskStartActivity.class);
                intent.putExtra("value","5");
                startActivity(intent);
                TaskActivity.this.finish();

            }
        });

        findViewById(R.id.tasksix).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("TaskStarted", 6).apply();
                editor.putInt("apps_installed", getPackageManager().getInstalledApplications(0).size()).apply();

                Intent intent = new Intent(TaskActivity.this, TaskStartActivity.class);
                intent.putExtra("value","6");
                startActivity(intent);
                TaskActivity.this.finish();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity stays alive under the new HomeActivity instead of
        // being finished.
        startActivity(new Intent(TaskActivity.this, HomeActivity.class));
    }


    @SuppressLint("StaticFieldLeak")
    public class UnblockTaskAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The bar is stored in the shared field because onPostExecute hides it through that
            // field.
            progressBar = findViewById(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminateDrawable(new Circle());
            // Block touches while the task states are loading
            TaskActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(String... strings) {

            StringBuilder stringBuilder = new StringBuilder();
            String email =strings[0];
            String data ="";
            try {
                // If encoding fails, data stays empty and an empty body is still posted below.
                data = URLEncoder.encode("email","UTF-8")+"="+URLEncoder.encode(email,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try{
            URLConnection conn = new URL(WebServices.unblocktasklink()).openConnection();
            // Enabling output makes the connection send the request body; for an HTTP URL this
            // turns the request into a POST.
            conn.setDoOutput(true);

                OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(data);
                writer.flush();
                writer.close();

                // Each byte read becomes exactly one char, so the reply is taken as single-byte
                // text with no charset decoding.
                InputStream inputStream = conn.getInputStream();
                int byteCharacter;
                while((byteCharacter = inputStream.read())!=-1)
                {
                    stringBuilder.append((char)byteCharacter);
                }
                inputStream.close();




            }
            catch (IOException e) {
                // On a network or server error the method returns whatever was read so far, often
                // an empty string.
                e.printStackTrace();
            }
            return stringBuilder.toString();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Each character of the response tells whether the matching task is unlocked
            if(s.length() > 0 && s.charAt(0) == '1')
            {
                // Length checks guard each position, so a short reply leaves the later tasks as
                // the layout set them. Example: "101000" enables tasks 1 and 3; "1" enables only
                // task 1; any character other than '1' leaves its task alone.
                task1 = findViewById(R.id.taskone);
                task1.setEnabled(true);
                task1.setText("Task 1");
            }
            if(s.length() > 1 && s.charAt(1) == '1')
            {
                task2 = findViewById(R.id.tasktwo);
                task2.setEnabled(true);
                task2.setText("Task 2");
            }
            if(s.length() > 2 && s.charAt(2) == '1')
            {
                task3 = findViewById(R.id.taskthree);
                task3.setEnabled(true);
                task3.setText("Task 3");
            }
            if(s.length() > 3 && s.charAt(3) == '1')
            {
                task4 = findViewById(R.id.taskfour);
                task4.setEnabled(true);
                task4.setText("Task 4");
            }
            if(s.length() > 4 && s.charAt(4) == '1')
            {
                task5 = findViewById(R.id.taskfive);
                task5.setEnabled(true);
                task5.setText("Task 5");
            }
            if(s.length() > 5 && s.charAt(5) == '1')
            {
                task6 = findViewById(R.id.tasksix);
                task6.setEnabled(true);
                task6.setText("Task 6");
            }
            // This runs whatever the reply was, so an empty or failed response still hides the
            // spinner and restores touch input.
            progressBar.setVisibility(View.INVISIBLE);
            TaskActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
