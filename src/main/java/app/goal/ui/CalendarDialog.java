/*
 * Shows a bottom sheet with a title, a CalendarView and a select button, and passes the picked
 * date back through dateCallback. The caller sets colorIndex, diaryMode and dateCallback before
 * the view is built, because onCreateView reads them to color and word the sheet. Day taps store
 * the date in selectedDate. CalendarSelectListener reads that field when the button is pressed,
 * dismisses the sheet and calls the callback.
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
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.filter.SheetSizeListener;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import callback.DateCallback;
import androidx.core.content.ContextCompat;
import org.threeten.bp.LocalDate;
import kr.co.brivitia.bokgi.R;

/**
 *
 * 캘린더 다이얼로그 : 맨위 제목, 캘린더 뷰, 확인 버튼
 *
 *
 */

public class CalendarDialog extends BottomSheetDialogFragment {
    /**
     * Stays null until the user changes the calendar's day; the select listener then uses today's
     * date instead.
     */
    public LocalDate selectedDate;
    public CalendarView calendarView;
    public DateCallback dateCallback ;
    /**
     * Read only when dark mode is off, to choose the title color and the button drawable, so it
     * must be set before onCreateView runs.
     */
    public int colorIndex = -1 ;
    public boolean diaryMode = false ;
    public TextView titleView;
    public AppCompatButton selectButton ;
    public SharedPreferences prefs ;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_cal, container, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext()) ;
        titleView = v.findViewById(R.id.title) ;
        calendarView = v.findViewById(R.id.calendar);
        // Values follow java.util.Calendar: 2 starts weeks on Monday when the dayStart preference
        // is true, otherwise 1 starts them on Sunday.
        calendarView.setFirstDayOfWeek((prefs.getBoolean("dayStart",false))?2:1);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                                                 @Override
                                                 public void onSelectedDayChange(CalendarView v, int year, int month, int dayOfMonth) {
                                                     // CalendarView months are zero-based and LocalDate
                                                     // months are one-based, so month 0 becomes LocalDate
                                                     // month 1, January.
                                                     selectedDate = LocalDate.of(year ,month+1, dayOfMonth);
                                                 }
                                             }
        );
        selectButton = v.findViewById(R.id.sel_btn) ;
        selectButton.setOnClickListener(new CalendarSelectListener(this)) ;
        //색변경. - 제목 글자 색상, 버튼 배경 변경 (dark mode 체크)
        if(prefs.getBoolean("darkMode",false)) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.title_top_0));
            // In dark mode colorIndex is ignored and palette 0 is used for both the title and the
            // button.
            selectButton.setBackgroundResource(getResources().getIdentifier("save_btn_" + 0, "drawable", getContext().getPackageName())) ;
        }
        else {
            titleView.setTextColor(AppUtils.getColorId(getContext(),colorIndex,"title_top_")) ;
            // The drawable is looked up by building its name, so colorIndex 3 resolves save_btn_3.
            selectButton.setBackgroundResource(getResources().getIdentifier("save_btn_" + colorIndex, "drawable", getContext().getPackageName())) ;
        }
        // The cast needs the host context to be an Activity; diaryMode only chooses which
        // description string the title shows.
        if(diaryMode) LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.diary_cal_desc, titleView);
        else
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.goal_cal_desc, titleView);
        //button text
        String lang = prefs.getString("lang", "") ;
        selectButton.setText(LocaleUtils.getLocalizedString((Activity)getContext(),R.string.move,lang)) ;

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dlgInter){
        super.onDismiss(dlgInter) ;
    }
    @Override
    public void onCancel(DialogInterface cancelInterface){
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dlg = super.onCreateDialog(savedInstanceState);
        // The show listener goes on the Dialog object built here, which onCreateView cannot reach.
        dlg.setOnShowListener(new SheetSizeListener(this, 1)) ;
        return dlg;
    }
}
