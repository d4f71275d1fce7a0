package app.goal.ui;

import android.view.View;

import app.ui.RewardDialogFragment;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.goal.WheelOneActivity;

/**
 * Save button of WheelOneActivity. With any purchase flag the values are saved at once; otherwise
 * the reward dialog opens and its choice goes to the activity's dialogClickListener.
 */
public final class SaveClickListener2 implements View.OnClickListener {

    public final WheelOneActivity activity;

    public SaveClickListener2(WheelOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        if (!activity.hasLifetime && !activity.hasYearly && !activity.hasMonthly && !activity.hasHalfYear && !activity.has3Month && !activity.hasSaleYearly && !activity.isTestPurchased) {
            RewardDialogFragment rewardDialogFragment = new RewardDialogFragment();
            rewardDialogFragment.optionListener = activity.dialogClickListener;
            rewardDialogFragment.rewardOptionEnabled = Boolean.TRUE;
            rewardDialogFragment.show(activity.getSupportFragmentManager(), "AdDialog");
            return;
        }
        activity.saveAndFinish();
    }
}
