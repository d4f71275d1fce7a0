/*
 * Opens GoalOneActivity to edit one existing goal of the current group. On a click it plays
 * feedback and casts the owning adapter's host to GoalGroupActivity. It then builds an Intent
 * carrying CallType 10, the activity's skinIdx and groupIdx, this goalId and isEdit true, and
 * launches it through plusLauncher.
 */
package goals.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.callback.GoalGroupHost;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;

public class GoalGroupEditClickListener implements View.OnClickListener {

    public final GoalGroupAdapter owner;
    public final int goalId;

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        GoalGroupHost host = this.owner.host;

        // A host that is not a GoalGroupActivity throws ClassCastException here; a null host
        // passes the cast and then fails in requireNonNull.
        GoalGroupActivity goalGroupActivity = (GoalGroupActivity) host;
        Objects.requireNonNull(goalGroupActivity);

        Intent intent = new Intent(goalGroupActivity.context, GoalOneActivity.class);
        intent.putExtra("CallType", 10);
        intent.putExtra("skinIdx", goalGroupActivity.skinIdx);
        intent.putExtra("groupIdx", goalGroupActivity.groupIdx);
        intent.putExtra("goalId", goalId);
        // isEdit true with a goalId tells this launch apart from GoalStartClickListener's, which
        // sends the same CallType 10 with isEdit false and a basicName instead.
        intent.putExtra("isEdit", true);

        goalGroupActivity.plusLauncher.launch(intent);
    }

    public GoalGroupEditClickListener(GoalGroupAdapter owner, int goalId) {
        super();
        this.owner = owner;
        this.goalId = goalId;
    }
}
