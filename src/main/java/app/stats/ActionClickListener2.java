/*
 * Runs one of several screen actions for a click, picked by the case index fixed at construction
 * and applied to the target after casting it to the type that case expects. Cases cover dismissing
 * a calendar guide, opening a date dialog, paging statistics colors forward, saving a month's
 * calendar skin, finishing several screens with a result, raising a goal target, opening wheel
 * history, showing a store preview and stepping statistics forward a period. Each case reads and
 * writes fields of the target; the listener keeps only its two final fields. Any index outside 0
 * to 9 reaches the default case.
 */
package app.stats;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Objects;

import feedback.ClickFeedback;
import app.goal.ui.CalendarDialog;
import app.ui.DateFormats;
import org.threeten.bp.LocalDate;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.cal.SkinMonthActivity;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.goal.WheelActivity;
import kr.co.brivitia.bokgi.goal.WheelHistoryActivity;
import kr.co.brivitia.bokgi.settings.PasswordActivity;
import kr.co.brivitia.bokgi.settings.SkinActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;
import kr.co.brivitia.bokgi.widget.AppWidget1;
import kr.co.brivitia.bokgi.widget.AppWidget2;
import kr.co.brivitia.bokgi.widget.AppWidget3;

/**
 * Each case casts the target without checking, so the target type and index given at construction
 * must match the switch below or the click throws ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Screen object the chosen case acts on, for example a CalendarFragment for 0 or a
     * StaticGoalDetailActivity for any index not listed.
     */
    public final Object target;
    /**
     * 0 to 9 have their own actions; every other value runs the default.
     */
    public final int caseIndex;

    public ActionClickListener2(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // caseIndex selects which screen's action this shared listener runs
        switch (caseIndex) {
            case 0: {
                // Marks the search guide as seen in preferences so it can stay hidden later, then
                // hides the button now; apply writes asynchronously. This case plays no click
                // feedback.
                CalendarFragment mc = (CalendarFragment) target;
                mc.prefs.edit().putBoolean("guideSearchInfo", true).apply();
                mc.guideSearchButton.setVisibility(View.GONE);
                break;
            }
            case 1: {
                GoalFragment fragment = (GoalFragment) target;
                Objects.requireNonNull(fragment);
                ClickFeedback.perform(view.getContext());
                // The dialog reports the chosen date through fragment.self and takes the skin
                // index as its color; it is shown under the tag daysDialog.
                CalendarDialog kt = new CalendarDialog();
                kt.dateCallback = fragment.self;
                kt.colorIndex = fragment.skinIdx;
                kt.show(fragment.requireActivity().getSupportFragmentManager(), "daysDialog");
                fragment.activity.getFragmentManager();
                break;
            }
            case 2: {
                StatisticsFragment fragment = (StatisticsFragment) target;
                // Colors are paged five at a time, and the page only moves forward while colors
                // remain past the current page. With 12 colors, page 2 gives 12 - 10 = 2 > 0 and
                // moves to page 3; on page 3, 12 - 15 is negative, so the click returns without
                // redrawing.
                if (fragment.colorIds.size() - (fragment.colorPage * 5) > 0) {
                    fragment.colorPage = fragment.colorPage + 1;
                    fragment.showTrafficPage();
                    break;
                } else {
                    return;
                }
            }
            case 3: {
                SkinMonthActivity sm = (SkinMonthActivity) target;
                Objects.requireNonNull(sm);
                ClickFeedback.perform(view.getContext());
                SQLiteOpenHelper helper = sm.skinManager;
                // targetDate is parsed as an ISO date and reduced to its year-month form, so the
                // skin is stored against a month rather than a single day.
                String month = DateFormats.yearMonthFormat.format(LocalDate.parse(sm.targetDate));
                int skin = sm.skinIdx;
                SQLiteDatabase db = helper.getWritableDatabase();
                // Both values are bound as strings through the placeholders.
                String[] args = new String[]{"" + month, "" + skin};
                // A failed write is printed and swallowed. The activity still returns skinIdx
                // as its result.
                try {
                    db.execSQL("insert or replace into CalSkin (month, skin) values (?, ?)", args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.putExtra("CallType", sm.callType);
                intent.putExtra("skin", sm.skinIdx);
                sm.setResult(Activity.RESULT_OK, intent);
                sm.finish();

                // finish() does not end this method, so these broadcasts still run after the
                // activity is told to close. Each of the three widget providers is sent an update
                // carrying the ids of its own placed widgets, so those widgets can redraw.
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(view.getContext());
                ComponentName thisWidget = new ComponentName(view.getContext(), AppWidget1.class);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
                Intent updateIntent = new Intent(view.getContext(), AppWidget1.class);
                updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                updateIntent.putExtra("appWidgetIds", appWidgetIds);
                sm.sendBroadcast(updateIntent);

                thisWidget = new ComponentName(view.getContext(), AppWidget2.class);
                appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
                updateIntent = new Intent(view.getContext(), AppWidget2.class);
                updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                updateIntent.putExtra("appWidgetIds", appWidgetIds);
                sm.sendBroadcast(updateIntent);

                thisWidget = new ComponentName(view.getContext(), AppWidget3.class);
                appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
                updateIntent = new Intent(view.getContext(), AppWidget3.class);
                updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                updateIntent.putExtra("appWidgetIds", appWidgetIds);
                sm.sendBroadcast(updateIntent);
                break;
            }
            case 4: {
                DiaryActivity dy = (DiaryActivity) target;
                Objects.requireNonNull(dy);
                ClickFeedback.perform(view.getContext());
                // Closes the diary with RESULT_OK and an empty intent, so the caller gets success
                // but no extras.
                dy.setResult(Activity.RESULT_OK, new Intent());
                dy.finish();
                break;
            }
            case 5: {
                GoalOneActivity go = (GoalOneActivity) target;
                Objects.requireNonNull(go);
                ClickFeedback.perform(view.getContext());
                // target has no upper bound here. refreshUi redraws from the new value.
                go.goal.target++;
                go.refreshUi();
                break;
            }
            case 6: {
                WheelActivity wheel = (WheelActivity) target;
                Objects.requireNonNull(wheel);
                ClickFeedback.perform(view.getContext());
                // Launching through resultLauncher routes the history screen's result back to the
                // wheel screen's registered callback; CallType and skinIdx are passed on.
                Intent intent = new Intent(wheel.getBaseContext(), WheelHistoryActivity.class);
                intent.putExtra("CallType", wheel.callType);
                intent.putExtra("skinIdx", wheel.skinIdx);
                wheel.resultLauncher.launch(intent);
                break;
            }
            case 7: {
                PasswordActivity pw = (PasswordActivity) target;
                Objects.requireNonNull(pw);
                ClickFeedback.perform(view.getContext());
                // Stores lock as false before the screen returns its CallType.
                pw.prefs.edit().putBoolean("lock", false).apply();
                Intent intent = new Intent();
                intent.putExtra("CallType", pw.callType);
                pw.setResult(Activity.RESULT_OK, intent);
                pw.finish();
                break;
            }
            case 8: {
                SkinActivity sk = (SkinActivity) target;
                Objects.requireNonNull(sk);
                ClickFeedback.perform(view.getContext());
                // Finishes with only CallType; this case saves no skin choice.
                Intent intent = new Intent();
                intent.putExtra("CallType", sk.callType);
                sk.setResult(Activity.RESULT_OK, intent);
                sk.finish();
                break;
            }
            case 9: {
                StoreActivity store = (StoreActivity) target;
                Objects.requireNonNull(store);
                ClickFeedback.perform(view.getContext());
                ((RelativeLayout) store.findViewById(R.id.store_preview)).setVisibility(View.VISIBLE);
                // With the preview panel now visible, one of four images is chosen by dark mode
                // and language: dark with ko gives dark_preview_ko_9, while light with any other
                // language gives preview_en_9.
                ImageView simg = store.findViewById(R.id.preview_img);
                boolean dt = store.prefs.getBoolean("darkMode", false);
                boolean lang = store.prefs.getString("lang", "").equals("ko");
                simg.setImageResource(dt? (lang? R.mipmap.dark_preview_ko_9 : R.mipmap.dark_preview_en_9)
                        : (lang? R.mipmap.preview_ko_9 : R.mipmap.preview_en_9));
                break;
            }
            default: {
                StaticGoalDetailActivity activity = (StaticGoalDetailActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // Next period, mirroring the previous-period action: it steps 7 days in week view and 1 month otherwise,
                // then refreshes in the same order.
                activity.selectedDate = activity.isWeekView? activity.selectedDate.plusDays(7) : activity.selectedDate.plusMonths(1);
                activity.updateDateTitle(activity.selectedDate);
                activity.updateStats();
                activity.updateChart();
                break;
            }
        }
    }
}
