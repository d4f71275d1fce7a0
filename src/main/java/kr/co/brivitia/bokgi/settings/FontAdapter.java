/*
 * Lists the selectable fonts, drawing each row's name in its own typeface and size and marking the
 * chosen font with a check icon. The row position doubles as the font index for both the size
 * string and the typeface, so the list order must follow the font indices. A tap goes through the
 * FontSelectListener host: it sets the activity's getFontIdx, calls buildFontItems, swaps this
 * adapter's items for activity.aFIList, refreshes the list and calls applyPreview. prefs is first
 * assigned in onCreateViewHolder, which RecyclerView always runs before a holder is bound.
 */
package kr.co.brivitia.bokgi.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.FontItem;
import app.support.AppUtils;
import app.ui.FontLoader;
import cache.FontSelectListener;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SharedPreferences prefs;
    public ArrayList<FontItem> items = null;
    public Context context;

    // 생성자에서 데이터 리스트 객체를 전달받음
    public FontAdapter(ArrayList<FontItem> list, Context context) {
        // The list is held by reference, and a tap later replaces it with the activity's aFIList.
        items = list;
        this.context = context;//전달 받은 context 저장

    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item, but onCreateViewHolder ignores it and always inflates
        // font_item.
        return items.get(position).viewType;
    }

    // item layout 에 존재하는 위젯들을 바인딩 합니다.
    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView supportView;
        public ImageButton checkButton;

        public FontViewHolder(View itemView, final FontHost host) {
            super(itemView) ;

            // 뷰 객체에 대한 참조. (hold strong reference)
            titleView = itemView.findViewById(R.id.font_title) ;
            supportView = itemView.findViewById(R.id.font_support) ;
            checkButton = itemView.findViewById(R.id.font_check) ;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        // The host must be a FontSelectListener whose target is a FontActivity and
                        // whose adapter is a FontAdapter; anything else makes the tap throw
                        // ClassCastException.
                        FontSelectListener mItemClickFontSelectListener = (FontSelectListener) host;

                        FontActivity activity = (FontActivity) mItemClickFontSelectListener.target;
                        FontAdapter adapter = (FontAdapter) mItemClickFontSelectListener.adapter;

                        //클릭 이펙트 처리
                        ClickFeedback.perform(activity.getBaseContext());

                        // The order matters here: the index is set before the list is rebuilt, the
                        // adapter takes the new list before it is notified, and the preview is
                        // applied last.
                        activity.getFontIdx = pos;
                        activity.buildFontItems();

                        adapter.items = activity.aFIList;
                        adapter.notifyDataSetChanged();

                        activity.applyPreview();
                    }

                }
            });
        }
    }

    // FontHost 호스트 액티비티 연결 변수
    public FontHost host;
    // 호스트 액티비티 인터페이스 선언
    public interface FontHost {

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.font_item, parent, false);
        // Each created holder re-reads the same default preferences, which keeps prefs non-null by
        // the time onBindViewHolder runs.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        return new FontAdapter.FontViewHolder(view, this.host);
    }

    // onCreateViewHolder() 에서 생성된 ViewHolder 에 실제 값을 넣어 줌
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FontViewHolder) {
            FontViewHolder fontHolder = (FontViewHolder) holder;
            fontHolder.titleView.setText(items.get(position).title);
            fontHolder.supportView.setText(items.get(position).support);
            // The size string is chosen by position through AppUtils.getStringRes with the
            // "font_size_" prefix and is parsed as a float in dp; a non-numeric string makes
            // Float.valueOf throw NumberFormatException.
            float fontSize = Float.valueOf(context.getString(
                    AppUtils.getStringRes("font_size_", position)));
            fontHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            fontHolder.titleView.setTypeface(FontLoader.loadTypeface(context, position));//가변 폰트 적용
            // Both branches set all three colours, so recycled rows always match the current
            // "darkMode" value.
            if(prefs.getBoolean("darkMode", false)){
                // dark mode is enable
                fontHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                fontHolder.supportView.setTextColor(ContextCompat.getColor(context, R.color.dark_textLight));
                fontHolder.checkButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            } else {
                fontHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                fontHolder.supportView.setTextColor(ContextCompat.getColor(context, R.color.textLight));
                fontHolder.checkButton.setColorFilter(ContextCompat.getColor(context, R.color.black));
            }

            // Only the item's checked flag decides between the check icon and the empty icon.
            boolean isChecked = items.get(position).checked;
            fontHolder.checkButton.setImageResource(isChecked ? R.mipmap.check : R.mipmap.empty);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
