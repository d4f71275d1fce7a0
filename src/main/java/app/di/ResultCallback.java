/*
 * Routes activity results back to the screen that launched them, with the kind chosen at
 * construction selecting the branch. Kind 4 refreshes a GoalGroupActivity's list when an OK result
 * carries CallType 10. Any other kind treats the target as a StaticGoalMainActivity and reacts to
 * CallType 9, 11 or 12 regardless of the result code.
 */
package app.di;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.settings.FaqAdapter;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;

/**
 * Each method casts target to the type its interface needs, so a target must match the callback it
 * is used as. Only onActivityResult reads kind. As FaqHost (kind 5) the target is the FaqActivity.
 * The SDK branches are in ResultCallback.sdk.java, outside the build.
 */
public final class ResultCallback implements
        ActivityResultCallback,
        FaqAdapter.FaqHost
{
    /**
     * A mismatch between this object's runtime type and its branch makes the cast throw
     * ClassCastException.
     */
    public final Object target;
    // Selects which of the wrapped callbacks this instance serves.
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void onActivityResult(Object it) {
        switch (kind) {
            case 4: {
                GoalGroupActivity goalGroupActivity = (GoalGroupActivity) target;
                ActivityResult result = (ActivityResult) it;
                // Fails fast with NullPointerException if the callback was built with a null
                // target.
                Objects.requireNonNull(goalGroupActivity);
                // Other result codes are ignored in this branch.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent i = result.getData();
                    // A missing data Intent counts as CallType 0, which matches no branch.
                    int calltype = (i!=null)?i.getIntExtra("CallType", 0):0;
                    if(calltype == 10) {
                        // The list is rebuilt and assigned before the notify call, so the adapter
                        // redraws every row from the new items.
                        goalGroupActivity.adapter.items = goalGroupActivity.buildItems();
                        goalGroupActivity.adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            // Any kind other than 4 lands here, and this branch never checks the result code.
            default: {
                StaticGoalMainActivity staticGoalMainActivity = (StaticGoalMainActivity) target;
                ActivityResult result = (ActivityResult) it;
                Objects.requireNonNull(staticGoalMainActivity);
                Intent i = result.getData();
                int calltype = (i!=null)?i.getIntExtra("CallType", 0):0;
                // CallType 9 rebuilds the chart and both the week and group lists, while 11
                // refreshes only the chart.
                if(calltype == 9){
                    staticGoalMainActivity.setupRadarChart();
                    staticGoalMainActivity.buildWeekItems();
                    // Each adapter is given its list only after the matching build call has run.
                    staticGoalMainActivity.goalWeekAdapter.goals = staticGoalMainActivity.weekItems;
                    staticGoalMainActivity.goalWeekAdapter.notifyDataSetChanged();
                    staticGoalMainActivity.buildGroupItems();
                    staticGoalMainActivity.goalGroupAdapter.items = staticGoalMainActivity.groupItems;
                    staticGoalMainActivity.goalGroupAdapter.notifyDataSetChanged();
                } else if(calltype == 11) {
                    staticGoalMainActivity.setupRadarChart();
                } else if(calltype == 12) {
                    staticGoalMainActivity.setupRadarChart();
                    // getData is non-null here because calltype 12 could only come from it.
                    // groupIdx falls back to 1 when absent.
                    int group_idx = result.getData().getIntExtra("groupIdx", 1);
                    Log.d("", "openAreaDetail====>" + group_idx);
                    Intent intent = new Intent(staticGoalMainActivity.getBaseContext(), GoalGroupActivity.class);
                    intent.putExtra("CallType", 9);
                    intent.putExtra("skinIdx", staticGoalMainActivity.skinIndex);
                    intent.putExtra("groupIdx", group_idx);
                    // The launch goes through the activity's own launcher, so its result returns
                    // to whatever callback that launcher was registered with.
                    staticGoalMainActivity.resultLauncher.launch(intent, null);
                }
                return;
            }
        }
    }
}
