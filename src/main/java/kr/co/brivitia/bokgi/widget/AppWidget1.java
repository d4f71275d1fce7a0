/*
 * Drives a home-screen widget with five face buttons, a refresh button and a count of days with
 * diary entries. updateViews fills a RemoteViews with dark-mode or skin styling, the five face
 * images, broadcast PendingIntents that target this provider, and the day count; onUpdate, the
 * WEEK_REFRESH_BTN broadcast and ACTION_APPWIDGET_UPDATE all rebuild the layout through it and
 * push it to AppWidgetManager. Face taps arrive in onReceive and open MainActivity with the tapped
 * face number from 1 to 5.
 */
package kr.co.brivitia.bokgi.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import app.support.AppUtils;

import androidx.core.content.ContextCompat;

import org.threeten.bp.LocalDate;

import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PlusActivity;

import app.db.DiaryDays;
import app.db.RecordDbHelper;

import app.ui.DateFormats;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget1 extends AppWidgetProvider {

    public static void updateViews(Context context, RemoteViews views) {

        // This helper serves only the skin lookup; a second RecordDbHelper is created further down
        // for the day count.
        RecordDbHelper dbHelper = new RecordDbHelper(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean darkMode = preferences.getBoolean("darkMode", false);
        int calSkinCol = dbHelper.getCalSkin(DateFormats.yearMonthFormat.format(LocalDate.now()));
        // A month with no stored calendar skin (-1) falls back to the global skinIdx preference,
        // itself -1 when unset; if getCalSkin returns 3, skin 3 is used whatever skinIdx holds.
        int monthSkinIdx = calSkinCol == -1 ? preferences.getInt("skinIdx", -1) : calSkinCol;

        // Dark mode replaces only the box background and the tint colours; the face images below
        // use monthSkinIdx in both modes.
        if (darkMode) {
            views.setInt(R.id.widget_box, "setBackgroundResource", R.drawable.dark_diary_detail_date);
            views.setInt(R.id.title_question, "setTextColor", ContextCompat.getColor(context, R.color.dark_title_top));
            views.setInt(R.id.weeknum, "setTextColor", ContextCompat.getColor(context, R.color.dark_title_top));
            views.setInt(R.id.week_refresh_btn, "setColorFilter", ContextCompat.getColor(context, R.color.dark_title_top));
            views.setInt(R.id.week_set_btn, "setColorFilter", ContextCompat.getColor(context, R.color.dark_title_top));
        } else {
            views.setInt(R.id.widget_box, "setBackgroundResource", AppUtils.getImageRes(monthSkinIdx, "diary_detail_date_"));
            views.setInt(R.id.title_question, "setTextColor", AppUtils.getColorId(context, monthSkinIdx, "title_top_"));
            views.setInt(R.id.weeknum, "setTextColor", AppUtils.getColorId(context, monthSkinIdx, "title_top_"));
            views.setInt(R.id.week_refresh_btn, "setColorFilter", AppUtils.getColorId(context, monthSkinIdx, "title_top_"));
            views.setInt(R.id.week_set_btn, "setColorFilter", AppUtils.getColorId(context, monthSkinIdx, "title_top_"));
        }
        //표정 1-5 이미지 셋팅
        views.setImageViewResource(R.id.image_5, AppUtils.getImageRes(monthSkinIdx, "face_act_5_"));
        views.setImageViewResource(R.id.image_4, AppUtils.getImageRes(monthSkinIdx, "face_act_4_"));
        views.setImageViewResource(R.id.image_3, AppUtils.getImageRes(monthSkinIdx, "face_act_3_"));
        views.setImageViewResource(R.id.image_2, AppUtils.getImageRes(monthSkinIdx, "face_act_2_"));
        views.setImageViewResource(R.id.image_1, AppUtils.getImageRes(monthSkinIdx, "face_act_1_"));

        //새로고침 버튼 클릭->인텐트 생성
        views.setOnClickPendingIntent(R.id.week_refresh_btn,
                PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget1.class).setAction("WEEK_REFRESH_BTN"), PendingIntent.FLAG_IMMUTABLE));

        //표정1-5 버튼 클릭 -> 각 인텐트 생성
        views.setOnClickPendingIntent(R.id.image_5,
                PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget1.class).setAction("WEEK_FACE5_BTN"), PendingIntent.FLAG_IMMUTABLE));
        // Every PendingIntent uses request code 0 and differs only by action, which is part of
        // Intent matching, so each button keeps its own broadcast; FLAG_IMMUTABLE stops the sender
        // from filling in extras, leaving the action as the only thing that identifies the tap.
        views.setOnClickPendingIntent(R.id.image_4,
                PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget1.class).setAction("WEEK_FACE4_BTN"), PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.image_3,
                PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget1.class).setAction("WEEK_FACE3_BTN"), PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.image_2,
                PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget1.class).setAction("WEEK_FACE2_BTN"), PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.image_1,
                PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget1.class).setAction("WEEK_FACE1_BTN"), PendingIntent.FLAG_IMMUTABLE));

        RecordDbHelper dbhelper = new RecordDbHelper(context);
        // Adds one if the selected date has a diary, and one for each offset 1 through 6 where
        // DiaryDays.hasDiaryDaysBefore returns true. The count therefore ranges from 0 to 7.
        int weekNum = 0;
        // hasDiary is queried with LocalDate.toString(), the ISO yyyy-MM-dd form of the date.
        LocalDate selDate = LocalDate.now();
        if (dbhelper.hasDiary(selDate.toString())) {
            weekNum += 1;
        }
        if (DiaryDays.hasDiaryDaysBefore(selDate, 1L, dbhelper)) {
            weekNum += 1;
        }
        if (DiaryDays.hasDiaryDaysBefore(selDate, 2L, dbhelper)) {
            weekNum += 1;
        }
        if (DiaryDays.hasDiaryDaysBefore(selDate, 3L, dbhelper)) {
            weekNum += 1;
        }
        if (DiaryDays.hasDiaryDaysBefore(selDate, 4L, dbhelper)) {
            weekNum += 1;
        }
        if (DiaryDays.hasDiaryDaysBefore(selDate, 5L, dbhelper)) {
            weekNum += 1;
        }
        if (DiaryDays.hasDiaryDaysBefore(selDate, 6L, dbhelper)) {
            weekNum += 1;
        }

        // A diary today plus true results at two of the six earlier offsets gives weekNum 3, shown
        // after the days_seq_msg string and a space.
        views.setTextViewText(R.id.weeknum, context.getString(R.string.days_seq_msg) + " " + weekNum);

    }

    //인텐트를 받아서 처리하는 리시버
    @Override
    public void onReceive(Context context, Intent intent) {

        // super.onReceive routes the standard widget broadcasts to onUpdate, onEnabled and
        // onDisabled, so ACTION_APPWIDGET_UPDATE is handled there as well as in the block at the
        // end of this method.
        super.onReceive(context, intent);

        String actionString = intent.getAction();

        if(actionString.equals("WEEK_REFRESH_BTN")) {
            Log.d("이벤트클릭 테스트 ", "클릭!");
            AppWidgetManager widgetManager =  AppWidgetManager.getInstance(context);
            // The refresh rebuilds the whole layout and pushes it through the provider's
            // ComponentName, which reaches every instance of this widget.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_1);
            ComponentName widgetName = new ComponentName(context, AppWidget1.class);

            updateViews(context, views);

            widgetManager.updateAppWidget(widgetName, views);

        } else if (actionString.equals("WEEK_SET_BTN")) {
            // Only logs; updateViews attaches no click intent to week_set_btn.
            Log.d("이벤트클릭 테스트 ", "SET 클릭!");
        } else if(actionString.equals("WEEK_FACE5_BTN")) {
            Log.d("이벤트클릭 테스트 ", "FACE 5 클릭!");

            // Each face action opens MainActivity with the number matching its image, 5 down to 1.
            openMainActivity(context, 5);

        } else if(actionString.equals("WEEK_FACE4_BTN")){
            Log.d("이벤트클릭 테스트 ", "FACE 4 클릭!");

            openMainActivity(context, 4);

        } else if(actionString.equals("WEEK_FACE3_BTN")){
            Log.d("이벤트클릭 테스트 ", "FACE 3 클릭!");

            openMainActivity(context, 3);

        } else if(actionString.equals("WEEK_FACE2_BTN")) {
            Log.d("이벤트클릭 테스트 ", "FACE 2 클릭!");

            openMainActivity(context, 2);

        } else if(actionString.equals("WEEK_FACE1_BTN")) {
            Log.d("이벤트클릭 테스트 ", "FACE 1 클릭!");

            openMainActivity(context, 1);

        } else if(actionString.equals("SHOW_DIALOG_ACTION")) {
            // No PendingIntent in updateViews sends this action; when it arrives, PlusActivity is
            // started in a new task, reusing an instance already on top.
            Intent newIntent = new Intent(context, PlusActivity.class);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP); //액티비티 재활용
            context.startActivity(newIntent);
        }

        // Runs after the chain above; for the standard update broadcast it rebuilds a separate
        // RemoteViews for every widget id of this provider.
        if(intent.getAction() != null) {
            if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
                String updatedText = intent.getStringExtra("updatedText");
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidget1.class));
                for (int appWidgetId : appWidgetIds) {
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_1);
                    updateViews(context, views);

                    appWidgetManager.updateAppWidget(appWidgetId, views);
                }
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Pushes one layout to all given ids at once, then rebuilds and pushes per id; both passes
        // go through updateViews, so each id ends with the same content.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_1);

        updateViews(context, views);
        appWidgetManager.updateAppWidget(appWidgetIds, views);

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int appWidgetId : appWidgetIds) {
            views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_1);

            updateViews(context, views);

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity; the face
     * number travels as the int extra widget_selIdx.
     */
    public final void openMainActivity(Context context, int selectedIdx) {
        //MainActivity 실행
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("widget_selIdx", selectedIdx);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }
}
