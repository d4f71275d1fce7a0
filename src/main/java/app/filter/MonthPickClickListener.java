package app.filter;

import android.view.View;
import android.widget.TextView;

import feedback.ClickFeedback;

public class MonthPickClickListener implements View.OnClickListener {

    public final FilterSheet fragment;

    public MonthPickClickListener(FilterSheet fragment) {
        this.fragment = fragment;
    }

    /** Makes a filter icon button select the value in its tag. */
    public static void attach(FilterSheet sheet, View button) {
        button.setOnClickListener(new MonthPickClickListener(sheet));
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        // The view's tag must be an Integer, otherwise the cast throws.
        fragment.selectedIconId = (int) v.getTag();
        TextView temp = fragment.filterText;
        int picked = fragment.selectedIconId;
        int curIdx = 0;
        //선택한 값으로 입력 글자 조정
        for (int value : fragment.iconId) {
            if (picked == value) {
                break;
            }
            curIdx++;
        }
        // Relies on picked appearing in iconId, with name in the same order, so index i of
        // iconId matches name i.
        temp.setText(fragment.name.get(curIdx));
        fragment.refreshPage();
    }
}
