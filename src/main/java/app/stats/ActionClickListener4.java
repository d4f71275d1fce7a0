/*
 * Routes a click to one of two actions chosen by kind. Kind 0 casts target to StatisticsFragment
 * and, if the user is entitled, stores value as the selected colour and redraws the colour icons
 * and traffic page. Any other kind casts target to WheelActivity, turns value 1 to 3 into one of
 * its top indices and finishes it with RESULT_OK. All three fields are set at construction, so one
 * instance always does the same thing.
 */
package app.stats;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import feedback.ClickFeedback;
import org.threeten.bp.LocalDate;
import kr.co.brivitia.bokgi.goal.WheelActivity;

public final class ActionClickListener4 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is the statistics colour pick, and every other value is the
     * wheel result.
     */
    public final int kind;
    public final int value;
    /**
     * Cast to StatisticsFragment or WheelActivity according to kind; if target has the other type,
     * the cast throws ClassCastException when the click happens.
     */
    public final Object target;
    public ActionClickListener4(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                StatisticsFragment fragment = (StatisticsFragment)target;
                int selected = value;
                // installDate must hold an ISO-8601 date for parse to succeed. It is parsed on
                // every click, even when a purchase flag alone would unlock the pick.
                LocalDate trialEnd = LocalDate.parse(fragment.prefs.getString("installDate", "")).plusDays(7L);
                // Unlocks if any flag is true or today is before installDate plus 7 days. With an
                // install on day D, the trial covers D through D+6 and ends on D+7.
                if (fragment.prefs.getBoolean("purLifetime", false) || fragment.prefs.getBoolean("purYear", false)
                        || fragment.prefs.getBoolean("purMonth", false) || fragment.prefs.getBoolean("purHalf", false)
                        || fragment.prefs.getBoolean("pur3Month", false) || fragment.prefs.getBoolean("purSaleYear", false)
                        || LocalDate.now().isBefore(trialEnd) || fragment.prefs.getBoolean("purTest", false)) {
                    fragment.colorSelected = selected;
                    fragment.loadColorIcons();
                    fragment.showTrafficPage();
                }
                return;
            }
            default: {
                WheelActivity activity = (WheelActivity)target;
                int selected = value;
                ClickFeedback.perform(view.getContext());
                Intent intent = new Intent();
                // callType2 is always returned under CallType, whatever value holds.
                intent.putExtra("CallType", activity.callType2);
                // Only values 1 to 3 add a groupIdx extra, taken from top1Index to top3Index. Any
                // other value still returns a result, but without groupIdx.
                switch(selected) {
                    case 1:
                        selected = activity.top1Index;
                        intent.putExtra("groupIdx", selected);
                        break;
                    case 2:
                        selected = activity.top2Index;
                        intent.putExtra("groupIdx", selected);
                        break;
                    case 3:
                        selected = activity.top3Index;
                        intent.putExtra("groupIdx", selected);
                }

                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
        }
    }
}
