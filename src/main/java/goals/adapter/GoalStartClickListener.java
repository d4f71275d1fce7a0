/*
 * Starts adding a goal to the current group from a preset name, or from "" when the footer is
 * tapped. It first checks the activity's active goal count and purchase flags. When that check
 * blocks, it shows an AdsDialog whose positive button runs the activity's plusClickListener, and
 * it launches nothing. Otherwise it opens GoalOneActivity with CallType 10, skinIdx, groupIdx,
 * basicName and isEdit false, through plusLauncher.
 */
package goals.adapter;

import android.content.Intent;
import android.view.View;

import app.callback.GoalGroupHost;
import feedback.ClickFeedback;
import app.ui.AdsDialog;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;

public class GoalStartClickListener implements View.OnClickListener {

    public final GoalGroupAdapter owner;
    public final String basicName;

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        GoalGroupHost host = this.owner.host;

        // There is no null check here; a null host fails at the dbHelper access below.
        GoalGroupActivity goalGroupActivity = (GoalGroupActivity) host;

        // Worked case: with every purchase flag false, 0 active goals opens the form, while 1 or
        // more shows the dialog; if any single flag is true, the form opens whatever the count.
        Intent intent;
        // Without any purchase only one goal is allowed; otherwise the dialog is shown instead
        if(goalGroupActivity.dbHelper.getActiveGoals().size() >= 1 && !goalGroupActivity.purchasedLifetime && !goalGroupActivity.purchasedYear && !goalGroupActivity.purchasedMonth && !goalGroupActivity.purchasedHalf && !goalGroupActivity.purchased3Month && !goalGroupActivity.purchasedSaleYear
                && !goalGroupActivity.purchasedTest) {

            AdsDialog dialog = new AdsDialog();
            dialog.positiveListener = goalGroupActivity.plusClickListener;
            // The dialog is added under the tag "GoalDialog" through the activity's support
            // fragment manager.
            dialog.show(goalGroupActivity.getSupportFragmentManager(), "GoalDialog");

            // Returning here means nothing is launched on this path, so intent is only assigned
            // when the form will open.
            return;
        }else
            intent = new Intent(goalGroupActivity.context, GoalOneActivity.class);

        intent.putExtra("CallType", 10);
        intent.putExtra("skinIdx", goalGroupActivity.skinIdx);
        intent.putExtra("groupIdx", goalGroupActivity.groupIdx);
        // An empty basicName comes from the footer row; a preset row passes its title.
        intent.putExtra("basicName", basicName);
        intent.putExtra("isEdit", false);

        goalGroupActivity.plusLauncher.launch(intent);

    }

    public GoalStartClickListener(GoalGroupAdapter owner, String basicName) {
        super();
        this.owner = owner;
        this.basicName = basicName;
    }
}
