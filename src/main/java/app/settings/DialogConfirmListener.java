/*
 * A dialog confirm handler used by two screens, chosen by the type given at construction. Type 0
 * treats the target as BackupFileActivity and starts its PicMigrationTask. Any other value treats
 * the target as StaticGoalDetailActivity and calls setGoalArchived(goalId, 0) when the rules below
 * allow it. The target is stored as an Object and cast in onClick, so a type that does not match
 * the activity passed in makes the cast throw ClassCastException.
 */
package app.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public DialogConfirmListener(androidx.appcompat.app.AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                BackupFileActivity activity = (BackupFileActivity) this.target;
              // The loading view is made visible before PicMigrationTask starts, so it shows while the
              // task runs.
              activity.loadingImage.setVisibility(View.VISIBLE);
              activity.new PicMigrationTask().execute();
                break;
            }
            default: {
                StaticGoalDetailActivity activity = (StaticGoalDetailActivity) this.target;
                // With no active goals the goal is set back at once. Otherwise one of the purchase
                // flags must be true; a user with none of them gets an AdsDialog whose positive
                // button runs the activity's plusClickListener.
                if(activity.database.getActiveGoals().size() < 1) {
                activity.database.setGoalArchived(activity.goalId,0);

                Intent intent = new Intent();
                // The activity finishes with RESULT_OK, and the result carries CallType 14 for the
                // screen that started it.
                intent.putExtra("CallType", 14);
                activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                     if(activity.purchasedLifetime || activity.purchasedYear || activity.purchasedMonth || activity.purchasedHalf || activity.purchased3Month || activity.purchasedSaleYear || activity.purchasedTest) {
                activity.database.setGoalArchived(activity.goalId,0);

                Intent intent = new Intent();
                intent.putExtra("CallType", 14);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
               }else{
        app.ui.AdsDialog adsDialog = new app.ui.AdsDialog();
        adsDialog.positiveListener = activity.plusClickListener;
      adsDialog.show(activity.getSupportFragmentManager(), "GoalDialog");
      }
      }
            }
        }
    }
}
