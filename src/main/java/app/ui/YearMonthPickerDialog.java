/*
 * Lets the user pick a year and a month with two NumberPickers and reports them through
 * dateSetListener. calendar supplies the initial values and skinIdx the confirm button's drawable.
 * Both are read in onCreateDialog, so callers set them before the dialog is shown. Labels follow
 * the stored "lang", and the box and button drawables switch on the "darkMode" preference.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import feedback.ClickFeedback;

import java.util.Calendar;

import kr.co.brivitia.bokgi.R;

public class YearMonthPickerDialog extends DialogFragment {
    /**
     * Defaults to the current date at construction; only its year and month are read.
     */
    public Calendar calendar;

    /**
     * Must be set before confirm is tapped, because the click calls it without a null check.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;

    public Button confirmButton;
    public Button cancelButton;

    /**
     * Unlike the other dialogs here, the skin index is not read from preferences; it stays 0
     * unless a caller assigns it.
     */
    public int skinIdx = 0;
    public YearMonthPickerDialog() {
        super();
        calendar = Calendar.getInstance();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a custom dialog with year and month pickers
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.year_month_picker, null);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        confirmButton = v.findViewById(R.id.btn_confirm);

        cancelButton = v.findViewById(R.id.btn_cancel);
        // The (Activity) casts need the hosting context to be an Activity.
        LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.cancel, cancelButton);

        LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.move, confirmButton);

        final NumberPicker monthPicker = v.findViewById(R.id.picker_month);
        final NumberPicker yearPicker = v.findViewById(R.id.picker_year);
        LinearLayout ll =v.findViewById(R.id.year_month_box);
        boolean darkMode = prefs.getBoolean("darkMode", false);



        if( darkMode){
            int colorId = getResources().getIdentifier("dark_dialog_box", "drawable", getContext().getPackageName());
            ll.setBackgroundResource(colorId);
            // In dark mode the confirm button uses "save_btn_0" whatever skinIdx holds.
            colorId = getContext().getResources().getIdentifier("save_btn_" + 0, "drawable", getContext().getPackageName());
            confirmButton.setBackgroundResource(colorId);

        }else{
            int colorId = getResources().getIdentifier("dialog_box", "drawable", getContext().getPackageName());
            ll.setBackgroundResource(colorId);
            colorId = getContext().getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getContext().getPackageName());
            confirmButton.setBackgroundResource(colorId);
        }

        // Set listeners for OK and Cancel buttons

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handle cancel button click
                getDialog().cancel();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext()) ;
                // Handle OK button click
                dateSetListener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);

                getDialog().cancel();
            }
        });

        // Initialize the NumberPickers with the current year and month
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar months run 0–11, so January (0) shows as 1.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);

        int currentYear =  calendar.get(Calendar.YEAR);
        // Bounds are set before setValue so the value falls inside the picker's range; years run
        // 1980 to 2099.
        yearPicker.setMinValue(1980);
        yearPicker.setMaxValue(2099);
        yearPicker.setValue(currentYear);


        builder.setView(v);
        // Create the AlertDialog object and return it
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return alertDialog;
    }

}
