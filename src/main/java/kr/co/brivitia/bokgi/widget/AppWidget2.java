/*
 * Draws a home-screen month calendar widget in which each day shows a face image chosen from the
 * current skin and from the mood stored with that day's diary. updateWidget and onUpdate read the
 * purchase flags from the default SharedPreferences. With none of them set, they show a locked
 * layout carrying only the month title; otherwise they attach click broadcasts and pass the
 * calendar layout to fillCalendar. Taps come back to onReceive as broadcasts to this same
 * provider: the refresh action redraws every instance and the open action launches MainActivity.
 * Every date is taken from LocalDate.now(), so the widget always shows the current month, and the
 * skin and preferences are read again on each draw.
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

import androidx.core.content.ContextCompat;

import app.support.AppUtils;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Locale;

import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;

import app.db.DiaryEntry;
import app.db.RecordDbHelper;
import app.ui.DateFormats;

public class AppWidget2 extends AppWidgetProvider {
    // 캘린더 채우기
    public static void fillCalendar(Context context, RemoteViews views){
        // darkMode and dayStart are read on every call, so a settings change shows at the next
        // redraw. dayStart true puts Monday in the first column; false, or never stored, puts
        // Sunday there.
        SharedPreferences prefAlarm = PreferenceManager.getDefaultSharedPreferences(context);
        boolean darkMode = prefAlarm.getBoolean("darkMode", false);
        boolean dayStart = prefAlarm.getBoolean("dayStart", false);
        RecordDbHelper mRecordDbHelper = new RecordDbHelper(context);
        // getCalSkin looks up a skin saved for the current year-month and returns -1 when there is
        // none. In that case the global skinIdx preference is used, which is itself -1 when it was
        // never stored.
        int skinIdx = mRecordDbHelper.getCalSkin(DateFormats.yearMonthFormat.format(LocalDate.now()));

        if (skinIdx == -1) {
            skinIdx = prefAlarm.getInt("skinIdx", -1);
        }


        // Inside this branch darkMode is true, so each ternary resolves to the dark_title_top
        // colour and the background is a fixed dark drawable; skinIdx affects nothing here.
        if ( darkMode ) {
            views.setInt(R.id.widget_box, "setBackgroundResource", R.drawable.dark_card_view_calendar);
            views.setInt(R.id.title_month, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.cal_refresh_btn, "setColorFilter", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.cal_set_btn, "setColorFilter", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));

            views.setInt(R.id.dt1, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt2, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt3, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt4, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt5, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt6, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt7, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
        }else{
            // Background and tint resources are looked up through AppUtils by skin index plus a
            // name prefix, so this one layout serves every skin.
            views.setInt(R.id.widget_box, "setBackgroundResource", AppUtils.getImageRes(skinIdx, "card_view_calendar_"));
            views.setInt(R.id.title_month, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.cal_refresh_btn, "setColorFilter", AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.cal_set_btn, "setColorFilter", AppUtils.getColorId(context, skinIdx, "title_top_"));

            views.setInt(R.id.dt1, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt2, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt3, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt4, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt5, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt6, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
            views.setInt(R.id.dt7, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
        }

        // Locales whose language is Korean get the Korean year-month pattern; every other language
        // gets the month-year pattern.
        String monthFormatted = Locale.getDefault().getLanguage().equals("ko") ? DateFormats.koreanYearMonthFormat.format(LocalDate.now()) : DateFormats.monthYearFormat.format(LocalDate.now());
        views.setTextViewText(R.id.title_month, monthFormatted);




        // The header labels must agree with the startColumn mapping below. With dayStart, day_1
        // heads column 1, matching Monday at column 1; otherwise day_7 heads column 1, matching
        // Sunday at column 1.
        if ( dayStart ) {
            views.setTextViewText(R.id.dt1, context.getString(R.string.day_1));
            views.setTextViewText(R.id.dt2, context.getString(R.string.day_2));
            views.setTextViewText(R.id.dt3, context.getString(R.string.day_3));
            views.setTextViewText(R.id.dt4, context.getString(R.string.day_4));
            views.setTextViewText(R.id.dt5, context.getString(R.string.day_5));
            views.setTextViewText(R.id.dt6, context.getString(R.string.day_6));
            views.setTextViewText(R.id.dt7, context.getString(R.string.day_7));
        } else {
            //일요일부터 시작
            views.setTextViewText(R.id.dt1, context.getString(R.string.day_7));
            views.setTextViewText(R.id.dt2, context.getString(R.string.day_1));
            views.setTextViewText(R.id.dt3, context.getString(R.string.day_2));
            views.setTextViewText(R.id.dt4, context.getString(R.string.day_3));
            views.setTextViewText(R.id.dt5, context.getString(R.string.day_4));
            views.setTextViewText(R.id.dt6, context.getString(R.string.day_5));
            views.setTextViewText(R.id.dt7, context.getString(R.string.day_6));
        }

        // 일기 데이터 가져오기
        ArrayList<DiaryEntry> mDiaryEntries = mRecordDbHelper.getDiariesBetween( DateFormats.firstDayOfMonthText( LocalDate.now() ), DateFormats.lastDayOfMonthText( LocalDate.now() ));
        // startColumn is the 1-based grid column of the first day of the month, taken from its
        // three-letter weekday text. It stays 1 if that text matches no case. endDate is computed
        // further down.
        int startColumn = 1;
        int endDate = 0;

        //요일을 index로 변환.
        switch (DateFormats.weekdayFormat.format(LocalDate.of(LocalDate.now().getYear(), LocalDate.now().getMonth().getValue(), 1) )) {
            case "Mon":
                startColumn = 2;
                break;
            case "Tue":
                startColumn = 3;
                break;
            case "Wed":
                startColumn = 4;
                break;
            case "Thu":
                startColumn = 5;
                break;
            case "Fri":
                startColumn = 6;
                break;
            case "Sat":
                startColumn = 7;
                break;
            case "Sun":
                startColumn = 1;
                break;
        }

        // With Monday first, each weekday moves one column left and Sunday wraps to column 7. For
        // example, a month starting on a Wednesday gets column 4 in Sunday-first mode but column 3
        // here.
        if ( dayStart ) {
            //요일을 index로 변환. (시작요일 : 월요일)
            switch (DateFormats.weekdayFormat.format(LocalDate.of(LocalDate.now().getYear(), LocalDate.now().getMonth().getValue(), 1))) {
                case "Mon":
                    startColumn = 1;
                    break;
                case "Tue":
                    startColumn = 2;
                    break;
                case "Wed":
                    startColumn = 3;
                    break;
                case "Thu":
                    startColumn = 4;
                    break;
                case "Fri":
                    startColumn = 5;
                    break;
                case "Sat":
                    startColumn = 6;
                    break;
                case "Sun":
                    startColumn = 7;
                    break;
            }
        }

        // endDate is the first grid cell after the month's last day. A 30-day month starting in
        // column 4 fills cells 4 to 33, so endDate is 34.
        endDate = Integer.parseInt(DateFormats.dayOfMonthFormat.format(DateFormats.lastDayOfMonth(LocalDate.now()))) + startColumn;

        // dayNum equals startColumn, so cell i shows day i - dayNum + 1; with dayNum 4, cell 4 is
        // the 1st and cell 10 is the 7th.
        int dayNum = startColumn;
        // activateDate is the cell holding today. With startColumn 4 and today being the 15th, it
        // is 15 + 4 - 1 = 18.
        int activateDate = Integer.parseInt(DateFormats.dayOfMonthFormat.format(LocalDate.now())) + startColumn - 1;

        // Forty-two cells make six rows of seven, enough for a 31-day month that starts in column
        // 7 (cells 7 to 37). The steps inside run in a fixed order, and each later step overwrites
        // the image an earlier one set for the same cell. As a result, blank, future and today
        // cells end up with their own images whatever a diary says.
        for( int i = 1; i<= 42; i++){

            // 해당 날의 색상처리 + 마지막날 표시
            if ( (i - dayNum+1) >= 1 && (i - dayNum+1) <= 31 ) { // 날짜 활성화
                // Days 1 to 31 get the plain face, or the skin's active face for the diary's mood
                // index when a diary exists for that day. Cells past the month's end also pass
                // this range check, and the blanking step that follows clears them.
                int dIdx = findEventSkin(mDiaryEntries, (i - dayNum + 1));
                // A result of -1 from findEventSkin means no diary entry falls on that day, so the
                // skin's plain face, or its dark variant, is shown.
                if (dIdx == -1) {
                    views.setImageViewResource(AppUtils.getDayIdRes(i, "id_day_"), AppUtils.getImageRes(skinIdx, !darkMode ? "face_can_" : "dark_face_can_"));
                } else {
                    views.setImageViewResource(AppUtils.getDayIdRes(i, "id_day_"), AppUtils.getImageRes(skinIdx, "c_face_act_" + dIdx + "_"));
                }
            }

            // Cells before the 1st and from endDate onward get the empty image. With startColumn 4
            // in a 30-day month, those are cells 1 to 3 and 34 to 42.
            if ( i < dayNum || i >= endDate ) {
                views.setImageViewResource(AppUtils.getDayIdRes(i, "id_day_"), R.mipmap.empty);
            }

            // Days later than today in the current month get the skin's "cannot" face, which
            // replaces any diary face set by the first step.
            if ( i > activateDate && i < endDate) {
                views.setImageViewResource(AppUtils.getDayIdRes(i, "id_day_"), AppUtils.getImageRes(skinIdx, !darkMode ? "face_cannot_" : "dark_face_cannot_"));
            }

            // Today's cell is handled last, so nothing overwrites it. It shows the diary's mood
            // face when one exists and the widget_today image otherwise.
            if ( i == activateDate ) {
                int dIdx = findEventSkin(mDiaryEntries, (i - dayNum + 1));
                if (dIdx == -1) {
                    views.setImageViewResource(AppUtils.getDayIdRes(i, "id_day_"), R.mipmap.widget_today);
                } else {
                    views.setImageViewResource(AppUtils.getDayIdRes(i, "id_day_"), AppUtils.getImageRes(skinIdx, "c_face_act_" + dIdx + "_"));
                }

            }
        }
    }

    // 위젯 업데이트 메서드
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views;
        RecordDbHelper mRecordDbHelper = new RecordDbHelper(context);
        SharedPreferences prefAlarm = PreferenceManager.getDefaultSharedPreferences(context);

        // The calendar is shown only when at least one of these purchase flags is true; each flag
        // defaults to false when never stored.
        boolean purTest = prefAlarm.getBoolean("purTest",false);
        boolean purLifetime = prefAlarm.getBoolean("purLifetime",false);
        boolean purYear = prefAlarm.getBoolean("purYear",false);
        boolean purSaleYear = prefAlarm.getBoolean("purSaleYear",false);
        boolean purMonth = prefAlarm.getBoolean("purMonth",false);
        boolean pur3Month = prefAlarm.getBoolean("pur3Month",false);
        boolean purHalf = prefAlarm.getBoolean("purHalf",false);
        boolean darkMode = prefAlarm.getBoolean("darkMode", false);

        // This is the same skin lookup and fallback as in fillCalendar. It is repeated here
        // because the locked layout is coloured without calling fillCalendar.
        int skinIdx = mRecordDbHelper.getCalSkin(DateFormats.yearMonthFormat.format(LocalDate.now()));

        if (skinIdx == -1) {
            skinIdx = prefAlarm.getInt("skinIdx", -1);
        }

        // In the locked layout only the background, the title and message colours, and the month
        // title are set. No click intents are attached to it here.
        if ( !purLifetime && !purYear && !purMonth && !purHalf && !pur3Month && !purSaleYear && !purTest ) {
            views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_empty_2);

            if ( darkMode ) {
                views.setInt(R.id.widget_box, "setBackgroundResource", R.drawable.dark_diary_detail_date);
                views.setInt(R.id.title_month, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
                views.setInt(R.id.title_msg, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_") );
            }else{
                //배경색 설정
                views.setInt(R.id.widget_box, "setBackgroundResource", AppUtils.getImageRes(skinIdx, "diary_detail_date_"));
                views.setInt(R.id.title_month, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
                views.setInt(R.id.title_msg, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_") );
            }
            String monthFormatted = Locale.getDefault().getLanguage().equals("ko") ? DateFormats.koreanYearMonthFormat.format(LocalDate.now()) : DateFormats.monthYearFormat.format(LocalDate.now());
            views.setTextViewText(R.id.title_month, monthFormatted);

        } else {
            //달력노출.
            views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_2);

            // "이벤트 클릭" 버튼에 대한 PendingIntent 생성
            Intent appIntent = new Intent(context, AppWidget2.class).setAction("CAL_OEPN_APP");
            // Both PendingIntents use request code 0, but their actions differ, and Android
            // compares actions when matching PendingIntents, so the second does not replace the
            // first. FLAG_IMMUTABLE is required on apps targeting Android 12 and later.
            PendingIntent appPendingIntent = PendingIntent.getBroadcast(context, 0, appIntent, PendingIntent.FLAG_IMMUTABLE);

            // 버튼에 PendingIntent 설정
            views.setOnClickPendingIntent(R.id.cal_box, appPendingIntent);

            // "이벤트 클릭" 버튼에 대한 PendingIntent 생성
            Intent refreshIntent = new Intent(context, AppWidget2.class).setAction("CAL_REFRESH_BTN");
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE);

            // 버튼에 PendingIntent 설정
            views.setOnClickPendingIntent(R.id.cal_refresh_btn, refreshPendingIntent);

            // fillCalendar reads the preferences and the database again itself, so only the views
            // need to be passed. The views must come from the calendar layout, because
            // fillCalendar sets the day cells and header labels.
            fillCalendar(context, views);
        }

        // 위젯 업데이트
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super.onReceive first lets AppWidgetProvider route the standard widget
        // broadcasts to onUpdate, onEnabled and onDisabled before the custom actions are checked
        // here.
        super.onReceive(context, intent);

        String action = intent.getAction();
        SharedPreferences prefAlarm = PreferenceManager.getDefaultSharedPreferences(context);
        RecordDbHelper mDbHelper = new RecordDbHelper( context );


        // Refresh redraws the calendar layout on every instance of this provider through its
        // ComponentName. Unlike updateWidget, this path does not check the purchase flags.
        if (action.equals("CAL_REFRESH_BTN")) {

            Log.d("이벤트클릭 테스트 ","클릭!");

            // 새로운 데이터로 위젯을 업데이트
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_2);
            // updateAppWidget with a new RemoteViews replaces the whole view state, so both click
            // intents must be attached again; without this, taps stop working after a refresh.
            views.setOnClickPendingIntent(R.id.cal_box, PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget2.class).setAction("CAL_OEPN_APP"), PendingIntent.FLAG_IMMUTABLE));
            views.setOnClickPendingIntent(R.id.cal_refresh_btn, PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget2.class).setAction("CAL_REFRESH_BTN"), PendingIntent.FLAG_IMMUTABLE));
            ComponentName thisWidget = new ComponentName(context, AppWidget2.class);

            fillCalendar(context, views);
            appWidgetManager.updateAppWidget(thisWidget, views);

        } else if (action.equals("CAL_SET_BTN")) {

            // This action only logs; nothing in this class attaches an intent with CAL_SET_BTN to
            // a view.
            Log.d("이벤트클릭 테스트 ","SET 클릭!");

        } else if (action.equals("CAL_OEPN_APP")) {

            Log.d("이벤트클릭 테스트 ","OPEN 클릭!");

            // 액티비티로 이동할 새로운 Intent 생성
            Intent activityIntent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an Activity,
            // and starting an activity from such a context requires a new task.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 액티비티 시작
            context.startActivity(activityIntent);
        }

        // The custom branches above do not return, so this check runs for every broadcast. On an
        // update broadcast it redraws each instance returned by getAppWidgetIds through
        // updateWidget, not only the ids carried in the intent.
        if (intent.getAction() != null && intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {

            String updatedText = intent.getStringExtra("updatedText");

            // AppWidgetManager 가져오기
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

            // 위젯 구성 요소 업데이트
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, AppWidget2.class));

            for (int appWidgetId : appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId); // updateWidget() 호출
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // 위젯 업데이트 시 호출되는 메서드

        SharedPreferences prefAlarm = PreferenceManager.getDefaultSharedPreferences(context);
        // This block builds the same views that updateWidget builds, and it needs the same skin
        // fallback for the locked layout's colours.
        RecordDbHelper mRecordDbHelper = new RecordDbHelper(context);

        boolean purTest = prefAlarm.getBoolean("purTest",false);
        boolean purLifetime = prefAlarm.getBoolean("purLifetime",false);
        boolean purYear = prefAlarm.getBoolean("purYear",false);
        boolean purSaleYear = prefAlarm.getBoolean("purSaleYear",false);
        boolean purMonth = prefAlarm.getBoolean("purMonth",false);
        boolean pur3Month = prefAlarm.getBoolean("pur3Month",false);
        boolean purHalf = prefAlarm.getBoolean("purHalf",false);
        boolean darkMode = prefAlarm.getBoolean("darkMode", false);

        int skinIdx = mRecordDbHelper.getCalSkin(DateFormats.yearMonthFormat.format(LocalDate.now()));

        if (skinIdx == -1) {
            skinIdx = prefAlarm.getInt("skinIdx", -1);
        }

        RemoteViews views;
        // RemoteViews 객체 생성하고 초기화
        if ( !purLifetime && !purYear && !purMonth && !purHalf && !pur3Month && !purSaleYear && !purTest) {
            views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_empty_2);
            if ( darkMode ) {
                views.setInt(R.id.widget_box, "setBackgroundResource", R.drawable.dark_diary_detail_date);
                views.setInt(R.id.title_month, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_"));
                views.setInt(R.id.title_msg, "setTextColor", darkMode ? ContextCompat.getColor(context,R.color.dark_title_top) : AppUtils.getColorId(context, skinIdx, "title_top_") );
            }else{
                views.setInt(R.id.widget_box, "setBackgroundResource", AppUtils.getImageRes(skinIdx, "diary_detail_date_"));
                views.setInt(R.id.title_month, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_"));
                views.setInt(R.id.title_msg, "setTextColor", AppUtils.getColorId(context, skinIdx, "title_top_") );
            }
            String monthFormatted = Locale.getDefault().getLanguage().equals("ko") ? DateFormats.koreanYearMonthFormat.format(LocalDate.now()) : DateFormats.monthYearFormat.format(LocalDate.now());
            views.setTextViewText(R.id.title_month, monthFormatted);
        } else {
            //달력노출.
            views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_2);


            // "이벤트 클릭" 버튼에 대한 PendingIntent 생성
            Intent appIntent = new Intent(context, AppWidget2.class).setAction("CAL_OEPN_APP");
            // The request codes and actions mirror updateWidget, so the PendingIntents created
            // here match those and update them rather than creating new ones.
            PendingIntent appPendingIntent = PendingIntent.getBroadcast(context, 0, appIntent, PendingIntent.FLAG_IMMUTABLE);

            // 버튼에 PendingIntent 설정
            views.setOnClickPendingIntent(R.id.cal_box, appPendingIntent);

            // "이벤트 클릭" 버튼에 대한 PendingIntent 생성
            Intent refreshIntent = new Intent(context, AppWidget2.class).setAction("CAL_REFRESH_BTN");
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE);

            // 버튼에 PendingIntent 설정
            views.setOnClickPendingIntent(R.id.cal_refresh_btn, refreshPendingIntent);


            fillCalendar(context, views);
        }

        // RemoteViews 업데이트
        appWidgetManager.updateAppWidget(appWidgetIds, views);

        // The views built above are first applied to all ids at once. This loop then rebuilds and
        // applies them per id through updateWidget, so each instance ends with updateWidget's
        // result.
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId); // updateWidget() 호출
        }


        // 부모 클래스 메서드 호출
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        // 해당 위젯이 위젯 화면에 추가된 경우 호출되는 메서드
    }

    @Override
    public void onDisabled(Context context) {
        // 해당 위젯이 위젯 화면에서 제거된 경우 호출되는 메서드
    }

    /**
     * Returns the mood (achieve) of the diary whose day of month equals day, or -1 when nothing matches
     * or the list is empty. Only the day of month is compared. fillCalendar fetches entries from
     * the selected month's first to last day, so that is enough there. When several entries share
     * a day, the last one in the list wins.
     */
    public static int findEventSkin(ArrayList<DiaryEntry> mList, int day) {

        int result = -1;
        // ArrayList를 순회하며 조건에 맞는 항목 찾기
        for (DiaryEntry record : mList) {
            // record.date is parsed with isoDateFormat and formatted back with dayOfMonthFormat to
            // get a day number. For example, an entry dated on the 7th gives 7, which is then
            // compared with day.
            int date = Integer.parseInt(DateFormats.dayOfMonthFormat.format(DateFormats.isoDateFormat.parse(record.date)));
            if (day == date) {
                result = record.achieve;
            }
        }

        // 조건에 맞는 항목을 찾지 못한 경우 -1 반환
        return result;
    }
}
