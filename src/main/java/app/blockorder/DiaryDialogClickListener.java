/*
 * Dialog button handler for DiaryActivity. It shows the activity's displayDate in the title and
 * stores the date captured at construction as updateDate; which is ignored, so every button does
 * the same.
 */
package app.blockorder;

import android.content.DialogInterface;

import kr.co.brivitia.bokgi.diary.DiaryActivity;

import org.threeten.bp.LocalDate;

public final class DiaryDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.titleText.setText(activity.displayDate);
        activity.updateDate = selected;
    }

    public DiaryDialogClickListener(DiaryActivity activity, LocalDate selected) {
        this.activity = activity;
        this.selected = selected;
    }

    public final DiaryActivity activity;
    public final LocalDate selected;
}
