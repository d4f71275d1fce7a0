package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import app.ui.LocaleUtils;

public class PickIconImageListener implements View.OnClickListener {
    public final IconEditDialog dialog;

    public PickIconImageListener(IconEditDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The reverse of onIconSelected. It goes back to the picker list and the first prompt and
     * hides Save and the name box.
     */
    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        this.dialog.saveButton.setVisibility(View.GONE);
        this.dialog.iconList.setVisibility(View.VISIBLE);
        this.dialog.descText.setText(LocaleUtils.getLocalizedString(this.dialog.requireActivity(), R.string.icon_add_msg, this.dialog.prefs.getString("lang", "")));
        this.dialog.editNameBox.setVisibility(View.GONE);
    }
}
