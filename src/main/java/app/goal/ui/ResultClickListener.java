/*
 * Archive button handler for the goal screen: after marking the goal, it returns the caller's
 * CallType with RESULT_OK and closes the activity.
 */
package app.goal.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import kr.co.brivitia.bokgi.goal.GoalOneActivity;

public final class ResultClickListener implements DialogInterface.OnClickListener {

	public final GoalOneActivity activity;

	public ResultClickListener(GoalOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Archives the goal (archive = 1), then returns CallType with RESULT_OK.
		activity.goalStore.setGoalArchived(activity.goalId, 1);
		Intent data = new Intent();
		data.putExtra("CallType", activity.callType);
		activity.setResult(Activity.RESULT_OK, data);
		// setResult comes before finish so the result is in place when the activity closes.
		activity.finish();
	}
}
