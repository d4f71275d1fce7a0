package result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.stats.GoalFragment;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;

/**
 * Results of every screen the goal tab opens, dispatched on the returned CallType: goal group (9),
 * goal form (10), archive (13) and goal detail (14) change goals, the wheel (11) changes the chart,
 * and 12 comes from a wheel suggestion and opens that goal group.
 */
public final class GoalResultCallback implements ActivityResultCallback<ActivityResult> {

    public final GoalFragment fragment;

    public GoalResultCallback(GoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A missing Intent counts as CallType 0.
        if (result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        int callType = (data != null) ? data.getIntExtra("CallType", 0) : 0;
        switch (callType) {
            case 9:
            case 10:
            case 13:
            case 14:
                fragment.loadGoalCounts();
                fragment.applyLabels();
                fragment.applyTheme(fragment.rootView);
                fragment.refreshGoals();
                fragment.goalAdapter.items = fragment.listItems;
                fragment.goalAdapter.notifyDataSetChanged();
                return;
            case 11:
                fragment.setupRadarChart();
                return;
            case 12: {
                fragment.setupRadarChart();
                Intent intent = new Intent(fragment.getContext(), GoalGroupActivity.class);
                intent.putExtra("CallType", 9);
                intent.putExtra("skinIdx", fragment.skinIdx);
                intent.putExtra("groupIdx", data.getIntExtra("groupIdx", 1));
                fragment.activityLauncher.launch(intent);
                return;
            }
            default:
                return;
        }
    }
}
