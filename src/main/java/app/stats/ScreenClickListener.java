/*
 * Performs one of eleven click actions, selected by kind, on the object in target. The actions are
 * dismissing the goal guide, paging the statistics icons back, closing several activities with a
 * result, signing out of the backup account, and showing the store preview image. Closing branches
 * report RESULT_OK: kind 2 with callType3, kinds 3, 4, 6 and the default with callType under
 * CallType, and kinds 7 and 9 with an empty intent. Each branch casts target without checking, so
 * kind and target types must be paired at construction.
 */
package app.stats;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.callbacks.PurchaseRefreshCallback;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.cal.PlusMenuActivity;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.search.SearchActivity;
import kr.co.brivitia.bokgi.settings.BackupActivity;
import kr.co.brivitia.bokgi.settings.BackupFileActivity;
import kr.co.brivitia.bokgi.settings.FaqActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;

public final class ScreenClickListener implements android.view.View.OnClickListener {

    /**
     * Branch selector: values 0 to 9 each have their own case, and every other value falls through
     * to StaticGoalMainActivity.
     */
    public final int kind;
    public final Object target;

    public ScreenClickListener(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {

            // Saving guideGoalCheckInfo as true records that the goal guide was seen, and the hint
            // view is then hidden.
            case 0: {
                ((GoalFragment)target).prefs.edit().putBoolean("guideGoalCheckInfo", true).apply();
                ((GoalFragment)target).guidePlusInfo.setVisibility(View.GONE);
                return;
            }
            case 1: {
                StatisticsFragment statisticsFragment = (StatisticsFragment) target;
                int currentPage = statisticsFragment.iconPage;
                // Page 1 is where paging back stops: from iconPage 3 a click gives 2 and
                // refreshes, while at 1 nothing changes.
                if (currentPage != 1) {
                    statisticsFragment.iconPage = currentPage - 1;
                    statisticsFragment.refreshPage();
                }
                return;
            }
            case 2: {
                PlusMenuActivity activity = (PlusMenuActivity)target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // This matches DialogClickListener kind 3, which differs only in sending callType
                // instead of callType3.
                activity.timeUpdateTask.cancel(true);
                Intent intent = new Intent();
                intent.putExtra("CallType", activity.callType3);
                // The caller gets callType3 back under "CallType".
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                return;
            }
            case 3: {
                GoalGroupActivity activity = (GoalGroupActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                Intent intent = new Intent();
                intent.putExtra("CallType", activity.callType);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            case 4: {
                SearchActivity activity = (SearchActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                Intent intent = new Intent();
                intent.putExtra("CallType", activity.callType);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            case 5: {
                BackupActivity backupActivity = (BackupActivity) target;
                // Signs out; the completion listener is tied to the activity, so it is dropped when
                // the activity stops.
                Task<Void> task = backupActivity.signInClient.signOut();
                Activity parentActivity = backupActivity.activity;
                // The listener is built around backupActivity and receives the sign-out Task once
                // it completes.
                PurchaseRefreshCallback completionListener = new PurchaseRefreshCallback(backupActivity, 4);
                task.addOnCompleteListener(parentActivity, completionListener);
                return;
            }
            case 6: {
                BackupFileActivity activity = (BackupFileActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                Intent intent = new Intent();
                intent.putExtra("CallType", activity.callType);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            case 7: {
                FaqActivity activity = (FaqActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // The FAQ screen returns RESULT_OK with no extras, so the caller sees no CallType.
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
                return;
            }
            case 8: {
                StoreActivity activity = (StoreActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // Shows the preview panel that the default branch of DialogClickListener hides
                // again.
                activity.findViewById(R.id.store_preview).setVisibility(View.VISIBLE);
                ImageView previewImageView = activity.findViewById(R.id.preview_img);
                // Four images cover the cases: dark mode on or off, crossed with lang ko or any
                // other language.
                boolean checkDarkMode = activity.prefs.getBoolean("darkMode", false);
                boolean checkLangKo = activity.prefs.getString("lang", "").equals("ko");
                if (checkDarkMode) {
                    previewImageView.setImageResource(checkLangKo ? R.mipmap.dark_preview_ko_11 : R.mipmap.dark_preview_en_11);
                } else {
                    previewImageView.setImageResource(checkLangKo ? R.mipmap.preview_ko_11 : R.mipmap.preview_en_11);
                }
                return;
            }
            case 9: {
                StaticGoalDetailActivity activity = (StaticGoalDetailActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // As with kind 7, no CallType is returned.
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
                return;
            }
            // Kind 10 and every unlisted value land here, so target must be a
            // StaticGoalMainActivity for any of them.
            default: {
                StaticGoalMainActivity activity = (StaticGoalMainActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                Intent intent = new Intent();
                intent.putExtra("CallType", activity.callType);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
        } /* switch */
    }
}
