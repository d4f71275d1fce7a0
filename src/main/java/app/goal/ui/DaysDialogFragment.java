/*
 * Shows a bottom sheet for choosing when a goal repeats: either a set of weekdays (entry type "D")
 * or a single numbered choice from 1 to 7, both shown on the same seven check rows. onCreateView
 * binds every row and menu view to fields and hands the fragment itself to the toggle, mode-switch
 * and save listeners. It then paints the sheet with updateCheckIcons, updateColors and
 * updateLabels, each of which branches on entry.type. The caller must set entry before the view is
 * created, and also colorIndex when dark mode is off; dayChecked holds the weekday ticks for days
 * mode.
 */
package app.goal.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.blockorder.DialogSheetSizer;
import app.db.DiaryEntry2;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import callbacks.ColorCallback;
import dialog.DialogUtils;
import kr.co.brivitia.bokgi.R;
import androidx.core.content.ContextCompat;

/**
 * State lives in public fields that the listener objects built with this fragment can reach.
 */
public class DaysDialogFragment extends BottomSheetDialogFragment {

    // 내용을 담을 저장노트
    public DiaryEntry2 entry;
    /**
     * Default shared preferences, read for "darkMode" in updateColors and for "lang" in
     * updateLabels. It is set in onCreateView, so neither method works before then.
     */
    public SharedPreferences prefs;
    /**
     * Palette number spliced into light-mode resource names: with colorIndex 2, updateColors asks
     * for item_bg_outline_2, save_btn_2 and item_bg_on_2. It is ignored while dark mode is on.
     */
    public int 
        colorIndex = -1;
    /**
     * These and the view fields below stay null until onCreateView binds them, so the update
     * methods need the view to exist first.
     */
    public LinearLayout bgBox, switchLayout;
    public ImageButton
        checkButton1, checkButton2, checkButton3, 
        checkButton4, checkButton5, checkButton6, checkButton7;  
    public TextView
        daysMenu, weekMenu, 
        checkText1, checkText2, checkText3, 
        checkText4, checkText5, checkText6, checkText7;
    public AppCompatButton saveButton;
    /**
     * Weekday ticks, index 0 for Monday through 6 for Sunday. updateCheckIcons rewrites them only
     * in days mode; otherwise they keep their earlier values, which are all true at the start.
     */
    public boolean[] dayChecked = { true, true, true, true, true, true, true };
    public ColorCallback dataHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the dialog adds the returned view to the
        // sheet itself.
        View view = inflater.inflate(R.layout.dialog_days, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        bgBox = view.findViewById(R.id.bg_box);
        switchLayout = view.findViewById(R.id.menu_switch);
        // The whole menu_switch container takes the days/week toggle. Its listener gets this
        // fragment, as do the save and day listeners below.
        switchLayout.setOnClickListener(new RepeatModeListener(this));
        daysMenu = view.findViewById(R.id.menu_days);
        weekMenu = view.findViewById(R.id.menu_week);
        saveButton = view.findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new SaveClickListener(this));
        checkButton1 = view.findViewById(R.id.check_btn_1);
        checkButton2 = view.findViewById(R.id.check_btn_2);
        checkButton3 = view.findViewById(R.id.check_btn_3);
        checkButton4 = view.findViewById(R.id.check_btn_4);
        checkButton5 = view.findViewById(R.id.check_btn_5);
        checkButton6 = view.findViewById(R.id.check_btn_6);
        checkButton7 = view.findViewById(R.id.check_btn_7);
        checkText1 = view.findViewById(R.id.check_text_1);
        checkText2 = view.findViewById(R.id.check_text_2);
        checkText3 = view.findViewById(R.id.check_text_3);
        checkText4 = view.findViewById(R.id.check_text_4);
        checkText5 = view.findViewById(R.id.check_text_5);
        checkText6 = view.findViewById(R.id.check_text_6);
        checkText7 = view.findViewById(R.id.check_text_7);
        
        // 각각의 요일 버튼 클릭 이벤트
        view.findViewById(R.id.check_1).setOnClickListener(new DayToggleListener(this, 1));
        // Each row's container check_N gets its own listener, with N running from 1 to 7 in layout
        // order. Each N is one higher than the matching dayChecked index.
        view.findViewById(R.id.check_2).setOnClickListener(new DayToggleListener(this, 2));
        view.findViewById(R.id.check_3).setOnClickListener(new DayToggleListener(this, 3));
        view.findViewById(R.id.check_4).setOnClickListener(new DayToggleListener(this, 4));
        view.findViewById(R.id.check_5).setOnClickListener(new DayToggleListener(this, 5));
        view.findViewById(R.id.check_6).setOnClickListener(new DayToggleListener(this, 6));
        view.findViewById(R.id.check_7).setOnClickListener(new DayToggleListener(this, 7));

        // These calls run last because all three read the views bound above, as well as prefs and
        // entry. entry must already be set, or entry.type throws.
        updateCheckIcons();
        updateColors();
        updateLabels();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sizer, built with this fragment and 1, runs when the dialog is shown, after
        // onCreateView has built the content.
        dialog.setOnShowListener(new DialogSheetSizer(this, 1));
        return dialog;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only forwards to the base class; nothing extra happens on dismiss.
        super.onDismiss(dialog);
    }
    
    // 요일 선택 상태 업데이트
    public final void updateCheckIcons() {
        // In days mode, entry.days is matched by substring. For example, "Mon,Wed" ticks rows 1
        // and 3, clears the other rows, and leaves dayChecked as
        // true,false,true,false,false,false,false. Any text containing a day's abbreviation
        // counts, whatever the separator.
        if (entry.type.equals("D")) {
            
            // 월
            if (entry.days.contains("Mon")) {
                DialogUtils.setIcon(this, 
                        getResources(), "check", "mipmap", checkButton1); dayChecked[0] = true;
            }
            else {
                DialogUtils.setIcon(this, 
                        getResources(), "empty", "mipmap", checkButton1); dayChecked[0] = false;
            }
            
            // 화
            if (entry.days.contains("Tue")) {
                DialogUtils.setIcon(this, 
                        getResources(), "check", "mipmap", checkButton2); dayChecked[1] = true;
            }
            else {
                DialogUtils.setIcon(this, 
                        getResources(), "empty", "mipmap", checkButton2); dayChecked[1] = false;
            }
            
            // 수
            if (entry.days.contains("Wed")) {
                DialogUtils.setIcon(this, 
                        getResources(), "check", "mipmap", checkButton3); dayChecked[2] = true;
            }
            else {
                DialogUtils.setIcon(this, 
                        getResources(), "empty", "mipmap", checkButton3); dayChecked[2] = false;
            }
            
            // 목
            if (entry.days.contains("Thu")) {
                DialogUtils.setIcon(this, 
                        getResources(), "check", "mipmap", checkButton4); dayChecked[3] = true;
            }
            else {
                DialogUtils.setIcon(this, 
                        getResources(), "empty", "mipmap", checkButton4); dayChecked[3] = false;
            }
            
            // 금
            if (entry.days.contains("Fri")) {
                DialogUtils.setIcon(this, 
                        getResources(), "check", "mipmap", checkButton5); dayChecked[4] = true;
            }
            else {
                DialogUtils.setIcon(this, 
                        getResources(), "empty", "mipmap", checkButton5); dayChecked[4] = false;
            }
            
            // 토
            if (entry.days.contains("Sat")) {
                DialogUtils.setIcon(this, 
                        getResources(), "check", "mipmap", checkButton6); dayChecked[5] = true;
            }
            else {
                DialogUtils.setIcon(this, 
                        getResources(), "empty", "mipmap", checkButton6); dayChecked[5] = false;
            }
            
            // 일
            if (entry.days.contains("Sun")) {
                DialogUtils.setIcon(this, 
                        getResources(), "check", "mipmap", checkButton7); dayChecked[6] = true;
            }
            else {
                DialogUtils.setIcon(this, 
                        getResources(), "empty", "mipmap", checkButton7); dayChecked[6] = false;
            }
            
        }
        else {
            // In other modes entry.days holds one digit. Every row is cleared first and then only
            // the matching row is ticked, so "3" ticks checkButton3. dayChecked is not touched in
            // this branch.
            DialogUtils.setIcon(this, 
                    getResources(), "empty", "mipmap", checkButton1);
            DialogUtils.setIcon(this, 
                    getResources(), "empty", "mipmap", checkButton2);
            DialogUtils.setIcon(this, 
                    getResources(), "empty", "mipmap", checkButton3);
            DialogUtils.setIcon(this, 
                    getResources(), "empty", "mipmap", checkButton4);
            DialogUtils.setIcon(this, 
                    getResources(), "empty", "mipmap", checkButton5);
            DialogUtils.setIcon(this, 
                    getResources(), "empty", "mipmap", checkButton6);
            DialogUtils.setIcon(this, 
                    getResources(), "empty", "mipmap", checkButton7);
            
            ImageButton temp = null;
            switch(entry.days) {
                case "1" : temp = checkButton1; break;
                case "2" : temp = checkButton2; break;
                case "3" : temp = checkButton3; break;
                case "4" : temp = checkButton4; break;
                case "5" : temp = checkButton5; break;
                case "6" : temp = checkButton6; break;
                case "7" : temp = checkButton7; break;
                // Any value other than "1" to "7", including an empty string, returns here with
                // all rows left empty, so the final setIcon never gets a null button.
                default : return;
            }
            DialogUtils.setIcon(this, 
                    getResources(), "check", "mipmap", temp);
        }
    }

    /**
     * Repaints the sheet for the current theme. Dark mode uses fixed dark colors and drawables,
     * while light mode builds resource names from colorIndex. In both themes, the selected menu
     * gets an "on" background and the other gets item_bg_off, chosen by entry.type, so this must
     * run again after the type changes.
     */
    public final void updateColors() {
        // A missing darkMode key counts as light mode.
        if (prefs.getBoolean("darkMode", false)) {

            bgBox.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_bg));
            // Drawables are looked up by name at run time with getIdentifier, which yields 0 when
            // no resource has that name.
            switchLayout.setBackgroundResource(
                    getResources().getIdentifier(
                    "dark_item_bg_outline", "drawable", getContext().getPackageName()));
            daysMenu.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            weekMenu.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            // Dark mode reuses save_btn_0 and the title_top_0 tint for the save button and check
            // icons instead of dark-specific ones.
            saveButton.setBackgroundResource(
                    getResources().getIdentifier(
                    "save_btn_0", "drawable", getContext().getPackageName()));
            checkButton1.setColorFilter(ContextCompat.getColor(getContext(), R.color.title_top_0));
            checkButton2.setColorFilter(ContextCompat.getColor(getContext(), R.color.title_top_0));
            checkButton3.setColorFilter(ContextCompat.getColor(getContext(), R.color.title_top_0));
            checkButton4.setColorFilter(ContextCompat.getColor(getContext(), R.color.title_top_0));
            checkButton5.setColorFilter(ContextCompat.getColor(getContext(), R.color.title_top_0));
            checkButton6.setColorFilter(ContextCompat.getColor(getContext(), R.color.title_top_0));
            checkButton7.setColorFilter(ContextCompat.getColor(getContext(), R.color.title_top_0));
            checkText1.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            checkText2.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            checkText3.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            checkText4.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            checkText5.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            checkText6.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            checkText7.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            
            // Days mode highlights the days menu; any other type highlights the week menu.
            if (entry.type.equals("D")) {
                daysMenu.setBackgroundResource(
                        getResources().getIdentifier(
                        "dark_item_bg_on", "drawable", getContext().getPackageName()));
                weekMenu.setBackgroundResource(
                        getResources().getIdentifier(
                        "item_bg_off", "drawable", getContext().getPackageName()));
            }
            
            else {
                
                daysMenu.setBackgroundResource(
                        getResources().getIdentifier(
                        "item_bg_off", "drawable", getContext().getPackageName()));
                weekMenu.setBackgroundResource(
                        getResources().getIdentifier(
                        "dark_item_bg_on", "drawable", getContext().getPackageName()));
            }            
        }
        else {
            // Light mode asks AppUtils.getColorId for each color, passing colorIndex and a prefix
            // such as "bg_", "textDark2_", "title_top_" or "textDark_".
            bgBox.setBackgroundColor(AppUtils.getColorId(getContext(), colorIndex, "bg_"));
            switchLayout.setBackgroundResource(
                    getResources().getIdentifier(
                    "item_bg_outline_" + colorIndex, "drawable", getContext().getPackageName()));
            daysMenu.setTextColor(AppUtils.getColorId(getContext(), colorIndex, "textDark2_"));
            weekMenu.setTextColor(AppUtils.getColorId(getContext(), colorIndex, "textDark2_"));
            // With colorIndex 0 this resolves the same save_btn_0 drawable that dark mode uses.
            saveButton.setBackgroundResource(
                    getResources().getIdentifier(
                    "save_btn_" + colorIndex, "drawable", getContext().getPackageName()));
            checkButton1.setColorFilter(AppUtils.getColorId(getContext(), colorIndex, "title_top_"));
            checkButton2.setColorFilter(AppUtils.getColorId(getContext(), colorIndex, "title_top_"));
            checkButton3.setColorFilter(AppUtils.getColorId(getContext(), colorIndex, "title_top_"));
            checkButton4.setColorFilter(AppUtils.getColorId(getContext(), colorIndex, "title_top_"));
            checkButton5.setColorFilter(AppUtils.getColorId(getContext(), colorIndex, "title_top_"));
            checkButton6.setColorFilter(AppUtils.getColorId(getContext(), colorIndex, "title_top_"));
            checkButton7.setColorFilter(AppUtils.getColorId(getContext(), colorIndex, "title_top_"));
            checkText1.setTextColor(AppUtils.getColorId(getContext(), colorIndex, "textDark_"));
            checkText2.setTextColor(AppUtils.getColorId(getContext(), colorIndex, "textDark_"));
            checkText3.setTextColor(AppUtils.getColorId(getContext(), colorIndex, "textDark_"));
            checkText4.setTextColor(AppUtils.getColorId(getContext(), colorIndex, "textDark_"));
            checkText5.setTextColor(AppUtils.getColorId(getContext(), colorIndex, "textDark_"));
            checkText6.setTextColor(AppUtils.getColorId(getContext(), colorIndex, "textDark_"));
            checkText7.setTextColor(AppUtils.getColorId(getContext(), colorIndex, "textDark_"));
            
            // Same highlight rule as in dark mode, but the selected menu uses item_bg_on_ followed
            // by the palette number.
            if (entry.type.equals("D")) {
                daysMenu.setBackgroundResource(
                        getResources().getIdentifier(
                        "item_bg_on_" + colorIndex, "drawable", getContext().getPackageName()));
                weekMenu.setBackgroundResource(
                        getResources().getIdentifier(
                        "item_bg_off", "drawable", getContext().getPackageName()));
            }
            
            else {
                
                daysMenu.setBackgroundResource(
                        getResources().getIdentifier(
                        "item_bg_off", "drawable", getContext().getPackageName()));
                weekMenu.setBackgroundResource(
                        getResources().getIdentifier(
                        "item_bg_on_" + colorIndex, "drawable", getContext().getPackageName()));
            }
        }
    }
    
    /**
     * Fills every label in the language stored under "lang", with an empty code when the key is
     * missing. getContext() is cast to Activity, so the fragment must be hosted by an Activity or
     * the cast throws.
     */
    public final void updateLabels() {
        LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_day, daysMenu);
        
        LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_week, weekMenu);
        
        // Unlike the other labels, the save caption is fetched as a string and set on the button
        // here, reading "lang" the same way.
        saveButton.setText(LocaleUtils.getLocalizedString((Activity) getContext(), 
                R.string.wheel_save, prefs.getString("lang", "")));
        
        // Row captions follow the mode: fre_day_1 to 7 in days mode, fre_week_1 to 7 otherwise.
        // Switching modes therefore needs this method run again, along with the other two update
        // methods.
        if (entry.type.equals("D")) {
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_day_1, checkText1);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_day_2, checkText2);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_day_3, checkText3);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_day_4, checkText4);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_day_5, checkText5);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_day_6, checkText6);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_day_7, checkText7);
        }
        else {
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_week_1, checkText1);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_week_2, checkText2);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_week_3, checkText3);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_week_4, checkText4);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_week_5, checkText5);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_week_6, checkText6);
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.fre_week_7, checkText7);
        }
    }
    /**
     * Cancelling needs no handling here, and the base onCancel is not called.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
