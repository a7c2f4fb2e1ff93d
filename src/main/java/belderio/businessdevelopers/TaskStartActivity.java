package belderio.businessdevelopers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Between the task list and the timed task. With the extra "value" (a task picked on the list) it
 * shows the task and starts TaskTimerActivity; with "final" (the task is over) it shows the task as
 * done and leads back to the task list.
 */
public class TaskStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_start);

        TextView task = findViewById(R.id.task);
        Button next = findViewById(R.id.next);
        // When both extras are present, "final" wins.
        final String done = getIntent().getStringExtra("final");
        if (done != null) {
            task.setText(getString(R.string.task_done, done));
            next.setText(R.string.back_to_tasks);
        } else {
            task.setText(getString(R.string.task_number, getIntent().getStringExtra("value")));
            next.setText(R.string.start_task);
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same check as the text above, so the label and the target always agree.
                Class<?> target = done != null ? TaskActivity.class : TaskTimerActivity.class;
                startActivity(new Intent(TaskStartActivity.this, target));
                // Finishing keeps this screen off the back stack, so Back from the next screen
                // skips it.
                finish();
            }
        });
    }
}
