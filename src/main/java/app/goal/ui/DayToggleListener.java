package app.goal.ui;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import feedback.ClickFeedback;

public class DayToggleListener implements View.OnClickListener {

    public final DaysDialogFragment dialog;
    /**
     * 1-based, so dayChecked[dayIndex - 1] needs a value from 1 to 7.
     */
    public final int dayIndex ;

    public DayToggleListener(final DaysDialogFragment dialog, final int index) {
        this.dialog = dialog;
        dayIndex = index ;
    }

    @Override
    public void onClick(final View button) {
        ClickFeedback.perform(button.getContext()) ;
        // In "D" mode the tapped day is flipped and days is rebuilt from all seven flags in
        // Mon to Sun order, whatever the tap order. For example, Thu and Mon checked gives
        // "Mon,Thu".
        if (dialog.entry.type.equals("D")) {
            ArrayList<String> freList = new ArrayList<>() ;
            if (dialog.dayChecked[dayIndex - 1]) dialog.dayChecked[dayIndex - 1] = false;
            else dialog.dayChecked[dayIndex - 1] = true;
            if (dialog.dayChecked[0]) freList.add("Mon") ;
            if (dialog.dayChecked[1]) freList.add("Tue") ;
            if (dialog.dayChecked[2]) freList.add("Wed") ;
            if (dialog.dayChecked[3]) freList.add("Thu") ;
            if (dialog.dayChecked[4]) freList.add("Fri") ;
            if (dialog.dayChecked[5]) freList.add("Sat") ;
            if (dialog.dayChecked[6]) freList.add("Sun") ;
            // Unchecking every day leaves days as "".
            String fres = "";
            for(int i = 0 ; i < freList.size() ; i++){
                String tempstr = "";
                if(i != 0){
                    tempstr = fres + ",";
                }
                else tempstr = "";
                tempstr = tempstr + freList.get(i);
                fres = tempstr;
            }
            dialog.entry.days = fres ;
            Log.d("","freList======>" + freList.size() + " / " + dialog.entry.days);
        }
        else{
            // Other modes replace the value with the tapped index alone. For example, 3 gives "3".
            dialog.entry.days = "" + dayIndex;
        }
        dialog.updateColors();
        dialog.updateLabels();
        dialog.updateCheckIcons();
    }
}
