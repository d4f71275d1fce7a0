/*
 * Opens the statistics detail screen for one archived goal when the edit label of an archive row
 * is tapped. It plays click feedback, casts the owning adapter's host to ArchieveActivity, and
 * builds an Intent for StaticGoalDetailActivity. The Intent carries goalId, the activity's skinIdx
 * and CallType 14, and is launched through that activity's launcher.
 */
package goals.adapter;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.callback.ArchiveHost;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.goal.ArchieveActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;

public class ArchiveDetailClickListener implements View.OnClickListener {

    public final ArchiveAdapter owner;
    public final int goalId;

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        ArchiveHost host = this.owner.host;

        // If host is some other ArchiveHost, this cast throws ClassCastException. If host is null,
        // the cast passes and requireNonNull throws instead.
        ArchieveActivity archieveActivity = (ArchieveActivity) host;
        Objects.requireNonNull(archieveActivity);

        Intent intent = new Intent(archieveActivity.context, StaticGoalDetailActivity.class);
        intent.putExtra("goalId", goalId);
        intent.putExtra("skinIdx", archieveActivity.skinIdx);
        intent.putExtra("CallType", 14);

        archieveActivity.launcher.launch(intent);
    }

    public ArchiveDetailClickListener(ArchiveAdapter owner, int goalId) {
        super();
        this.owner = owner;
        this.goalId = goalId;
    }
}
