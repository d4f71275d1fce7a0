/*
 * Opens the goal-group screen for one group when a view is tapped. It gives click feedback, then
 * starts the activity through the fragment's result launcher, passing call type 9, the fragment's
 * skin index and the group index.
 */
package app.stats;

import android.content.Intent;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;

public final class GoalGroupClickListener implements android.view.View.OnClickListener {
    public final GoalFragment fragment;
    public final android.view.ViewGroup container;
    public final int groupIdx;

    public GoalGroupClickListener(GoalFragment fragment, android.view.ViewGroup container, int groupIdx) {
        this.fragment = fragment;
        this.container = container;
        this.groupIdx = groupIdx;
    }

    @Override
    public final void onClick(android.view.View v) {
        ClickFeedback.perform(v.getContext());
        // 목표 그룹 화면 열기
        Intent intent = new Intent(container.getContext().getApplicationContext(), GoalGroupActivity.class);
        intent.putExtra("CallType", 9);
        // skinIdx is read at click time, so a skin change made after this listener was built still
        // goes along.
        intent.putExtra("skinIdx", fragment.skinIdx);
        intent.putExtra("groupIdx", groupIdx);
        fragment.activityLauncher.launch(intent);
    }
}
