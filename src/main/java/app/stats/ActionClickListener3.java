/*
 * Dispatches one click to one of thirteen branches: the constructor stores an owner object and an
 * int kind, and onClick casts owner to the class that kind implies and acts on it. Eleven of the
 * branches first play ClickFeedback. Each branch then does one of these: flips a preference and
 * refreshes, pages a list, starts another screen, returns RESULT_OK and finishes, or shows a
 * confirm dialog whose buttons are handled by other listeners. Pairing kind with the right owner
 * type is the caller's job; a mismatch throws ClassCastException only when the view is clicked,
 * not at construction.
 */
package app.stats;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.cal.SkinMonthActivity;
import kr.co.brivitia.bokgi.diary.BlockActivity;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.diary.SleepActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.search.SearchActivity;
import kr.co.brivitia.bokgi.search.SearchResultActivity;
import kr.co.brivitia.bokgi.settings.FontActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;
import app.ui.RewardDialogFragment;
import app.ui.LocaleUtils;
import app.goal.ui.DeleteClickListener;
import app.settings.DialogConfirmListener;
import app.filter.dialog.NoOpClickListener;
import app.diary.picker.GoalAdapter;
import app.diary.picker.GoalMainAdapter;
import feedback.ClickFeedback;
import org.threeten.bp.LocalDate;

public final class ActionClickListener3 implements android.view.View.OnClickListener {

    /**
     * Chooses the switch branch in onClick. It is fixed for the life of the listener.
     */
    public final int kind;
    /**
     * Host screen, cast per kind: 0 CalendarFragment, 1 GoalFragment, 2 StatisticsFragment, 3
     * TimelineFragment, 4 to 11 the activities named in their cases, and any other value
     * StaticGoalMainActivity.
     */
    public final java.lang.Object owner;

    public ActionClickListener3(java.lang.Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        boolean open;
        // Kinds 0 to 11 have their own case; every other value falls through to the previous-week
        // branch for StaticGoalMainActivity.
        switch (this.kind) {
            case 0:
                CalendarFragment mainCalendarFragment = (CalendarFragment) this.owner;
                ClickFeedback.perform(view.getContext());
                // A missing key reads as false, so the first click ever stores true and each later
                // click flips the stored value.
                if (mainCalendarFragment.prefs.getBoolean("goalMainOpen", false)) {
                    open = false;
                } else {
                    open = true;
                }
                mainCalendarFragment.prefs.edit().putBoolean("goalMainOpen", open).apply();
                // Runs after apply(), which updates the in-memory SharedPreferences at once, so a
                // read of goalMainOpen from prefs here already sees the new value.
                mainCalendarFragment.refreshGoals();
                return;
            case 1:
                GoalFragment goalFragment = (GoalFragment) this.owner;
                // Kinds 1 and 2 are the only branches that skip ClickFeedback.
                goalFragment.prefs.edit().putBoolean("guideGoalDateInfo", true).apply();
                // GONE, so the guide stops taking layout space. The pref written above
                // records that it was dismissed.
                goalFragment.guideSearchInfo.setVisibility(View.GONE);
                return;
            case 2:
                StatisticsFragment statisticsFragment = (StatisticsFragment) this.owner;
                int size = statisticsFragment.iconIds.size();
                int page = statisticsFragment.iconPage;
                // Advances only while icons remain beyond page times five. Example: 12 icons at
                // page 2 gives 12 - 10 = 2 > 0, so iconPage becomes 3 and the page is redrawn. At
                // page 3, 12 - 15 is negative, so the click does nothing.
                if (size - (page * 5) > 0) {
                    statisticsFragment.iconPage = page + 1;
                    statisticsFragment.refreshPage();
                    return;
                }
                return;
            case 3:
                TimelineFragment timelineFragment = (TimelineFragment) this.owner;
                ClickFeedback.perform(view.getContext());
                // The current skinIdx goes along so the search screen can match it, and CallType 1
                // marks this caller. The launch goes through the fragment's launcher rather than
                // startActivity.
                android.content.Intent intent = new android.content.Intent(timelineFragment.context, SearchActivity.class);
                intent.putExtra("skinIdx", timelineFragment.skinIdx);
                intent.putExtra("CallType", 1);
                timelineFragment.launcher.launch(intent);
                return;
            case 4:
                SkinMonthActivity skinMonthActivity = (SkinMonthActivity) this.owner;
                ClickFeedback.perform(view.getContext());
                // The result carries no extras, so the caller only learns that the screen was confirmed.
                skinMonthActivity.setResult(Activity.RESULT_OK, new android.content.Intent());
                skinMonthActivity.finish();
                return;
            case 5:
                BlockActivity blockActivity = (BlockActivity) this.owner;
                ClickFeedback.perform(view.getContext());
                android.content.Intent blockResult = new android.content.Intent();
                // CallType 15 is the only extra handed back to the caller.
                blockResult.putExtra("CallType", 15);
                blockActivity.setResult(Activity.RESULT_OK, blockResult);
                blockActivity.finish();
                return;
            case 6:
                DiaryActivity diaryActivity = (DiaryActivity) this.owner;
                ClickFeedback.perform(view.getContext());
                // An achieve of 0 stops the save with the diary_empty toast before any purchase
                // check. intValue() also means achieve must not be null here.
                if (diaryActivity.achieve.intValue() == 0) {
                    android.widget.Toast.makeText(view.getContext().getApplicationContext(), R.string.diary_empty, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                // Saving goes ahead if any purchase flag is set or today is before
                // trialEndDate. Otherwise the reward dialog, tagged "AdDialog", is shown
                // instead and this click saves nothing.
                if (!diaryActivity.purchasedLifetime && !diaryActivity.purchasedYear && !diaryActivity.purchasedMonth && !diaryActivity.purchasedHalf && !diaryActivity.purchased3Month && !diaryActivity.purchasedSaleYear && !LocalDate.now().isBefore(diaryActivity.trialEndDate) && !diaryActivity.purchasedTest) {
                    RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();
                    // The dialog's option buttons report to the activity's own
                    // dialogClickListener, so what follows a choice in the reward dialog is
                    // decided there, not here.
                    android.content.DialogInterface.OnClickListener onClickListener = diaryActivity.dialogClickListener;
                    rewardDialogFragment.optionListener = onClickListener;
                    rewardDialogFragment.rewardOptionEnabled = java.lang.Boolean.TRUE;
                    rewardDialogFragment.show(diaryActivity.getSupportFragmentManager(), "AdDialog");
                    return;
                }
                // Reached only when achieve is non-zero and at least one purchase flag or the
                // trial date allowed it.
                diaryActivity.saveDiary();
                return;
            case 7:
                SleepActivity sleepActivity = (SleepActivity) this.owner;
                ClickFeedback.perform(view.getContext());
                android.content.Intent sleepResult = new android.content.Intent();
                // Hands the picked values back: CallType is echoed unchanged, start and end times
                // go under sleeps and sleepe, time is the text t3 shows at this moment, and
                // quality is passed as stored.
                sleepResult.putExtra("CallType", sleepActivity.callType);
                sleepResult.putExtra("sleeps", sleepActivity.startTime);
                sleepResult.putExtra("sleepe", sleepActivity.endTime);
                sleepResult.putExtra("time", sleepActivity.t3.getText());
                sleepResult.putExtra("quality", sleepActivity.quality);
                sleepActivity.setResult(Activity.RESULT_OK, sleepResult);
                sleepActivity.finish();
                return;
            case 8:
                GoalOneActivity goalOneActivity = (GoalOneActivity) this.owner;
                ClickFeedback.perform(view.getContext());
                // Every dialog text is resolved through LocaleUtils with the lang preference, or
                // an empty string when it is unset. The positive button hands deletion to
                // DeleteClickListener, and cancel goes to TypedDialogListener.GOAL_LISTENER.
                android.app.AlertDialog create = new android.app.AlertDialog.Builder(view.getContext(), R.style.myAlertDialog).setTitle(LocaleUtils.getLocalizedString((android.app.Activity) view.getContext(), R.string.goal_del, goalOneActivity.sharedPreferences.getString("lang", ""))).setMessage(LocaleUtils.getLocalizedString((android.app.Activity) view.getContext(), R.string.goal_del_title, goalOneActivity.sharedPreferences.getString("lang", ""))).setIcon(R.mipmap.trash_pop).setPositiveButton(LocaleUtils.getLocalizedString((android.app.Activity) view.getContext(), R.string.goal_del_confirm, goalOneActivity.sharedPreferences.getString("lang", "")), new DeleteClickListener(goalOneActivity)).setNegativeButton(LocaleUtils.getLocalizedString((android.app.Activity) view.getContext(), R.string.cancel, goalOneActivity.sharedPreferences.getString("lang", "")), TypedDialogListener.GOAL_LISTENER).show();
                ((android.widget.TextView) create.findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                return;
            case 9:
                SearchResultActivity searchResultActivity = (SearchResultActivity) this.owner;
                ClickFeedback.perform(view.getContext());
                searchResultActivity.setResult(Activity.RESULT_OK, new android.content.Intent());
                searchResultActivity.finish();
                return;
            case 10:
                FontActivity fontActivity = (FontActivity) this.owner;
                ClickFeedback.perform(view.getContext());
                fontActivity.setResult(Activity.RESULT_OK, new android.content.Intent());
                fontActivity.finish();
                return;
            case 11:
                StaticGoalDetailActivity staticGoalDetailActivity = (StaticGoalDetailActivity) this.owner;
                ClickFeedback.perform(view.getContext());
                // Built the same way as kind 8. The positive button goes to DialogConfirmListener
                // with kind 1, and cancel to NoOpClickListener.instance. goal_recovery_confirm
                // serves as both the title and the positive label.
                android.app.AlertDialog create2 = new android.app.AlertDialog.Builder(view.getContext(), R.style.myAlertDialog).setTitle(LocaleUtils.getLocalizedString((android.app.Activity) view.getContext(), R.string.goal_recovery_confirm, staticGoalDetailActivity.prefs.getString("lang", ""))).setMessage(LocaleUtils.getLocalizedString((android.app.Activity) view.getContext(), R.string.goal_recovery_title, staticGoalDetailActivity.prefs.getString("lang", ""))).setIcon(R.mipmap.calander_pop).setPositiveButton(LocaleUtils.getLocalizedString((android.app.Activity) view.getContext(), R.string.goal_recovery_confirm, staticGoalDetailActivity.prefs.getString("lang", "")), new DialogConfirmListener(staticGoalDetailActivity, 1)).setNegativeButton(LocaleUtils.getLocalizedString((android.app.Activity) view.getContext(), R.string.cancel, staticGoalDetailActivity.prefs.getString("lang", "")), NoOpClickListener.instance).show();
                ((android.widget.TextView) create2.findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                return;
            default:
                StaticGoalMainActivity staticGoalMainActivity = (StaticGoalMainActivity) this.owner;
                ClickFeedback.perform(view.getContext());
                // baseDate is reassigned first, so setNaviDate receives the new value.
                staticGoalMainActivity.setNaviDate(staticGoalMainActivity.baseDate = staticGoalMainActivity.baseDate.minusDays(7L));
                // Week items are rebuilt from the new baseDate before the week adapter gets them,
                // and group items are rebuilt after that. Each adapter receives its new list and
                // then notifyDataSetChanged, so the shown rows change to the earlier week.
                staticGoalMainActivity.buildWeekItems();
                GoalAdapter goalAdapter = staticGoalMainActivity.goalWeekAdapter;
                goalAdapter.goals = staticGoalMainActivity.weekItems;
                goalAdapter.notifyDataSetChanged();
                staticGoalMainActivity.buildGroupItems();
                GoalMainAdapter goalMainAdapter = staticGoalMainActivity.goalGroupAdapter;
                goalMainAdapter.items = staticGoalMainActivity.groupItems;
                goalMainAdapter.notifyDataSetChanged();
                return;
        }
    }
}
