package cache;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.backup.drive.FileContentAdapter;
import app.contract.PurchaseSyncHandler;
import app.stats.TimelineFragment;
import kr.co.brivitia.bokgi.goal.ArchieveActivity;
import kr.co.brivitia.bokgi.goal.WheelActivity;
import kr.co.brivitia.bokgi.settings.BackupActivity;

/**
 * Activity-result callbacks merged by R8; `kind` picks the branch, and `target` must have the type
 * that branch casts to.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 2: {
                // TimelineFragment's launcher (DiaryActivity, PhotoActivity, ShareDayActivity,
                // SearchActivity). A diary saved from the editor comes back with
                // CallType 7, and the month is read again so the edited day shows its new content.
                TimelineFragment timelineFragment = (TimelineFragment) this.target;
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    if ((intent != null ? intent.getIntExtra("CallType", 0) : 0) == 7) {
                        timelineFragment.loadDiaries();
                        timelineFragment.adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 5: {
                // BackupActivity's sign-in launcher: the signed-in account goes to
                // PurchaseSyncHandler, a failed sign-in is logged by FileContentAdapter.
                BackupActivity backupActivity = (BackupActivity) this.target;
                ActivityResult activityResult = (ActivityResult) result;
                GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData())
                        .addOnSuccessListener(new PurchaseSyncHandler(backupActivity))
                        .addOnFailureListener(FileContentAdapter.FILE_PARSER);
                return;
            }
            case 3: {
                // WheelActivity's launcher (WheelOneActivity, WheelHistoryActivity): the chart is
                // drawn again from the stored wheels.
                WheelActivity wheelActivity = (WheelActivity) this.target;
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    wheelActivity.setupChart();
                }
                return;
            }
            case 4: {
                // ArchieveActivity's launcher (StaticGoalDetailActivity): a restored or deleted goal
                // leaves the archive, so the list and both totals are built again.
                ArchieveActivity archieveActivity = (ArchieveActivity) this.target;
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    archieveActivity.buildItemList();
                    archieveActivity.adapter.items = archieveActivity.items;
                    archieveActivity.adapter.notifyDataSetChanged();
                    archieveActivity.empty_box.setVisibility(archieveActivity.items.size() == 0 ? View.VISIBLE : View.GONE);
                }
                return;
            }
            default:
                return;
        }
    }
}
