/*
 * Shows the home layout and makes its open_tasks button start TaskActivity; this activity is not
 * finished, so it stays on the back stack below the task list.
 */
package belderio.businessdevelopers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The app's start: its name and a button that opens the task list.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The button must exist in activity_home, or findViewById returns null and this call
        // throws during onCreate.
        findViewById(R.id.open_tasks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, TaskActivity.class));
            }
        });
    }
}
