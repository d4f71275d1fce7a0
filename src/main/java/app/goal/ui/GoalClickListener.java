/*
 * Handles a tap on one of the goal-group buttons of GoalDialogFragment. It plays click feedback
 * and reads the active goals from the fragment's store. It then either shows the upsell AdsDialog
 * or reports its button index to the fragment's listener. The fragment is dismissed in both cases.
 */
package app.goal.ui;

import android.util.Log;
import android.view.View;

import app.db.DiaryEntry2;
import feedback.ClickFeedback;
import app.ui.AdsDialog;

import java.util.ArrayList;

public class GoalClickListener implements View.OnClickListener {
    public final GoalDialogFragment fragment;
    /**
     * Values 1 to 8, as assigned by GoalDialogFragment; the fragment itself uses -1 for closing
     * without a choice.
     */
    public final int buttonIndex;

    public GoalClickListener(GoalDialogFragment fragment, int buttonIndex) {
        this.fragment = fragment;
        this.buttonIndex = buttonIndex;
    }

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        // The fragment's goalStore and purchase flags are set only in its onCreateDialog, so this
        // listener depends on the dialog having been created.
        ArrayList<DiaryEntry2> activeGoals = fragment.goalStore.getActiveGoals();
        Log.d("", "GoalIOlist==========>" + activeGoals.size());
        // Without any purchase, only one goal is allowed before the upsell dialog is shown.
        if (activeGoals.size() >= 1 && !fragment.purchasedLifetime && !fragment.purchasedYear && !fragment.purchasedMonth && !fragment.purchasedHalfYear && !fragment.purchased3Month && !fragment.purchasedSaleYear && !fragment.purchasedTest) {
            AdsDialog dialog = new AdsDialog();
            // The upsell dialog's positive button reuses the fragment's clickListener unchanged.
            dialog.positiveListener = fragment.clickListener;
            // The upsell dialog is shown through the activity's fragment manager, so it is not
            // tied to this fragment, which is dismissed on the next line.
            dialog.show(fragment.requireActivity().getSupportFragmentManager(), "GoalDialog");
        } else {
            fragment.listener.onGoalGroupOpen(buttonIndex);
        }
        fragment.dismiss();
    }
}
