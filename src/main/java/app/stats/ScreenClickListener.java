package app.stats;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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

/**
 * Dispatches by kind, and each kind expects target to be a different owner class. Kinds 0 to 9 are
 * listed; any other value must target a StaticGoalMainActivity, or the cast throws
 * ClassCastException.
 */
public final class ScreenClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final Object target;

    public ScreenClickListener(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {

            case 0: {
                ((GoalFragment)target).prefs.edit().putBoolean("guideGoalCheckInfo", true).apply();
                ((GoalFragment)target).guidePlusInfo.setVisibility(View.GONE);
                return;
            }
            case 1: {
                StatisticsFragment statisticsFragment = (StatisticsFragment) target;
                int currentPage = statisticsFragment.iconPage;
                // Page 1 is the lowest. A click there leaves iconPage unchanged and skips the
                // refresh.
                if (currentPage != 1) {
                    statisticsFragment.iconPage = currentPage - 1;
                    statisticsFragment.refreshPage();
                }
                return;
            }
            case 2: {
                PlusMenuActivity timeUpdateTaskPlusMenuActivity = (PlusMenuActivity)target;
                Objects.requireNonNull(timeUpdateTaskPlusMenuActivity);
                ClickFeedback.perform(view.getContext());
                // The update task is cancelled before the activity finishes, so it stops together
                // with this screen.
                timeUpdateTaskPlusMenuActivity.timeUpdateTask.cancel(true);
                Intent subTitleIntent = new Intent();
                subTitleIntent.putExtra("CallType", timeUpdateTaskPlusMenuActivity.callType3);
                // The caller gets callType3 back under "CallType".
                timeUpdateTaskPlusMenuActivity.setResult(Activity.RESULT_OK, subTitleIntent);
                timeUpdateTaskPlusMenuActivity.finish();
                // Passing 0, 0 removes the closing animation.
                timeUpdateTaskPlusMenuActivity.overridePendingTransition(0, 0);
                return;
            }
            case 3: {
                GoalGroupActivity goalGroupActivity2 = (GoalGroupActivity) target;
                Objects.requireNonNull(goalGroupActivity2);
                ClickFeedback.perform(view.getContext());
                Intent intentGoalGroup = new Intent();
                intentGoalGroup.putExtra("CallType", goalGroupActivity2.callType);
                goalGroupActivity2.setResult(Activity.RESULT_OK, intentGoalGroup);
                goalGroupActivity2.finish();
                return;
            }
            case 4: {
                SearchActivity ViewSearchActivity = (SearchActivity) target;
                Objects.requireNonNull(ViewSearchActivity);
                ClickFeedback.perform(view.getContext());
                Intent intentSearch = new Intent();
                intentSearch.putExtra("CallType", ViewSearchActivity.callType);
                ViewSearchActivity.setResult(Activity.RESULT_OK, intentSearch);
                ViewSearchActivity.finish();
                return;
            }
            case 5: {
                BackupActivity fragmentActivityBackupActivity = (BackupActivity) target;
                // Signs out; the completion listener is tied to the activity, so it is dropped when
                // the activity stops.
                Task<Void> task = fragmentActivityBackupActivity.signInClient.signOut();
                Activity parentActivity = fragmentActivityBackupActivity.activity;
                PurchaseRefreshCallback completionListener = new PurchaseRefreshCallback(fragmentActivityBackupActivity, 4);
                task.addOnCompleteListener(parentActivity, completionListener);
                return;
            }
            case 6: {
                BackupFileActivity ViewBackupFileActivity = (BackupFileActivity) target;
                Objects.requireNonNull(ViewBackupFileActivity);
                ClickFeedback.perform(view.getContext());
                Intent intentBackupFile = new Intent();
                intentBackupFile.putExtra("CallType", ViewBackupFileActivity.callType);
                ViewBackupFileActivity.setResult(Activity.RESULT_OK, intentBackupFile);
                ViewBackupFileActivity.finish();
                return;
            }
            case 7: {
                FaqActivity ActivityFaqActivity = (FaqActivity) target;
                Objects.requireNonNull(ActivityFaqActivity);
                ClickFeedback.perform(view.getContext());
                // Unlike most kinds here, this result carries no "CallType" extra.
                ActivityFaqActivity.setResult(Activity.RESULT_OK, new Intent());
                ActivityFaqActivity.finish();
                return;
            }
            case 8: {
                StoreActivity ViewStoreActivity = (StoreActivity) target;
                Objects.requireNonNull(ViewStoreActivity);
                ClickFeedback.perform(view.getContext());
                ((RelativeLayout)ViewStoreActivity.findViewById(R.id.store_preview)).setVisibility(View.VISIBLE);
                ImageView previewImageView = ViewStoreActivity.findViewById(R.id.preview_img);
                // Dark mode and "ko" together choose one of four preview images. Any other "lang"
                // value gets the English image.
                boolean checkDarkMode = ViewStoreActivity.prefs.getBoolean("darkMode", false);
                boolean checkLangKo = ViewStoreActivity.prefs.getString("lang", "").equals("ko");
                if (checkDarkMode) {
                    previewImageView.setImageResource(checkLangKo ? R.mipmap.dark_preview_ko_11 : R.mipmap.dark_preview_en_11);
                } else {
                    previewImageView.setImageResource(checkLangKo ? R.mipmap.preview_ko_11 : R.mipmap.preview_en_11);
                }
                return;
            }
            case 9: {
                StaticGoalDetailActivity ActivityStaticGoalDetailActivity = (StaticGoalDetailActivity) target;
                Objects.requireNonNull(ActivityStaticGoalDetailActivity);
                ClickFeedback.perform(view.getContext());
                // This result carries no extras.
                ActivityStaticGoalDetailActivity.setResult(Activity.RESULT_OK, new Intent());
                ActivityStaticGoalDetailActivity.finish();
                return;
            }
            default: {
                StaticGoalMainActivity ActivityStaticGoalMainActivity = (StaticGoalMainActivity) target;
                Objects.requireNonNull(ActivityStaticGoalMainActivity);
                ClickFeedback.perform(view.getContext());
                Intent intentStaticGoal = new Intent();
                intentStaticGoal.putExtra("CallType", ActivityStaticGoalMainActivity.callType);
                ActivityStaticGoalMainActivity.setResult(Activity.RESULT_OK, intentStaticGoal);
                ActivityStaticGoalMainActivity.finish();
                return;
            }
        } /* switch */
    }
}
