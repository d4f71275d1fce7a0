/*
 * Handles two kinds of click on the calendar screen for one CalendarFragment. Kind 0 opens
 * PhotoActivity with the fragment's photo paths and the position of the tapped photo, started
 * through the fragment's activityLauncher. Any other kind shows a confirmation dialog for deleting
 * the diary of the selected date, and passes the clicked view on to DeleteOrCopyDialogListener.
 */
package app.stats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import feedback.ClickFeedback;
import app.ui.DateFormats;
import app.ui.LocaleUtils;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.timeline.PhotoActivity;

public final class DiaryClickListener implements View.OnClickListener {

    public final int kind;
    public final CalendarFragment owner;

    public DiaryClickListener(CalendarFragment mainCalendarFragment, int i) {
        this.kind = i;
        this.owner = mainCalendarFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ClickFeedback.perform(view.getContext());
                Intent intent = new Intent(owner.getContext(), PhotoActivity.class);
                // Both arrays follow the order of photoPaths, so index i in photoList and
                // photoOldList always refers to the same photo. An empty list sends two empty
                // arrays.
                String[] photoList = new String[owner.photoPaths.size()];
                String[] photoOldList = new String[owner.photoPaths.size()];
                for (int i = 0; i < owner.photoPaths.size(); i++) {
                    // Each path gets a /pics prefix in photoList and is kept unchanged in
                    // photoOldList; for example, an entry /1.jpg becomes /pics/1.jpg.
                    photoList[i] = "/pics" + owner.photoPaths.get(i);
                    photoOldList[i] = owner.photoPaths.get(i);
                }
                intent.putExtra("photoList", photoList);
                intent.putExtra("photoOldList", photoOldList);
                // The clicked view's tag must be an Integer holding that photo's position; a tag
                // of another type fails the cast.
                intent.putExtra("photoSeq", (Integer) view.getTag());
                owner.activityLauncher.launch(intent);
                break;
            default:
                ClickFeedback.perform(view.getContext());
                // A lang of ko selects koreanMonthDayWeekFormat, and any other value selects
                // monthDayWeekdayFormat; the chosen format is applied to selectedDate.
                String dateTitle = (owner.prefs.getString("lang", "").equals("ko")
                        ? DateFormats.koreanMonthDayWeekFormat : DateFormats.monthDayWeekdayFormat).format(owner.selectedDate);
                // Yes passes the fragment and the clicked view to DeleteOrCopyDialogListener with
                // 0, and cancel uses the shared EmptyDialogListener.INSTANCE. Despite its name,
                // title holds the dialog's message view.
                TextView title = (TextView) new AlertDialog.Builder(view.getContext(), R.style.myAlertDialog).setTitle(
                                dateTitle)
                        .setMessage(LocaleUtils.getLocalizedString((Activity) owner.getContext(), R.string.del_diary_msg,
                                owner.prefs.getString("lang", "")))
                        .setIcon(R.mipmap.trash_pop)
                        .setPositiveButton(LocaleUtils.getLocalizedString((Activity) owner.getContext(), R.string.yes,
                                        owner.prefs.getString("lang", "")),
                                new DeleteOrCopyDialogListener(owner, view, 0))
                        .setNegativeButton(LocaleUtils.getLocalizedString((Activity) owner.getContext(), R.string.cancel, owner.prefs.getString("lang", "")), EmptyDialogListener.INSTANCE)
                        .show().findViewById(android.R.id.message);
                // The message is 17dp. The message view
                // is looked up on the dialog returned by show().
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                break;
        }
    }
}
