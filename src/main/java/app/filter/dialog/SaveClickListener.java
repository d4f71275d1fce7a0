/*
 * Save button handler: after click feedback it reports the fragment's selectedPosition to
 * filterListener via onFilterDeselected, then dismisses the sheet.
 */
package app.filter.dialog;

import android.view.View;

import feedback.ClickFeedback;

public class SaveClickListener implements View.OnClickListener {
    public final FilterDialogFragment dialog;

    public SaveClickListener(FilterDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        dialog.filterListener.onFilterDeselected(dialog.selectedPosition);
        dialog.onDismiss(dialog.bottomSheetDialog);
    }
}
