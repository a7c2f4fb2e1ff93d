package belderio.businessdevelopers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class TaskTimerActivity extends AppCompatActivity {
    String finish = "Finish";
    private InterstitialAd interstitialAd;
    String interstitialAdUnit,bannerAdUnit;
    AdView adView1,adView2;
    AdRequest adRequest1,adRequest2;
    String email,task1="0",task2="0",task3="0",task4="0",task5="0",task6="0";
    ProgressBar progressBar;
    int install,clk,imp;
    CountDownTimer countDownTimer;
    TextView count;
    int adClicks=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_timer);
        if(isNetworkAvailable()) {
            SharedPreferences sp = getSharedPreferences(getString(R.string.sharedpref_appname), MODE_PRIVATE);
            interstitialAdUnit = sp.getString("interstitial1", "");
            bannerAdUnit = sp.getString("banner1", "");
            email = sp.getString("Email", "");
            RelativeLayout bannerLayout1 = findViewById(R.id.bannerAdAdView1);
            adView1 = new AdView(this);
            adView1.setAdSize(AdSize.BANNER);
            adView1.setAdUnitId(bannerAdUnit);
            bannerLayout1.addView(adView1);
            adRequest1 = new AdRequest.Builder().build();
            adView1.loadAd(adRequest1);
            RelativeLayout bannerLayout2 = findViewById(R.id.bannerAdAdView2);
            adView2 = new AdView(this);
            adView2.setAdSize(AdSize.BANNER);
            adView2.setAdUnitId(bannerAdUnit);
            bannerLayout2.addView(adView2);
            adRequest2 = new AdRequest.Builder().build();
            adView2.loadAd(adRequest2);
            count = findViewById(R.id.count);
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(interstitialAdUnit);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdLeftApplication() {
                    adClicks++;
                    Toast.makeText(TaskTimerActivity.this, "Please Wait for 30 sec and Press Back", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
                @Override
                public void onAdClosed() {
                    updateTaskClickImpression();
                }
            });
        }
        else{
            Toast.makeText(this, "Please On Your Internet Connection and Open App again", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void updateTaskClickImpression(){
        final SharedPreferences sp = getSharedPreferences(getString(R.string.sharedpref_appname), MODE_PRIVATE);
         if((adClicks>0 && sp.getInt("TaskStarted",0)==1)) {
             if ((sp.getInt("apps_installed",0)+1)==getPackageManager().getInstalledApplications(0).size()) {
                 task1 = "1";
                 install = sp.getInt("Install", 0)+1;
                 clk = sp.getInt("Click",0);
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","1");
                 startActivity(intent);
             }
             else{
                 task1 = "1";
                 install = sp.getInt("Install",0);
                 clk = sp.getInt("Click", 0)+1;
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","1");
                 startActivity(intent);
             }

        }

         else if((adClicks>0 && sp.getInt("TaskStarted",0)==2)) {
             if ((sp.getInt("apps_installed",0)+1)==getPackageManager().getInstalledApplications(0).size()) {
                 task2 = "2";
                 install = sp.getInt("Install", 0)+1;
                 clk = sp.getInt("Click",0);
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","2");
                 startActivity(intent);
             }
             else{
                 task2 = "2";
                 install = sp.getInt("Install",0);
                 clk = sp.getInt("Click", 0)+1;
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","2");
                 startActivity(intent);
             }



        }

         else if((adClicks>0 && sp.getInt("TaskStarted",0)==3)) {
             if ((sp.getInt("apps_installed",0)+1)==getPackageManager().getInstalledApplications(0).size()) {
                 task3 = "3";
                 install = sp.getInt("Install", 0)+1;
                 clk = sp.getInt("Click",0);
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","3");
                 startActivity(intent);
             }
             else{
                 task3 = "3";
                 install = sp.getInt("Install",0);
                 clk = sp.getInt("Click", 0)+1;
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","3");
                 startActivity(intent);
             }

        }

         else if((adClicks>0 && sp.getInt("TaskStarted",0)==4)) {
             if ((sp.getInt("apps_installed",0)+1)==getPackageManager().getInstalledApplications(0).size()) {
                 task4 = "4";
                 install = sp.getInt("Install", 0)+1;
                 clk = sp.getInt("Click",0);
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","4");
                 startActivity(intent);
             }
             else{
                 task4 = "4";
                 install = sp.getInt("Install",0);
                 clk = sp.getInt("Click", 0)+1;
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","4");
                 startActivity(intent);
             }

        }

         else if((adClicks>0 && sp.getInt("TaskStarted",0)==5)) {
             if ((sp.getInt("apps_installed",0)+1)==getPackageManager().getInstalledApplications(0).size()) {
                 task5 = "5";
                 install = sp.getInt("Install", 0)+1;
                 clk = sp.getInt("Click",0);
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","5");
                 startActivity(intent);
             }
             else{
                 task5 = "5";
                 install = sp.getInt("Install",0);
                 clk = sp.getInt("Click", 0)+1;
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","5");
                 startActivity(intent);
             }

        }

         else if((adClicks>0 && sp.getInt("TaskStarted",0)==6)) {
             if ((sp.getInt("apps_installed",0)+1)==getPackageManager().getInstalledApplications(0).size()) {
                 task6 = "6";
                 install = sp.getInt("Install", 0)+1;
                 clk = sp.getInt("Click",0);
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","6");
                 startActivity(intent);
             }
             else{
                 task6 = "6";
                 install = sp.getInt("Install",0);
                 clk = sp.getInt("Click", 0)+1;
                 imp = sp.getInt("Impression",0);
                 new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                 Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                 intent.putExtra("final","6");
                 startActivity(intent);
             }

        }
        else {

             countDownTimer = new CountDownTimer(5000, 1000) {
                 @Override
                 @SuppressLint("SetTextI18n")
                 public void onTick(long millisUntilFinished) {
                     count.setText("" + millisUntilFinished / 1000);
                 }

                 @Override
                 public void onFinish() {
                     count.setText(finish);
                     count.setTextSize(50);
                     if (sp.getInt("TaskStarted",0)==1) {
                         task1 = "1";
                         install = sp.getInt("Install",0);
                         clk = sp.getInt("Click",0);
                         imp = sp.getInt("Impression",0)+1;
                         new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                         Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                         intent.putExtra("final","1");
                         startActivity(intent);
                     }
                     else if (sp.getInt("TaskStarted",0)==2) {
                         task2 = "2";
                         install = sp.getInt("Install",0);
                         clk = sp.getInt("Click",0);
                         imp = sp.getInt("Impression",0)+1;
                         new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                         Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                         intent.putExtra("final","2");
                         startActivity(intent);
                     }

                     else if (sp.getInt("TaskStarted",0)==3) {
                         task3 = "3";
                         install = sp.getInt("Install",0);
                         clk = sp.getInt("Click",0);
                         imp = sp.getInt("Impression",0)+1;
                         new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                         Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                         intent.putExtra("final","3");
                         startActivity(intent);
                     }
                     else if (sp.getInt("TaskStarted",0)==4) {
                         task4 = "4";
                         install = sp.getInt("Install",0);
                         clk = sp.getInt("Click",0);
                         imp = sp.getInt("Impression",0)+1;
                         new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                         Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                         intent.putExtra("final","4");
                         startActivity(intent);
                     }
                     else if (sp.getInt("TaskStarted",0)==5) {
                         task5 = "5";
                         install = sp.getInt("Install",0);
                         clk = sp.getInt("Click",0);
                         imp = sp.getInt("Impression",0)+1;
                         new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                         Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                         intent.putExtra("final","5");
                         startActivity(intent);
                     }
                     else if (sp.getInt("TaskStarted",0)==6) {
                         task6 = "6";
                         install = sp.getInt("Install",0);
                         clk = sp.getInt("Click",0);
                         imp = sp.getInt("Impression",0)+1;
                         new TaskTimerActivity.UpdateTaskAsyncTask().execute();
                         Intent intent = new Intent(TaskTimerActivity.this, TaskStartActivity.class);
                         intent.putExtra("final","6");
                         startActivity(intent);
                     }

                 }
             }.start();
         }
    }

    @Override
    public void onBackPressed() {
        // Without a network onCreate started no ad and no timer, so there is nothing to wait for.
        if (interstitialAd == null) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Please Wait until the timer finish", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @SuppressLint("StaticFieldLeak")
    class UpdateTaskAsyncTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = findViewById(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminateDrawable(new Circle());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // RequestHandler returns an empty reply when the request fails.
            if (s.isEmpty()) {
                Toast.makeText(TaskTimerActivity.this, "Task Update Failed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TaskTimerActivity.this, "Task Updated Successfully", Toast.LENGTH_SHORT).show();
            }
            progressBar.setVisibility(View.INVISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        protected String doInBackground(Void... voids) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email",email);
            params.put("TaskOne",task1);
            params.put("TaskTwo",task2);
            params.put("TaskThree",task3);
            params.put("TaskFour",task4);
            params.put("TaskFive",task5);
            params.put("TaskSix",task6);
            params.put("taskclk",""+clk);
            params.put("taskimp",""+imp);
            params.put("taskinstall",""+install);

            return new RequestHandler().sendPostRequest(WebServices.taskupdatelink(), params);
        }
    }
}
