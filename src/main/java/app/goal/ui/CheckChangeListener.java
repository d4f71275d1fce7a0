/*
 * Keeps the goal's alarm flag in step with a toggle on the goal screen, and gives click feedback
 * only when the toggle turns on.
 */
package app.goal.ui;

import android.widget.CompoundButton;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	public final GoalOneActivity activity;

	public CheckChangeListener(GoalOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			ClickFeedback.perform(activity.getBaseContext());
			// alarmOn is an int flag: 1 when checked, 0 when unchecked.
			activity.goal.alarmOn = 1;
		} else {
			activity.goal.alarmOn = 0;
		}
	}
}
