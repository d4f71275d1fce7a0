/*
 * Opens the goal detail screen when a goal row is tapped, after ClickFeedback runs. It treats the
 * adapter's host as StaticGoalMainActivity and launches StaticGoalDetailActivity through that
 * activity's resultLauncher, with the goal id, the skin index and isStatistics set to true.
 */
package app.diary.picker;

import android.content.Intent;
import android.view.View;

import callbacks.GoalHost;

import feedback.ClickFeedback;

import java.util.Objects;

import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;

public class GoalClickListener implements View.OnClickListener {
    public final GoalMainAdapter owner;
    public final int goalId;


    public GoalClickListener(GoalMainAdapter owner, int goalId){
        this.owner = owner;
        this.goalId = goalId;
    }
    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        GoalHost host = owner.host;
        // The local owner shadows the field. The cast throws ClassCastException if the host is
        // another GoalHost, and a null host passes the cast but fails requireNonNull below.
        StaticGoalMainActivity owner = (StaticGoalMainActivity) host;
        Objects.requireNonNull(owner);
        Intent intent = new Intent(owner.context, StaticGoalDetailActivity.class);
        intent.putExtra("goalId", goalId);
        intent.putExtra("skinIdx", owner.skinIndex);
        intent.putExtra("isStatistics", true);
        owner.resultLauncher.launch(intent);
    }
}
