/*
 * Shows a bottom sheet for choosing an icon image and a name, in one of two states. In the picker
 * state iconList is shown and Save and the name box are hidden; the edit state is the reverse.
 * showList picks the starting state when the view is built. onIconSelected moves from the list to
 * the edit state (this fragment is the IconGridAdapter's IconSelectionListener), and
 * PickIconImageListener moves back. SaveIconListener checks the name and image against the Icon
 * table through db, then reports to listener: insertIcon when showList is true, updateIcon for
 * iconId otherwise.
 */
package app.blockorder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.block.IconGridAdapter;
import app.db.RecordDbHelper;
import kr.co.brivitia.bokgi.R;
import listener.IconSelectionListener;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;
import app.support.AppUtils;

public class IconEditDialog extends BottomSheetDialogFragment implements IconSelectionListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Chooses the title by the same rule as the block order sheet (above 16, or preference
     * "block<N>" true, shows blockTitle) and is passed as the group argument of insertIcon.
     */
    public int blockIndex;
    public String blockTitle;
    /**
     * Prefills the name field when it is not empty.
     */
    public String initialName = "";
    public RecordDbHelper db;
    public Dialog dialog;
    public TextView descText;
    public int groupId;
    public ArrayList<String> groupNames = new ArrayList<>();
    public RecyclerView iconList;
    public ImageButton iconImage;
    /**
     * Row being edited; SaveIconListener leaves it out of the duplicate checks and passes it to
     * updateIcon.
     */
    public int iconId = 0;
    public LinearLayout editNameBox;
    public EditText nameEdit;
    /**
     * Receives insertIcon or updateIcon from SaveIconListener, which uses it without a null check.
     */
    public IconSelectionListener listener;
    public SharedPreferences prefs;
    public ImageButton saveButton;
    /**
     * True means start on the picker list and insert on save; false means start in the edit state
     * and update iconId on save.
     */
    public boolean showList;
    /**
     * Chosen image number; 0 means none has been chosen yet, and the preview keeps the layout's
     * image.
     */
    public int selectedIcon = 0;
    public int themeIndex = 0;

    /**
     * Empty, as is updateIcon: saved results go to the listener field instead, through
     * SaveIconListener.
     */
    @Override
    public void insertIcon(int group, int iconImage, String name) {
    }

    @Override
    public void updateIcon(int icon, int iconImage, String name) {
    }

    @Override
    public void onIconSelected(int number) {
        // Example: number 12 shows mipmap icon_12 in the preview, then the edit state appears with
        // the second prompt, icon_add_msg2.
        this.selectedIcon = number;
        this.iconImage.setImageResource(requireContext().getResources().getIdentifier("icon_" + number, "mipmap", requireContext().getPackageName()));
        this.saveButton.setVisibility(View.VISIBLE);
        this.iconList.setVisibility(View.GONE);
        this.descText.setText(LocaleUtils.getLocalizedString(requireActivity(), R.string.icon_add_msg2, this.prefs.getString("lang", "")));
        this.editNameBox.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_icon, container, false);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // A new RecordDbHelper is made for each view creation; SaveIconListener opens and closes
        // readable databases from it.
        this.db = new RecordDbHelper(requireContext());
        ImageButton closeBtn = rootView.findViewById(R.id.order_close_btn);
        closeBtn.setOnClickListener(new CloseIconListener(this));
        ConstraintLayout constraintLayout = rootView.findViewById(R.id.icon_box);
        TextView titleTv = rootView.findViewById(R.id.block_order_title);
        String title;
        // Example: blockIndex 5 with "block5" unset shows the localized basic_block text for 5,
        // while blockIndex 17 always shows blockTitle.
        if (this.blockIndex <= 16 && !this.prefs.getBoolean(new StringBuilder("block").append(this.blockIndex).toString(), false)) {
            title = LocaleUtils.getLocalizedString(requireActivity(), AppUtils.getStringRes("basic_block", this.blockIndex), this.prefs.getString("lang", ""));
        } else {
            title = this.blockTitle;
        }
        titleTv.setText(title);
        this.descText = rootView.findViewById(R.id.block_order_desc);
        this.descText.setText(LocaleUtils.getLocalizedString(requireActivity(), R.string.icon_add_msg, this.prefs.getString("lang", "")));
        this.saveButton = rootView.findViewById(R.id.save_btn);
        this.saveButton.setOnClickListener(new SaveIconListener(this));
        // Runs for i = 1 to 9 and appends nine names; the list is not cleared first.
        for (int i = 1; i < 10; i++) {
            this.groupNames.add(LocaleUtils.getLocalizedString(requireActivity(), AppUtils.getStringRes("icon_group_", i), this.prefs.getString("lang", "")));
        }
        this.iconList = rootView.findViewById(R.id.order_recycleview);
        // Vertical, with no reversed layout.
        this.iconList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        this.iconList.addItemDecoration(new SpacingItemDecoration(20));
        // The adapter gets this fragment as its IconSelectionListener, plus groupId and
        // blockTitle.
        this.iconList.setAdapter(new IconGridAdapter(this.groupNames, this.groupId, this.blockTitle, this, requireContext()));
        this.editNameBox = rootView.findViewById(R.id.edit_name_box);
        this.iconImage = rootView.findViewById(R.id.icon_img);
        // Tapping the preview returns to the picker list and the first prompt.
        this.iconImage.setOnClickListener(new PickIconImageListener(this));
        if (this.selectedIcon != 0) {
            this.iconImage.setImageResource(requireContext().getResources().getIdentifier(new StringBuilder("icon_").append(this.selectedIcon).toString(), "mipmap", requireContext().getPackageName()));
        }
        this.nameEdit = rootView.findViewById(R.id.icon_name);
        this.nameEdit.setHint(LocaleUtils.getLocalizedString(requireActivity(), R.string.icon_name_hint, this.prefs.getString("lang", "")));
        // An empty initialName leaves the field untouched.
        if (!this.initialName.contentEquals("")) {
            this.nameEdit.setText(this.initialName);
        }
        int titleColor;
        // Dark mode uses fixed dark colors. Light mode takes tints from AppUtils.getColorId with
        // themeIndex and the prefixes title_top_, bg_ and textDark_, but its hint always uses
        // textLight.
        if (this.prefs.getBoolean("darkMode", false)) {
            titleColor = ContextCompat.getColor(requireContext(), R.color.dark_textDark);
            // Both branches set the preview background to the drawable
            // icon_<groupId>_<themeIndex>, e.g. groupId 2 and themeIndex 1 give icon_2_1.
            this.iconImage.setBackgroundResource(requireContext().getResources().getIdentifier(new StringBuilder("icon_").append(this.groupId).append("_").append(this.themeIndex).toString(), "drawable", requireContext().getPackageName()));
            titleTv.setTextColor(titleColor);
            constraintLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_bg_sub));
            closeBtn.setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_title_top));
            this.saveButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_title_top));
            this.nameEdit.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_bg));
            this.nameEdit.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_textDark));
            this.nameEdit.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.dark_textLight));
        } else {
            titleColor = ContextCompat.getColor(requireContext(), R.color.textDark);
            this.iconImage.setBackgroundResource(requireContext().getResources().getIdentifier(new StringBuilder("icon_").append(this.groupId).append("_").append(this.themeIndex).toString(), "drawable", requireContext().getPackageName()));
            titleTv.setTextColor(titleColor);
            closeBtn.setColorFilter(AppUtils.getColorId(requireContext(), this.themeIndex, "title_top_"));
            this.saveButton.setColorFilter(AppUtils.getColorId(requireContext(), this.themeIndex, "title_top_"));
            this.nameEdit.setBackgroundColor(AppUtils.getColorId(requireContext(), this.themeIndex, "bg_"));
            this.nameEdit.setTextColor(AppUtils.getColorId(requireContext(), this.themeIndex, "textDark_"));
            this.nameEdit.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.textLight));
        }
        // Sets the starting state; onIconSelected and PickIconImageListener later switch the same
        // three views.
        if (this.showList) {
            this.iconList.setVisibility(View.VISIBLE);
            this.saveButton.setVisibility(View.GONE);
            this.editNameBox.setVisibility(View.GONE);
        } else {
            this.iconList.setVisibility(View.GONE);
            this.saveButton.setVisibility(View.VISIBLE);
            this.editNameBox.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * Cancelling the sheet runs no code here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * The close and save listeners call this directly; it only defers to the superclass.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept for the listeners' onDismiss calls. DialogSheetSizer mode 0 locks dragging and
        // sizes the sheet to 85% of the screen height.
        this.dialog = super.onCreateDialog(savedInstanceState);
        this.dialog.setOnShowListener(new DialogSheetSizer(this, 0));
        return this.dialog;
    }
}
