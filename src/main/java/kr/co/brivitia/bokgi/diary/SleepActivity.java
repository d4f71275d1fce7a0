/*
 * Lets the user record one night's sleep: a start time and an end time, each kept as a zero-padded
 * 12-hour string such as "11:00 PM", plus a quality rating from a seek bar. onCreate seeds these
 * from intent extras, builds the views and themes them from either the dark-mode preference or the
 * skin index. Two buttons open time pickers seeded from the current strings. Their listeners write
 * the picked time back into the field, its label, the total-duration label and the circular dial,
 * which receives both times converted by formatTimeStr. The save and close buttons get listeners
 * constructed with this activity.
 */
package kr.co.brivitia.bokgi.diary;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.support.AppUtils;

import app.stats.ActionClickListener3;
import app.stats.MultiClickListener;

import app.ui.DateFormats;
import app.ui.LocaleUtils;

import feedback.ClickFeedback;

import java.util.Locale;

import kr.co.brivitia.bokgi.R;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import sleep.SleepTimeCalculator;

public class SleepActivity extends AppCompatActivity {
    public static final int ZERO = 0x0;
    /**
     * Default shared preferences, read for darkMode and lang; assigned in onCreate before any code
     * that reads them, including updateQualityText.
     */
    public SharedPreferences prefs;
    /**
     * Start, end and total-duration labels. They are assigned late in onCreate, so the time
     * listeners rely on being fired only by user clicks after onCreate has finished.
     */
    public TextView t1, t2, t3;

    /**
     * Rating 1–5, each mapped to a text in updateQualityText; 3 is kept when the quality extra is
     * -1.
     */
    public int quality = 3;
    /**
     * Both strings use the form hh:mm AM|PM with a single space. The button handlers and
     * formatTimeStr split and parse them in that shape. These defaults remain when the matching
     * extra is an empty string.
     */
    public String startTime = "11:00 PM", endTime = "07:00 AM";
    /**
     * Unboxed from the CallType extra in onCreate, so that extra must be present.
     */
    public int callType = 0;

    /**
     * Sleep-span dial; every setTimes call passes the times through formatTimeStr, never the raw
     * 12-hour strings.
     */
    public CircleAlarmTimerView circlarTimer;
    /** Set until the dial has reported its first end time, which is skipped (CircleAlarmTimerView). */
    public boolean firstEnd = true;

    /**
     * Converts the picker's 24-hour result to the padded 12-hour form: 13:05 becomes 01:05 PM,
     * 0:30 becomes 12:30 AM, and 12:00 becomes 12:00 PM. The string then updates startTime, t1,
     * the duration label and the dial.
     */
    public final TimePickerDialog.OnTimeSetListener startTimeListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
                    Log.d("", "#######onTimeSet=======>[" + hourOfDay + "][" + minute + "]");
                    String ampm = "AM";
                    String timeStr = "", minStr;
                    if (hourOfDay >= 12) {
                        hourOfDay = hourOfDay - 12;
                        ampm = "PM";
                    }
                    // Runs after the PM subtraction, so both midnight (0) and noon (12 reduced to
                    // 0) display as 12.
                    if (hourOfDay == 0) {
                        hourOfDay = 12;
                    }

                    // Pads single-digit hours so every stored string keeps the two-digit hh:mm
                    // shape that is parsed back later.
                    StringBuilder strZeroBuff = new StringBuilder();
                    if (hourOfDay < 10) strZeroBuff.append("0");
                    else strZeroBuff.append("");
                    timeStr = strZeroBuff + String.valueOf(hourOfDay) + ":";
                    if (minute < 10) minStr = "0" + minute;
                    else minStr = minute + "";
                    timeStr += minStr + " " + ampm;

                    t1.setText(timeStr);
                    startTime = timeStr;
                    // Recomputed from both strings on each change, so the total follows whichever
                    // end moved.
                    t3.setText(SleepTimeCalculator.formatDuration(startTime, endTime));
                    circlarTimer.setStartBtn(true);
                    circlarTimer.setTimes(formatTimeStr(startTime), formatTimeStr(endTime));
                    circlarTimer.invalidate();
                }
            };

    /**
     * Same conversion as startTimeListener, but it writes endTime and t2; a format change must be
     * made in both listeners.
     */
    public final TimePickerDialog.OnTimeSetListener endTimeListener =
            new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker tp, int hourOfDay, int minute) {
                    Log.d("", "#######onTimeSet=======>[" + hourOfDay + "][" + minute + "]");
                    String ampm = "AM";
                    String timeStr = "", minStr;
                    if (hourOfDay >= 12) {
                        hourOfDay = hourOfDay - 12;
                        ampm = "PM";
                    }
                    if (hourOfDay == 0) {
                        hourOfDay = 12;
                    }
                    StringBuilder strZeroBuff = new StringBuilder();
                    if (hourOfDay < 10) strZeroBuff.append("0");
                    else strZeroBuff.append("");
                    timeStr = strZeroBuff + String.valueOf(hourOfDay) + ":";
                    if (minute < 10) minStr = "0" + minute;
                    else minStr = minute + "";
                    timeStr += minStr + " " + ampm;

                    t2.setText(timeStr);
                    endTime = timeStr;
                    t3.setText(SleepTimeCalculator.formatDuration(startTime, endTime));
                    circlarTimer.setStartBtn(true);
                    circlarTimer.setTimes(formatTimeStr(startTime), formatTimeStr(endTime));
                    circlarTimer.invalidate();
                }
            };

    /**
     * Parses a 24-hour "HH:mm" string, e.g. "23:00", on today's date with a US-locale pattern,
     * then reformats it with DateFormats.time12hFormat. Input not matching HH:mm throws
     * DateTimeParseException.
     */
    public static String toDisplayTime(SleepActivity activity, String time) {
        LocalDate today = LocalDate.now();
        LocalDateTime dateTime = LocalDateTime.parse(DateFormats.isoDateFormat.format(today) + " " + time,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withLocale(Locale.US));
        return DateFormats.time12hFormat.format(dateTime);
    }

    /**
     * Same parse as toDisplayTime. The result is whatever DateFormats.minuteFormat prints, read
     * back with parseInt, so that output must be digits only.
     */
    public static int toTimeNumber(SleepActivity activity, String time) {
        LocalDate today = LocalDate.now();
        LocalDateTime dateTime = LocalDateTime.parse(DateFormats.isoDateFormat.format(today) + " " + time,
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withLocale(Locale.US));
        return Integer.parseInt(DateFormats.minuteFormat.format(dateTime));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Skin index used for colour and drawable lookups; 0 when the extra is absent.
        int skinIdx = getIntent().getIntExtra("skinIdx", 0);

        ConstraintLayout sleep_bg = findViewById(R.id.sleep_bg);
        if (prefs.getBoolean("darkMode", false)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this,  skinIdx, "bg_"));
        }

        Intent smsIntent = getIntent();

        Log.d("", "SleepActivity===========>[" + smsIntent.getExtras().get("sleeps") + "] [" + smsIntent.getExtras().get("sleepe") + "]");
        ImageView t0s = findViewById(R.id.sleep_clock);
        t0s.setImageResource(getResources().getIdentifier("sleepclock_" + skinIdx, "mipmap", getPackageName()));

        // An empty string keeps the default time; any other value is cast and used as is, so it
        // must already be in the hh:mm AM|PM form. The sleeps and sleepe extras must exist,
        // because equals is called on them.
        startTime = smsIntent.getExtras().get("sleeps").equals("") ? startTime : (String) smsIntent.getExtras().get("sleeps");
        endTime = smsIntent.getExtras().get("sleepe").equals("") ? endTime : (String) smsIntent.getExtras().get("sleepe");
        // -1 means no stored rating and keeps the default of 3.
        quality = ((Integer) smsIntent.getExtras().get("quality")).intValue() == -1 ? quality : ((Integer) smsIntent.getExtras().get("quality")).intValue();
        callType = (int) smsIntent.getExtras().get("CallType");

        Log.d("", "getTimeStr====>[" + formatTimeStr(startTime) + "]");

        circlarTimer = findViewById(R.id.circularProgressBar);
        // The dial is given its times before any listener is attached or any picker can fire.
        circlarTimer.setTimes(formatTimeStr(startTime), formatTimeStr(endTime));
        circlarTimer.setOnTimeChangedListener(new TimerListener(this));

        Button button1 = findViewById(R.id.start_btn);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());

                // Reverses the 12-hour string to the picker's 24-hour hour. "12:30 AM" gives 12 %
                // 12 = 0, "12:15 PM" gives 0 + 12 = 12, and "11:00 PM" gives 11 + 12 = 23.
                String sb = startTime;
                String[] st = sb.split(" ");

                String ampm = st[1];

                String[] array = st[0].split(":");
                int hour = Integer.parseInt(array[0]);
                int minute = Integer.parseInt(array[1]);

                hour %= 12;
                if (ampm.contains("PM")) hour += 12;

                // is24HourView is false, so the picker shows AM/PM; startTimeListener converts the
                // result back to the stored form.
                TimePickerDialog td = new TimePickerDialog(v.getContext(),
                        android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                        startTimeListener, hour, minute, false);

                // Clears the window background so only the dialog theme's own frame shows.
                td.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                td.show();
            }
        });

        Button button2 = findViewById(R.id.end_btn);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());

                // Same parsing as the start button, applied to endTime and paired with
                // endTimeListener.
                String sb = endTime;
                String[] st = sb.split(" ");

                String ampm = st[1];

                String[] array = st[0].split(":");
                int hour = Integer.parseInt(array[0]);
                int minute = Integer.parseInt(array[1]);

                hour %= 12;
                if (ampm.contains("PM")) hour += 12;

                TimePickerDialog td = new TimePickerDialog(v.getContext(),
                        android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                        endTimeListener, hour, minute, false);

                td.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                td.show();
            }
        });

        ImageButton closeButton = findViewById(R.id.sleep_close_btn);
        closeButton.setOnClickListener(new MultiClickListener(this, 7));

        ImageView t0 = findViewById(R.id.sleep_title_img);

        Button button = findViewById(R.id.sleep_save_btn);
        button.setOnClickListener(new ActionClickListener3(this, 7));

        TextView sleepTitle = findViewById(R.id.sleeptime_title);
        // Each title is resolved through LocaleUtils with the lang preference, falling back to an
        // empty language string.
        sleepTitle.setText(LocaleUtils.getLocalizedString(this, R.string.sleep_s_title, prefs.getString("lang", "")));

        t1 = findViewById(R.id.sleeptime);
        t1.setText(startTime);

        TextView awakeTitle = findViewById(R.id.awaketime_title);
        awakeTitle.setText(LocaleUtils.getLocalizedString(this, R.string.sleep_e_title, prefs.getString("lang", "")));

        t2 = findViewById(R.id.awaketime);
        t2.setText(endTime);

        TextView totalTitle = findViewById(R.id.totaltime_title);
        totalTitle.setText(LocaleUtils.getLocalizedString(this, R.string.sleep_time_title, prefs.getString("lang", "")));

        t3 = findViewById(R.id.totaltime);
        t3.setText(SleepTimeCalculator.formatDuration(startTime, endTime));

        TextView p1 = findViewById(R.id.progress_bad);
        TextView p4 = findViewById(R.id.progress_good);
        SeekBar seek = findViewById(R.id.progress_seek);
        // Called before the listener is attached, so it does not reach onProgressChanged. The
        // label is filled by the explicit updateQualityText call further down.
        seek.setProgress(quality);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The field is written first because updateQualityText reads quality, not the
                // progress argument.
                quality = progress;
                updateQualityText();
            }
        });

        //수면 품질 평가 텍스트
        TextView qualityTv = findViewById(R.id.sleepquality_title);
        qualityTv.setText(LocaleUtils.getLocalizedString(this, R.string.sleep_quality_msg, prefs.getString("lang", "")));

        //시간입력
        button1.setText(LocaleUtils.getLocalizedString(this, R.string.time_direct, prefs.getString("lang", "")));
        button2.setText(LocaleUtils.getLocalizedString(this, R.string.time_direct, prefs.getString("lang", "")));

        //수면 품질 TEXT
        TextView qualityText = findViewById(R.id.sleepquality);
        // Needed because setProgress ran before the seek listener existed.
        updateQualityText();

        // Both branches style the same widgets. Dark mode uses fixed colours and the save_btn_0
        // drawable; otherwise each colour is looked up by prefix plus skinIdx. A widget styled in
        // one branch needs the matching call in the other.
        if (prefs.getBoolean("darkMode", false)) {
            sleep_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            t0.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            button.setBackgroundResource(getResources().getIdentifier("save_btn_0", "drawable", getPackageName()));
            button1.setBackgroundResource(getResources().getIdentifier("save_btn_0", "drawable", getPackageName()));
            button2.setBackgroundResource(getResources().getIdentifier("save_btn_0", "drawable", getPackageName()));
            sleepTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            t1.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            awakeTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            t2.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            totalTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            t3.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            p1.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            p4.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            // SRC_IN tints the thumb and track fully with the title colour while keeping their
            // shapes.
            seek.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            seek.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            qualityTv.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            qualityText.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            // The dial gets skin 0 in dark mode, matching the save_btn_0 drawables chosen above.
            circlarTimer.setSkinColor(0);
        } else {
            sleep_bg.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            closeButton.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            t0.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            button.setBackgroundResource(getResources().getIdentifier("save_btn_" + String.valueOf(skinIdx), "drawable", getPackageName()));
            button1.setBackgroundResource(getResources().getIdentifier("save_btn_" + String.valueOf(skinIdx), "drawable", getPackageName()));
            button2.setBackgroundResource(getResources().getIdentifier("save_btn_" + String.valueOf(skinIdx), "drawable", getPackageName()));
            sleepTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            t1.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            awakeTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            t2.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            totalTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            t3.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            p1.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            p4.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            seek.getThumb().setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"), PorterDuff.Mode.SRC_IN);
            seek.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"), PorterDuff.Mode.SRC_IN);
            qualityTv.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            qualityText.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            circlarTimer.setSkinColor(skinIdx);
        }

    }

    /**
     * The dial's listener; the dial reaches this activity through it to show the dragged times.
     */
    public static class TimerListener implements CircleAlarmTimerView.OnTimeChangedListener {
        public final SleepActivity activity;

        public TimerListener(SleepActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Converts a 12-hour string for the dial. It parses with hh:mm a in a US locale, so the marker
     * must be AM or PM and the hour 01–12. A PM time is placed on yesterday's date and an AM time
     * on today's: "11:00 PM" becomes yesterday 23:00 and "07:00 AM" becomes today 07:00, which
     * places an evening start before a morning end.
     */
    public final String formatTimeStr(String time) {
        String retStr;
        String endTimeStr;
        String startTimeStr;
        LocalDate today = LocalDate.now();

        endTimeStr = DateFormats.isoDateFormat.format(today) + " " + time;
        startTimeStr = DateFormats.isoDateFormat.format(today.minusDays(1L)) + " " + time;

        // The locale is applied at the parse below, so the AM/PM text is matched in English
        // whatever the device language.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a");

        //표시가 포함된 시간은 다음 날 날짜를 기준으로 해석한다.
        LocalDateTime dateTime = LocalDateTime.parse(
                (time.contains("PM")) ? startTimeStr : endTimeStr, formatter.withLocale(Locale.US));

        // Only what DateFormats.time24hFormat prints reaches the caller; the date chosen above
        // matters only if that pattern includes it.
        retStr = DateFormats.time24hFormat.format(dateTime);
        return retStr;

    }

    /**
     * Maps quality 1–5 to one of five localized texts. Any other value, such as a progress of 0,
     * returns before setText, so the label keeps its previous text.
     */
    public final void updateQualityText() {
        // Looked up on each call rather than cached, so it must run only after setContentView.
        TextView v = findViewById(R.id.sleepquality);
        int resId;
        switch (quality) {
            case 1:
                resId = R.string.sleep_q1;
                break;
            case 2:
                resId = R.string.sleep_q2;
                break;
            case 3:
                resId = R.string.sleep_q3;
                break;
            case 4:
                resId = R.string.sleep_q4;
                break;
            case 5:
                resId = R.string.sleep_q5;
                break;
            default:
                return;
        }

        // Localized with the lang preference like the other labels, so prefs must already be set.
        v.setText(LocaleUtils.getLocalizedString(this, resId, prefs.getString("lang", "")));
    }

}
