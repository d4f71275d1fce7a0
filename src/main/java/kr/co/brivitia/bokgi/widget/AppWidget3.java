/*
 * Home-screen widget that shows the current month and what percentage of that month's records fall
 * into each of three colour types, with a refresh button and a body tap that opens MainActivity.
 * updateWidget and onUpdate choose the layout from seven purchase flags in the default shared
 * preferences. With every flag off, they apply an empty layout; otherwise they apply the full
 * layout, attach its click broadcasts, and fill it through updateViews, which reads the database.
 * Taps return to this same provider as broadcasts with custom actions, and onReceive handles them:
 * refresh rebuilds the full layout for every instance, the open action starts MainActivity, and
 * the set action only logs.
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

import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;
import app.db.IconItem;
import app.db.RecordDbHelper;
import app.ui.DateFormats;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget3 extends AppWidgetProvider {

    /**
     * Fills the full layout with the month title and the share of green, yellow and red records
     * for the current month. The database is queried on every call.
     */
    public static void updateViews(Context context, RemoteViews views) {
        SharedPreferences prefs_iswidget = PreferenceManager.getDefaultSharedPreferences(context);
        RecordDbHelper recordDbHelper = new RecordDbHelper(context);

        // RemoteViews can only change a view through named setter methods, so both header icons
        // are tinted white by calling setColorFilter by name.
        views.setInt(R.id.traffic_refresh_btn, "setColorFilter", ContextCompat.getColor(context, R.color.white));
        views.setInt(R.id.traffic_set_btn, "setColorFilter", ContextCompat.getColor(context, R.color.white));

        //장 건별 데이터 불러오기
        String currentDateString;
        List<IconItem> iconItems;

        // 한국어 로케일이면 한국어 포맷, 아니면 기본 포맷 적용
        views.setTextViewText(R.id.title_month,
                (Locale.getDefault().getLanguage().equals("ko")
                        ? DateFormats.koreanYearMonthFormat
                        : DateFormats.monthYearFormat).format(LocalDate.now()));

        // Records are fetched with the yearMonthFormat string of today's date, not the localized
        // title text, so the title format can change without affecting which records are read.
        currentDateString = DateFormats.yearMonthFormat.format(LocalDate.now());
        iconItems = recordDbHelper.getIconsInMonth(currentDateString);

        // 각 타입의 개수 카운트
        float grenCnt = 0;
        float yellowCnt = 0;
        float redCnt = 0;
        // Only colour types 1, 2 and 3 are counted. Any other type is left out of both the counts and the
        // total.
        for (IconItem item : iconItems) {
            switch (item.color) {
                case 1:
                    grenCnt++;
                    break;
                case 2:
                    yellowCnt++;
                    break;
                case 3:
                    redCnt++;
                    break;
            }
        }



        // The counts are floats so the divisions below are not integer divisions; with int counts,
        // every share smaller than the total would come out as 0.
        float total = grenCnt + yellowCnt + redCnt;
        // The total is zero when the month has no records, or none of type 1, 2 or 3; that branch
        // shows 0% everywhere and never divides by zero.
        if (total != 0) {
            int grenPercent = Math.round((grenCnt / total) * 100);
            // Yellow is the rounded cumulative share of green plus yellow, minus green's rounded
            // share, so rounding errors do not pile up. Example: counts 2, 1 and 0 give green
            // round(66.67) = 67, cumulative round(100) = 100, yellow 33 and red 0.
            int yellowPercent = Math.round(((grenCnt + yellowCnt) / total) * 100) - grenPercent;
            // Red takes the remainder, so the three values add up to 100. Example: counts 1, 1 and
            // 1 give 33, 34 and 33.
            int redPercent = 100 - grenPercent - yellowPercent;

            String grenPercentStr = grenPercent + "%";
            String yellowPercentStr = yellowPercent + "%";
            String redPercentStr = redPercent + "%";
            views.setTextViewText(R.id.green_text, grenPercentStr);
            views.setTextViewText(R.id.yellow_text, yellowPercentStr);
            views.setTextViewText(R.id.red_text, redPercentStr);

            // Each progress bar receives its own percentage, the same value shown in its text.
            views.setInt(R.id.progressBarGreen, "setProgress", grenPercent);
            views.setInt(R.id.progressBarYellow, "setProgress", yellowPercent);
            views.setInt(R.id.progressBarRed, "setProgress", redPercent);
        } else {
            views.setTextViewText(R.id.green_text, "0%");
            views.setTextViewText(R.id.yellow_text, "0%");
            views.setTextViewText(R.id.red_text, "0%");

            views.setInt(R.id.progressBarGreen, "setProgress", 0);
            views.setInt(R.id.progressBarYellow, "setProgress", 0);
            views.setInt(R.id.progressBarRed, "setProgress", 0);
        }
    }

        @Override
    public void onReceive(Context context, Intent intent) {
        // The base class routes the standard widget broadcasts to onUpdate and the other
        // callbacks; the custom actions below are handled only here.
        super.onReceive(context, intent);
        String strAction = intent.getAction();

        // These action strings must match the ones set on the PendingIntents in this class, or
        // taps will arrive and be ignored.
        if (strAction.equals("TRAFFIC_REFRESH_BTN") || strAction.equals("TRAFFIC_SET_BTN") || strAction.equals("TRAFFIC_OEPN_APP")) {
            if (strAction.equals("TRAFFIC_REFRESH_BTN")) {
                Log.d("이벤트클릭 테스트 ", "클릭!");

                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                //최신데이터로  Views
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_3);
                // The click broadcasts are set again because this RemoteViews replaces the whole
                // widget; without them, the refresh and open taps would stop working after the
                // first refresh.
                views.setOnClickPendingIntent(R.id.traffic_refresh_btn, PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget3.class).setAction("TRAFFIC_REFRESH_BTN"), PendingIntent.FLAG_IMMUTABLE));
                views.setOnClickPendingIntent(R.id.traffic_box, PendingIntent.getBroadcast(context, 0, new Intent(context, AppWidget3.class).setAction("TRAFFIC_OEPN_APP"), PendingIntent.FLAG_IMMUTABLE));

                // Updating by ComponentName pushes these same views to every placed instance of
                // this widget.
                ComponentName thiswidget = new ComponentName(context, AppWidget3.class);
                updateViews(context, views);

                // 위젯 업데이트
                appWidgetManager.updateAppWidget(thiswidget, views);
            } else if (strAction.equals("TRAFFIC_SET_BTN")) {
                // The set action does nothing beyond this log line.
                Log.d("이벤트클릭 테스트 ", "SET 클릭!");

            } else if (strAction.equals("TRAFFIC_OEPN_APP")) {
                Log.d("이벤트클릭 테스트 ", "OPEN 클릭!");

                Intent i = new Intent(context, MainActivity.class);
                // NEW_TASK is needed because the activity is started from a broadcast receiver's
                // context rather than from an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
        // For an update broadcast, every instance of this provider is rebuilt through
        // updateWidget, which applies the purchase check.
        if (intent.getAction() != null && intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            // 다른 액티비티에서 온 데이터 받기
            String updatedText = intent.getStringExtra("updatedText");

            // AppWidgetManager를 사용하여 위젯 업데이트
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // 여기서 다시 AppWidgetProvider 클래스를 가져와야 합니다.
            ComponentName componentName = new ComponentName(context, AppWidget3.class);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

            // 각 위젯을 업데이트
            for (int appWidgetId : appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId);
            }
        }
    }

    /**
     * Builds and applies the views for a single widget id. When no purchase flag is set (each
     * defaults to false if its key is missing), it applies the empty layout with no click
     * broadcasts and no database read.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SharedPreferences prefs_iswidget = PreferenceManager.getDefaultSharedPreferences(context);
        boolean purTest = prefs_iswidget.getBoolean("purTest", false);
        boolean purLifetime = prefs_iswidget.getBoolean("purLifetime", false);
        boolean purYear = prefs_iswidget.getBoolean("purYear", false);
        boolean purSaleYear = prefs_iswidget.getBoolean("purSaleYear", false);
        boolean purMonth = prefs_iswidget.getBoolean("purMonth", false);
        boolean pur3Month = prefs_iswidget.getBoolean("pur3Month", false);
        boolean purHalf = prefs_iswidget.getBoolean("purHalf", false);

        RemoteViews remoteViews;
        //결제상태 확인 및 볼 수 있는 위젯 조건이 되지 않으면 공백 위젯으로 대체
        if(!purLifetime && !purYear && !purMonth && !purHalf && !pur3Month && !purSaleYear && !purTest){
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_empty_3);
        }else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_3);

            // 새로고침 클릭 리시버
            Intent refreshIntent = new Intent(context, AppWidget3.class).setAction("TRAFFIC_REFRESH_BTN");
            // The refresh and open broadcasts both use request code 0, but their actions differ,
            // so the system keeps two separate PendingIntents and neither overwrites the other.
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.traffic_refresh_btn, refreshPendingIntent);

            // 본문 클릭리스너 (파라미터가 없음.)
            Intent openIntent = new Intent(context, AppWidget3.class).setAction("TRAFFIC_OEPN_APP");
            PendingIntent openPendingIntent = PendingIntent.getBroadcast(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.traffic_box, openPendingIntent);

            updateViews(context, remoteViews);
        }
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

    }

    /**
     * Applies one set of views to all the given ids, then rebuilds each id through updateWidget,
     * so each widget ends up showing what updateWidget produced; both paths use the same flags and
     * layouts.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        SharedPreferences prefs_iswidget = PreferenceManager.getDefaultSharedPreferences(context);
        boolean purTest = prefs_iswidget.getBoolean("purTest", false);
        boolean purLifetime = prefs_iswidget.getBoolean("purLifetime", false);
        boolean purYear = prefs_iswidget.getBoolean("purYear", false);
        boolean purSaleYear = prefs_iswidget.getBoolean("purSaleYear", false);
        boolean purMonth = prefs_iswidget.getBoolean("purMonth", false);
        boolean pur3Month = prefs_iswidget.getBoolean("pur3Month", false);
        boolean purHalf = prefs_iswidget.getBoolean("purHalf", false);

        RemoteViews remoteViews;
        //결제상태 확인 및 볼 수 있는 위젯 조건이 되지 않으면 공백 위젯으로 대체
        if(!purLifetime && !purYear && !purMonth && !purHalf && !pur3Month && !purSaleYear && !purTest){
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_empty_3);
        }else{
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget_3);
            // 새로고침 클릭 리시버
            Intent refreshIntent = new Intent(context, AppWidget3.class).setAction("TRAFFIC_REFRESH_BTN");
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.traffic_refresh_btn, refreshPendingIntent);

            // 본문 클릭리스너 (파라미터가 없음.)
            Intent openIntent = new Intent(context, AppWidget3.class).setAction("TRAFFIC_OEPN_APP");
            PendingIntent openPendingIntent = PendingIntent.getBroadcast(context, 0, openIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.traffic_box, openPendingIntent);

            updateViews(context, remoteViews);
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);

        // 각 위젯을 업데이트
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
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
}
