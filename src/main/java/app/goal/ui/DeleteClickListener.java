/*
 * Confirms deletion on the goal screen: removes the goal with activity.goalId and then its
 * records, and ends the activity with RESULT_OK, sending CallType back.
 */
package app.goal.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import kr.co.brivitia.bokgi.goal.GoalOneActivity;

public final class DeleteClickListener implements DialogInterface.OnClickListener {

	public final GoalOneActivity activity;

	public DeleteClickListener(GoalOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// The goal and its records are removed by two separate store calls keyed on the same
		// goalId.
		activity.goalStore.deleteGoal(activity.goalId);
		activity.goalStore.deleteGoalRecordsOfGoal(activity.goalId);
		
		Intent data = new Intent();
		data.putExtra("CallType", activity.callType);
		Log.d("", "del____CallType===>"+activity.callType);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
