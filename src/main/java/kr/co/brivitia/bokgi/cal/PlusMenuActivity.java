/*
 * Shows a translucent menu with localized titles, yesterday's and today's dates, and a clock line
 * that a background task rewrites every second. onCreate reads the three CallType extras and binds
 * the background box and three buttons to listener objects with numeric codes. It then starts
 * TimeUpdateTask and fills every label in the language stored under "lang". The task loops on its
 * worker thread and hands each new string to onProgressUpdate on the main thread; it stops only
 * when onDestroy cancels it.
 */
package kr.co.brivitia.bokgi.cal;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import kr.co.brivitia.bokgi.R;

import app.listeners.ActionClickListener;
import app.listeners.MenuClickListener;
import app.stats.DialogClickListener;
import app.stats.ScreenClickListener;
import app.ui.DateFormats;
import app.ui.DebugLog;
import app.ui.LocaleUtils;

public class PlusMenuActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public SharedPreferences prefs;
    public TextView diaryTimeView;
    public Activity activity;
    public TimeUpdateTask timeUpdateTask;
    public int callType = DEFAULT_VALUE;
    public int callType2 = DEFAULT_VALUE;
    public int callType3 = DEFAULT_VALUE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plus_menu);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        activity = this;
        Intent data = getIntent();
        // Absent extras leave each callType at 0.
        callType = data.getIntExtra("CallType", DEFAULT_VALUE);
        callType2 = data.getIntExtra("CallType2", DEFAULT_VALUE);
        callType3 = data.getIntExtra("CallType3", DEFAULT_VALUE);


        ConstraintLayout boxLayout = findViewById(R.id.bg_box);
        boxLayout.setOnClickListener(new ActionClickListener(this,5));

        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black_trans_bg));

        diaryTimeView = findViewById(R.id.diary_time);
        // The task keeps this view to write into; as an inner class it also reads the activity's
        // prefs and activity fields.
        timeUpdateTask = new TimeUpdateTask(diaryTimeView);
        timeUpdateTask.execute();
        Log.d("","AsyncTask를 실행합니다.");

        ImageButton challengeBtn = findViewById(R.id.challenge_add_btn);
        challengeBtn.setOnClickListener(new DialogClickListener(this,3));

        ImageButton yesterdayBtn = findViewById(R.id.yesterday_btn);
        yesterdayBtn.setOnClickListener(new MenuClickListener(this,4));

        ImageButton todayBtn = findViewById(R.id.today_btn);
        todayBtn.setOnClickListener(new ScreenClickListener(this,2));


        TextView challenge_title = findViewById(R.id.challenge_title);
        challenge_title.setText(LocaleUtils.getLocalizedString(this, R.string.plus_menu_challenge, prefs.getString("lang","")));

        TextView title = findViewById(R.id.diary_title);
        title.setText(LocaleUtils.getLocalizedString(this, R.string.plus_menu_title, prefs.getString("lang","")));

        // This is the same label-and-time text the task builds. Progress updates run on the main
        // thread, so they only land after onCreate returns, and this text shows first.
        String msg = LocaleUtils.getLocalizedString(this, R.string.plus_menu_time, prefs.getString("lang",""))+" "
                + DateFormats.monthDayTime12hFormat.format(LocalDateTime.now()) ;
        diaryTimeView.setText(msg);

        TextView yesterdayName = findViewById(R.id.yesterday_name);
        // minusDays crosses month and year edges: on March 1 the second line shows the last day of
        // February.
        yesterdayName.setText(LocaleUtils.getLocalizedString(this, R.string.plus_menu_yesterday, prefs.getString("lang",""))
            + "\n" + DateFormats.monthDayFormat.format(LocalDate.now().minusDays(1L)));

        TextView todayName = findViewById(R.id.today_name);
        todayName.setText(LocaleUtils.getLocalizedString(this, R.string.plus_menu_today, prefs.getString("lang",""))
            + "\n" + DateFormats.monthDayFormat.format(LocalDate.now()));


    }


    // Back leaves the screen without its buttons' cancel: the endless task would hold AsyncTask's
    // one thread, which the app's other background tasks wait for.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeUpdateTask.cancel(true);
    }

    public class TimeUpdateTask extends AsyncTask<Void, String, Void> {

        public TextView timeView;

        public TimeUpdateTask(TextView textView) {
            this.timeView = textView;
        }

        @Override
        public Void doInBackground(Void... params) {

            // cancel(true) interrupts the sleep. The exception is caught, and the next check of
            // isCancelled ends the loop, so the task returns within one pass.
            while(!isCancelled()) {
                StringBuilder sb = new StringBuilder();
                LocaleUtils.appendLocalizedText(prefs,"lang","",
                    activity, R.string.plus_menu_time, sb, " ");
                // Views must not be touched from this worker thread, so the text goes through
                // publishProgress.
                publishProgress(sb.append(DateFormats.monthDayTime12hFormat.format(LocalDateTime.now())).toString());
                DebugLog.log("update====>",sb.toString(),"");
                try{
                    // The one-second pause sets the refresh rate of the clock line.
                    Thread.sleep(1000);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // Guards against an empty varargs call; only the first value is used.
            if(values.length > 0){
                String msg = values[0];
                timeView.setText(msg);
            }
        }
    }
}
