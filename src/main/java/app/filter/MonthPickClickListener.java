package app.filter;

import android.view.View;
import android.widget.TextView;

import feedback.ClickFeedback;

public class MonthPickClickListener implements View.OnClickListener {

    public final FilterSheet fragment;

    public MonthPickClickListener(FilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.play(v.getContext());
        // The view's tag must be an Integer, otherwise the cast throws.
        fragment.selectedValue = (int) v.getTag();
        TextView temp = fragment.selectedText;
        int picked = fragment.selectedValue;
        int curIdx = 0;
        //선택한 값으로 입력 글자 조정
        for (int value : fragment.values) {
            if (picked == value) {
                break;
            }
            curIdx++;
        }
        // Relies on picked appearing in values, with labels in the same order, so index i of
        // values matches label i.
        temp.setText(fragment.labels.get(curIdx));
        fragment.refresh();
    }
}
