/*
 * Runs the screen that creates a new goal or edits a stored one, and renders that goal's title,
 * schedule, target count, alarm and color. onCreate reads the intent extras, then either loads the
 * goal from RecordDbHelper by id or builds a default DiaryEntry2. It binds the views, hands click
 * and check handling to listener objects built from this activity, applies dark-mode or skin
 * colors, and sets localized labels. refreshUi is the one place that copies the goal field's
 * values into the views. The time-picker listener and the two ColorCallback methods change or
 * replace goal and then call refreshUi, so the goal field and the default SharedPreferences are
 * the state these paths share.
 */
package kr.co.brivitia.bokgi.goal;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.support.AppUtils;

import app.stats.DialogClickListener;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

import app.ui.LocaleUtils;

import app.db.RecordDbHelper;
import app.db.DiaryEntry2;

import app.goal.ui.ColorDialog;
import app.goal.ui.CheckChangeListener;

import app.listeners.ActivityClickListener;
import app.listeners.ActionClickListener;
import app.listeners.MenuClickListener;
import app.listeners.NavClickListener;
import app.stats.SwitchClickListener;
import app.stats.ActionClickListener2;
import app.stats.ActionClickListener3;
import app.ui.ResourceNames;

import callbacks.ColorCallback;

/**
 * Holds one goal at a time in the goal field; every path that changes it ends by calling refreshUi
 * so the views match it.
 */
public class GoalOneActivity extends AppCompatActivity implements ColorCallback {
    /**
     * Skin number passed to AppUtils.getColorId when dark mode is off; taken from the "skinIdx"
     * extra, default 0.
     */
    public int skinIndex = 0;
    /**
     * Goal group from the "groupIdx" extra, default 1; it picks the page title and becomes groupId
     * of a new goal.
     */
    public int groupIndex = 1;
    public String baseName = "";
    /**
     * True when the "isEdit" extra asks to edit a stored goal; it decides whether goal is loaded
     * or built, and which save label and title are shown.
     */
    public boolean isEdit = false;
    /**
     * The goal being edited; refreshUi reads its alarmOn, alarmTime, target, type, days and color,
     * so it must be non-null before refreshUi runs.
     */
    public DiaryEntry2 goal;
    /**
     * Id passed to goalStore.getGoal in edit mode; the "goalId" extra defaults to 1.
     */
    public int goalId = 1;
    public int callType;

    /**
     * Database helper that supplies the stored goal in edit mode.
     */
    public RecordDbHelper goalStore;

    public ConstraintLayout backgroundBox;
    public TextView pageTitle;
    public ImageButton backBtn;
    public TextView saveBtn;

    public TextView titleText;
    public EditText titleEdit;
    public TextView dayText;
    public TextView daySetBtn;
    public TextView dayDescText;
    public TextView numText;
    public TextView numDescText;
    public TextView numSetBtn;
    public TextView alramText;
    public TextView alramDescText;
    public TextView colorText;
    public TextView colorDescText;
    public TextView archiveBtn;
    public TextView delBtn;

    public LinearLayout titleTextBox;
    public ConstraintLayout dayBox;
    public ConstraintLayout numBox;
    public ConstraintLayout alramBox;
    public ConstraintLayout colorBox;

    public ImageButton numDownBtn;
    public ImageButton numUpBtn;
    public SwitchCompat goalPushSwitch;
    public ImageButton colorSelectBtn;

    /**
     * Default preferences; the "darkMode" and "lang" keys drive theming and every localized
     * string, and the time listener writes "alramTime" here.
     */
    public SharedPreferences sharedPreferences;

    public static final int DEFAULT_VALUE = 0;
    public Context context;

    public ColorDialog colorDialog3;

    /**
     * Order matters here: views are found first, then goal is set, then refreshUi runs, because
     * refreshUi writes goal values into those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goalone);

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The helper is built on the base context, not on the activity itself.
        goalStore = new RecordDbHelper(getBaseContext());

        context = this;

        // Each extra has a fallback used when the caller omits it, so a bare intent opens a new
        // goal in group 1 with skin 0.
        Intent intent = getIntent();
        skinIndex = intent.getIntExtra("skinIdx", 0);
        groupIndex = intent.getIntExtra("groupIdx", 1);
        // getStringExtra returns null when "basicName" is absent, and that null is later passed to
        // titleEdit.setText for a new goal.
        baseName = intent.getStringExtra("basicName");
        isEdit = intent.getBooleanExtra("isEdit", false);
        goalId = intent.getIntExtra("goalId", 1);
        callType = intent.getIntExtra("CallType", 0);

        backgroundBox = findViewById(R.id.bg_box);
        pageTitle = findViewById(R.id.title_name);
        backBtn = findViewById(R.id.close_btn);
        // Click handling for each control lives in the listener object, which is given this
        // activity and an integer code; the activity only wires them up.
        backBtn.setOnClickListener(new ActionClickListener(this,6));
        saveBtn = findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(new DialogClickListener(this,4));

        titleText = findViewById(R.id.goal_title);
        titleEdit = findViewById(R.id.goal_title_edit);
        titleTextBox = findViewById(R.id.goal_title_text_box);
        dayText = findViewById(R.id.goal_day);
        dayBox = findViewById(R.id.goal_day_box);
        dayDescText = findViewById(R.id.goal_day_period);

        daySetBtn = findViewById(R.id.goal_day_set);

        daySetBtn.setOnClickListener(new ActivityClickListener(this,2));

        numText = findViewById(R.id.goal_num);
        numDescText = findViewById(R.id.goal_num_desc);
        numBox = findViewById(R.id.goal_num_box);
        numSetBtn = findViewById(R.id.goal_num_period);
        alramText = findViewById(R.id.goal_alram);
        alramBox = findViewById(R.id.goal_alram_box);
        alramDescText = findViewById(R.id.goal_alram_time);
        alramDescText.setOnClickListener(new MenuClickListener(this,5));
        colorText = findViewById(R.id.goal_color);
        colorBox = findViewById(R.id.goal_color_box);
        colorDescText = findViewById(R.id.goal_color_name);
        archiveBtn = findViewById(R.id.goal_archieve);
        archiveBtn.setOnClickListener(new SwitchClickListener(this,5));
        delBtn = findViewById(R.id.goal_delete);
        delBtn.setOnClickListener(new ActionClickListener3(this,8));
        numDownBtn = findViewById(R.id.cnt_minus_btn);
        numDownBtn.setOnClickListener(new app.stats.ActionClickListener(this,6));
        numUpBtn = findViewById(R.id.cnt_plus_btn);
        numUpBtn.setOnClickListener(new ActionClickListener2(this,5));
        goalPushSwitch = findViewById(R.id.goal_alram_switch);
        // This listener also fires when refreshUi calls setChecked and the checked state actually
        // changes, not only on user taps.
        goalPushSwitch.setOnCheckedChangeListener(new CheckChangeListener(this));

        colorSelectBtn = findViewById(R.id.goal_color_btn);
        colorSelectBtn.setOnClickListener(new NavClickListener(this,8));

        // Archive and delete appear only when editing a stored goal.
        if(isEdit){
            archiveBtn.setVisibility(View.VISIBLE);
            delBtn.setVisibility(View.VISIBLE);
            // The loaded goal must be non-null, since refreshUi dereferences it a few lines later.
            goal = goalStore.getGoal(goalId);
        } else {
            // A new goal starts with target 1, color 1, the alarm on at a localized default time,
            // and a daily schedule covering all seven days.
            goal = new DiaryEntry2();
            // The group comes from the intent, so a new goal belongs to the group whose title is
            // shown.
            goal.groupId = groupIndex;
            goal.target = 1;
            goal.color = 1;
            // The default alarm time is a localized string resource picked by the "lang"
            // preference, not a computed time.
            goal.alarmTime = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_noti_default,sharedPreferences.getString("lang",""));
            goal.alarmOn = 1;
            goal.type = "D";
            goal.days = "Mon,Tue,Wed,Thu,Fri,Sat,Sun";
            // INVISIBLE hides the buttons but keeps their layout space, so the rest of the form
            // does not shift between create and edit.
            archiveBtn.setVisibility(View.INVISIBLE);
            delBtn.setVisibility(View.INVISIBLE);
        }
        // Runs before theming and labels, and sets the switch, alarm, target, schedule and color
        // texts from goal.
        refreshUi();

        // A ColorStateList uses the first state set that matches; the negated attribute matches
        // the unchecked state, so index 0 of each color array is the off color and index 1 the on
        // color.
        int [][] states = new int[][] {
                new int[] { -android.R.attr.state_checked },
                new int[] { android.R.attr.state_checked },
        };
        // Dark mode uses fixed dark color resources; otherwise each color comes from the current
        // skin.
        if(sharedPreferences.getBoolean("darkMode",false)) {

            // In dark mode the switch thumb is textLight when off and title_top_0 when on; the
            // track is line when off and dark_title_top when on.
            int[] thumbColor = {
                    ContextCompat.getColor(this, R.color.textLight),
                    ContextCompat.getColor(this, R.color.title_top_0)
            };

            int[] trackColor = {
                    ContextCompat.getColor(this, R.color.line),
                    ContextCompat.getColor(this, R.color.dark_title_top)
            };

            backBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            backgroundBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            pageTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            saveBtn.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            titleText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            titleEdit.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            // Backgrounds are looked up by drawable name, and the dark variant of each name
            // carries a "dark_" prefix.
            ResourceNames.setBackgroundByName(context, context.getResources(), "dark_goal_basic", "drawable", titleTextBox);

            dayText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, context.getResources(), "dark_goal_basic", "drawable", dayBox);
            dayDescText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            daySetBtn.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));

            numText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            numDescText.setTextColor(ContextCompat.getColor(this, R.color.dark_textLight));
            ResourceNames.setBackgroundByName(context, context.getResources(), "dark_goal_basic", "drawable", numBox);
            numSetBtn.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            alramText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, context.getResources(), "dark_goal_basic", "drawable", alramBox);
            alramDescText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            colorText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, context.getResources(), "dark_goal_basic", "drawable", colorBox);
            colorDescText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            archiveBtn.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));

            numDownBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            numUpBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));

            DrawableCompat.setTintList(goalPushSwitch.getThumbDrawable(),new ColorStateList(states,thumbColor));
            DrawableCompat.setTintList(goalPushSwitch.getTrackDrawable(),new ColorStateList(states,trackColor));

        } else {
            // Same off and on layout as the dark branch, but the on colors come from the skin via
            // the "title_top_" and "title_sub_" prefixes.
            int[] thumbColor = {
                    ContextCompat.getColor(this, R.color.textLight),
                    AppUtils.getColorId(this, skinIndex,"title_top_")
            };

            int[] trackColor = {
                    ContextCompat.getColor(this, R.color.line),
                    AppUtils.getColorId(this, skinIndex,"title_sub_")
            };

            // Each skin color is fetched by skinIndex and a name prefix, so changing skinIndex
            // recolors every control in this branch.
            backBtn.setColorFilter(AppUtils.getColorId(this, skinIndex,"title_top_"));
            backgroundBox.setBackgroundColor(AppUtils.getColorId(this, skinIndex,"bg_"));
            pageTitle.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));
            saveBtn.setTextColor(AppUtils.getColorId(this, skinIndex,"title_top_"));
            titleText.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));
            titleEdit.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));

            ResourceNames.setBackgroundByName(context, context.getResources(), "goal_basic", "drawable", titleTextBox);

            dayText.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));
            ResourceNames.setBackgroundByName(context, context.getResources(), "goal_basic", "drawable", dayBox);
            dayDescText.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));
            daySetBtn.setTextColor(AppUtils.getColorId(this, skinIndex,"title_top_"));

            numText.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));
            // The count description uses the fixed textLight color in this branch rather than a
            // skin color.
            numDescText.setTextColor(ContextCompat.getColor(this,R.color.textLight));
            ResourceNames.setBackgroundByName(context, context.getResources(), "goal_basic", "drawable", numBox);
            numSetBtn.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));

            alramText.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));
            ResourceNames.setBackgroundByName(context, context.getResources(), "goal_basic", "drawable", alramBox);
            alramDescText.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));


            colorText.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));
            ResourceNames.setBackgroundByName(context, context.getResources(), "goal_basic", "drawable", colorBox);
            colorDescText.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));

            archiveBtn.setTextColor(AppUtils.getColorId(this, skinIndex,"title_top_"));

            numDownBtn.setColorFilter(AppUtils.getColorId(this, skinIndex,"title_top_"));
            numUpBtn.setColorFilter(AppUtils.getColorId(this, skinIndex,"title_top_"));

            DrawableCompat.setTintList(goalPushSwitch.getThumbDrawable(),new ColorStateList(states,thumbColor));
            DrawableCompat.setTintList(goalPushSwitch.getTrackDrawable(),new ColorStateList(states,trackColor));
        }

        // The delete label is red in both modes, so it is set after the branch and not inside it.
        delBtn.setTextColor(ContextCompat.getColor(this, R.color.red));

        // The status bar gets the same color as the page background in each mode.
        if (sharedPreferences.getBoolean("darkMode", false)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIndex,"bg_"));
        }

        // Groups 1 to 8 each have their own title string.
        switch(groupIndex){
            case 1:
                LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_group_1,pageTitle);
                break;
            case 2:
                LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_group_2,pageTitle);
                break;
            case 3:
                LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_group_3,pageTitle);
                break;
            case 4:
                LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_group_4,pageTitle);
                break;
            case 5:
                LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_group_5,pageTitle);
                break;
            case 6:
                LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_group_6,pageTitle);
                break;
            case 7:
                LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_group_7,pageTitle);
                break;
            case 8:
                LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_group_8,pageTitle);
                break;
            // Any other group leaves pageTitle with whatever text the layout gave it.
            default:
                break;
        }
        // Editing shows the update label and the stored title; creating shows the save label and
        // the name passed in "basicName".
        if(isEdit) {
            LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_update,saveBtn);
            titleEdit.setText(goal.title);
        }
        else {
            LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_save,saveBtn);
            titleEdit.setText(baseName);
        }

        // These labels do not depend on the mode, and each one is resolved through the "lang"
        // preference with an empty-string fallback.
        LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_name,titleText);
        LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_num,dayText);
        LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_num_btn,daySetBtn);
        LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_count,numText);
        LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_count_desc,numDescText);

        LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_noti,alramText);
        LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_color,colorText);
        LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_move,archiveBtn);
        LocaleUtils.setLocalizedText(sharedPreferences,"lang","",this,R.string.goal_del,delBtn);

    }
    // Stores the picked time as "hh:mm AM/PM" and shows it on the goal.
    public final TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {

            // Hours 0 to 11 keep this AM marker; hour 0 is not changed, so hour 0, minute 5 is
            // stored as "00:05 AM".
            String amPm = "AM";

            // Hours above 12 drop by 12 and become PM, and hour 12 stays and becomes PM. Hour 14,
            // minute 5 is stored as "02:05 PM", and hour 9, minute 30 as "09:30 AM".
            if(hour > 12){
                hour -= 12;
                amPm = "PM";
            } else if(hour == 12){
                amPm = "PM";
            }

            StringBuilder timeStr = new StringBuilder();

            // Pads the hour to two digits after the 12-hour conversion, so hour 21 becomes 9 and
            // is written as "09".
            if(hour < 10){
                timeStr.append("0");
            }else{
                timeStr.append("");
            }
            timeStr.append(hour);
            timeStr.append(":");

            // Pads the minute the same way, so minute 7 is written as "07".
            if(minute < 10){
                timeStr.append("0");
            }else{
                timeStr.append("");
            }

            timeStr.append(minute);
            timeStr.append(" ");
            timeStr.append(amPm);
            // The time goes both to the "alramTime" preference and to the goal; apply() writes the
            // preference asynchronously.
            sharedPreferences.edit().putString("alramTime", timeStr.toString()).apply();
            goal.alarmTime = timeStr.toString();
            // Redraws from goal, so the new time shows on alramDescText right away.
            refreshUi();
        }
    };

    /**
     * Copies the current goal into the views; it is safe to call repeatedly and never touches
     * titleEdit, so a replaced goal's title is not shown by this method.
     */
    public final void refreshUi() {
        // alarmOn is an int flag, and only the value 1 turns the switch on.
        goalPushSwitch.setChecked(goal.alarmOn == 1);
        // Shows the stored time string as is, with an alarm-clock prefix.
        alramDescText.setText("⏰ " + goal.alarmTime);
        // The target number is joined to a localized unit string; target 3 shows "🎯 3" followed by
        // that unit.
        numSetBtn.setText("🎯 " + goal.target + LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_count_unit,sharedPreferences.getString("lang","")));
        String week = "";
        // type "D" means goal.days holds day names. Any other value means goal.days holds a
        // count from "1" to "7". Both fields must be non-null, since equals and a String switch
        // throw NullPointerException on null.
        if(goal.type.equals("D")){
            // Presets match only these exact strings, so the same days in another order or with
            // spaces fall through to the default branch.
            switch (goal.days){
                case "Mon,Tue,Wed,Thu,Fri":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.fre_day_days,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
                case "Sat,Sun":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.fre_day_week,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
                case "Mon,Tue,Wed,Thu,Fri,Sat,Sun":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_num_default,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
                default:
                    // Localized names are collected in fixed Monday-to-Sunday order, whatever the
                    // order in goal.days; "Sun,Mon" lists Monday first, then Sunday.
                    ArrayList<String> wList = new ArrayList<>();
                    if(goal.days.contains("Mon")){
                        wList.add(LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.week_mon,sharedPreferences.getString("lang","")));
                    }
                    if(goal.days.contains("Tue")){
                        wList.add(LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.week_tue,sharedPreferences.getString("lang","")));
                    }
                    if(goal.days.contains("Wed")){
                        wList.add(LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.week_wed,sharedPreferences.getString("lang","")));
                    }
                    if(goal.days.contains("Thu")){
                        wList.add(LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.week_thu,sharedPreferences.getString("lang","")));
                    }
                    if(goal.days.contains("Fri")){
                        wList.add(LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.week_fri,sharedPreferences.getString("lang","")));
                    }
                    if(goal.days.contains("Sat")){
                        wList.add(LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.week_sat,sharedPreferences.getString("lang","")));
                    }
                    if(goal.days.contains("Sun")){
                        wList.add(LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.week_sun,sharedPreferences.getString("lang","")));
                    }
                    String weekList = "";

                    // Joins the names with commas and no spaces; for three names a, b, c it builds
                    // "a", then "a,b", then "a,b,c". If no day matched, the list is empty and only
                    // the prefix is shown.
                    for(int i= 0 ; i < wList.size();i++){
                        StringBuilder tempStr = new StringBuilder();
                        if(i != 0){
                            tempStr.append(weekList);
                            tempStr.append(",");
                        }
                        tempStr.append(wList.get(i));
                        weekList = tempStr.toString();
                    }
                    week = weekList;
                    dayDescText.setText("🌱 " + week);
                    break;
            }
        } else {
            // Only "1" to "7" have a label; any other value matches no case and dayDescText keeps
            // its previous text.
            switch (goal.days){
                case "1":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.fre_week_1,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
                case "2":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.fre_week_2,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
                case "3":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.fre_week_3,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
                case "4":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.fre_week_4,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
                case "5":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.fre_week_5,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
                case "6":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.fre_week_6,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
                case "7":
                    week = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.fre_week_7,sharedPreferences.getString("lang",""));
                    dayDescText.setText("🌱 " + week);
                    break;
            }
        }

        String goalColor = "";
        // Colors 1 to 15 each have a localized name; any other value leaves colorDescText
        // unchanged.
        switch(goal.color){
            case 1:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_1,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 2:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_2,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 3:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_3,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 4:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_4,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 5:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_5,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 6:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_6,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 7:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_7,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 8:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_8,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 9:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_9,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 10:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_10,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 11:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_11,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 12:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_12,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 13:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_13,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 14:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_14,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
            case 15:
                goalColor = LocaleUtils.getLocalizedString(GoalOneActivity.this, R.string.goal_color_15,sharedPreferences.getString("lang",""));
                colorDescText.setText("🎨 " + goalColor);
                break;
        }
        // The button background is found by name from the color number, so color 4 looks up the
        // drawable "goal_color_4"; this runs even when no case above matched.
        ResourceNames.setBackgroundByName(context, context.getResources(), "goal_color_" + goal.color, "drawable", colorSelectBtn);
    }

    /**
     * Replaces the whole goal with the one supplied by the callback and redraws; titleEdit keeps
     * its current text.
     */
    @Override
    public void onGoalLoaded(DiaryEntry2 goal) {
        this.goal = goal;
        refreshUi();
    }

    /**
     * Same replacement and redraw as onGoalLoaded, used when the callback reports a change to the
     * goal.
     */
    @Override
    public void onGoalChanged(DiaryEntry2 goal) {
        this.goal = goal;
        refreshUi();
    }

}
