/*
 * Bottom-sheet dialog that lists filter blocks in a RecyclerView and lets the user pick one.
 * onCreateDialog keeps the dialog in bottomSheetDialog, and onCreateView reads preferences, themes
 * the header and builds the adapter, so filters, colorIndex and initialFilter must be set before
 * the view is created. onFilterSelected, the ChartListener callback handed to the adapter, moves
 * the highlight and records selectedPosition. The save button then passes selectedPosition to
 * filterListener, so that listener must be set before saving, while the close button only
 * dismisses.
 */
package app.filter.dialog;

import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ChartListener;

import app.blockorder.BottomSheetShowListener;
import app.db.Block;
import app.diary.picker.FilterBlockAdapter;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;

import kr.co.brivitia.bokgi.R;

import java.util.ArrayList;

public class FilterDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
implements ChartListener {
    static final public int DEFAULT_MODE = 0;
    /**
     * bottomSheetDialog is filled in onCreateDialog; both button listeners pass it to onDismiss,
     * so they rely on onCreateDialog having run.
     */
    public Dialog bottomSheetDialog; public SharedPreferences prefs;
    public int selectedPosition;
    public int initialFilter;
    public ArrayList<Block> filters;
    // for callbacks
    public ChartListener filterListener;
    /**
     * Picks the "title_top_" colour for the buttons in light mode and is passed to the adapter.
     */
    public int colorIndex = 0; //default color index
    public FilterBlockAdapter adapter;

    // cancelling does nothing here
    @Override public void onCancel(DialogInterface dialog) {
    }

    /**
     * The close and save listeners call this directly with bottomSheetDialog rather than going
     * through dismiss().
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        // The show listener is installed before the dialog is returned, so it is in place when the
        // sheet first appears.
        bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(this, 2));
        return bottomSheetDialog;
    }

    // LayoutInflater() : It is used to instantiate a layout XML file into its corresponding
    // View objects.
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter, container, false);
        // Loaded before theming because both the darkMode flag and the lang setting below come
        // from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        //CLOSE BUTTON
        ImageButton btn = view.findViewById(R.id.close_btn);
        btn.setOnClickListener(new CloseClickListener(this));
        // Save button
        ImageButton btnsave = view.findViewById(R.id.save_btn);
        btnsave.setOnClickListener(new SaveClickListener(this));
        TextView title = view.findViewById(R.id.title);
        ConstraintLayout box = view.findViewById(R.id.block_filter_box);
        // Dark mode uses fixed colors, otherwise the selected theme color
        if (prefs.getBoolean("darkMode", false)) {
            box.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_bg_sub));
            btn.setColorFilter(ContextCompat.getColor(getContext(), R.color.dark_title_top));
            btnsave.setColorFilter(ContextCompat.getColor(getContext(), R.color.dark_title_top));
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
        } else {
            // default
            btn.setColorFilter(AppUtils.getColorId(getContext(), colorIndex, "title_top_"));
            btnsave.setColorFilter(AppUtils.getColorId(getContext(), colorIndex, "title_top_"));
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.textDark));
        }
        //set title in the selected language
        title.setText(LocaleUtils.getLocalizedString(getActivity(),
                R.string.filter_block, prefs.getString("lang","")));

        RecyclerView recyclerView =
                view.findViewById(R.id.filter_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false));

        int spacing = 20; // item spacing
        recyclerView.addItemDecoration(
                new SpacingItemDecoration(spacing));
        // Passing this as the ChartListener routes row selections back to onFilterSelected.
        adapter = new FilterBlockAdapter(filters,
                getContext(), this, colorIndex);
        // initialFilter marks the adapter and seeds selectedPosition until a selection
        // arrives, so saving without one reports initialFilter.
        adapter.selectedId = initialFilter;
        selectedPosition = initialFilter;
        recyclerView.setAdapter(adapter);
        // Initialize adapter with initialFilter and colorIndex
        return view;
    }

    // ChartListener callbacks
    @Override public void onFilterSelected(int position) {
        // notifyDataSetChanged rebinds every row, so the old highlight is cleared as the new one
        // is drawn; picking row 3 after row 1 leaves only row 3 marked and makes save report 3.
        adapter.selectedId = position;
        adapter.notifyDataSetChanged();
        selectedPosition = position;
    }

    /**
     * Ignored here; the result leaves this dialog only when save reports it through
     * filterListener.
     */
    @Override public void onFilterDeselected(int position) {
    }
}
