/*
 * Shows FAQ entries as cards with a title, a collapsible description and an arrow button, coloured
 * by the "darkMode" preference or, in light mode, by the skin index. A tap on a row does not
 * change this adapter's own list: the view holder casts host to ResultCallback, treats its target
 * as FaqActivity, flips expanded on activity.faqItems and refreshes activity.adapter. A tap is
 * therefore visible only when activity.faqItems is the list this adapter holds and
 * activity.adapter is this adapter. The host must also be assigned before the first view holder is
 * created.
 */
package kr.co.brivitia.bokgi.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ResultCallback;
import app.settings.FaqItem;
import app.support.AppUtils;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SharedPreferences prefs;
    public ArrayList<FaqItem> items = null;
    public Context context;
    public int skinIdx;

    // faq_item.xml 을 inflate 하여 ViewHolder 를 생성함
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.faq_item, parent, false);

        // The host is captured when the holder is created, so a holder made before host was
        // assigned keeps the old value for as long as it is recycled.
        return new FaqViewHolder(view, this.host);
    }

    // 생성자에서 데이터 리스트 객체를 전달받음
    public FaqAdapter(ArrayList<FaqItem> list, Context context, int skinIdx) {
        this.items = list;
        this.context = context;
        // The preferences object is taken once here, but "darkMode" is read again on every bind,
        // so a theme change shows after the rows are rebound.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.skinIdx = skinIdx;
    }

    // onCreateViewHolder() 에서 생성된 ViewHolder 에 실제 값을 넣어 줌
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        FaqViewHolder holder = (FaqViewHolder) h;
        holder.titleView.setText(items.get(position).title);
        holder.descView.setText(items.get(position).desc);
        // Each branch sets every themed property (icon tint, both text colours, background), so a
        // recycled holder never keeps colours from the other theme.
        if(prefs.getBoolean("darkMode", false)) {
            // dark mode is enable
            holder.toggleButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            holder.descView.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));

            // The card background is looked up by drawable name at run time rather than by a
            // compiled R id.
            holder.faqBox.setBackgroundResource(context.getResources()
                    .getIdentifier("dark_card_view_normal", "drawable", context.getPackageName()));
        }
        else {
            // dark mode is disable
            holder.toggleButton.setColorFilter(AppUtils.getColorId(context, skinIdx, "title_top_"));
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            holder.descView.setTextColor(ContextCompat.getColor(context, R.color.textDark));

            holder.faqBox.setBackgroundResource(context.getResources()
                    .getIdentifier("card_view_normal", "drawable", context.getPackageName()));
        }

        // The expanded flag drives both the description's visibility and the arrow icon; GONE also
        // removes the description's space, so a collapsed card shrinks to its title.
        if(items.get(position).expanded){
            holder.descView.setVisibility(View.VISIBLE);
            holder.toggleButton.setImageResource(R.mipmap.toggle_up);
        }
        else {
            holder.descView.setVisibility(View.GONE);
            holder.toggleButton.setImageResource(R.mipmap.toggle_down);
        }
    }

    // 호스트 액티비티 연결 변수
    public FaqHost host;

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 호스트 액티비티 인터페이스 선언
    public interface FaqHost {

    }

    // 커스텀 뷰홀더
    // item layout 에 존재하는 위젯들을 바인딩 합니다.
    public class FaqViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout faqBox;
        public TextView titleView;
        public TextView descView;
        public ImageButton toggleButton;

        public FaqViewHolder(View itemView, final FaqHost host) {
            super(itemView) ;

            // 뷰 객체에 대한 참조. (hold strong reference)
            faqBox = itemView.findViewById(R.id.faq_box);
            titleView = itemView.findViewById(R.id.faq_title) ;
            descView = itemView.findViewById(R.id.faq_desc) ;
            toggleButton = itemView.findViewById(R.id.faq_btn);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the adapter's data is being changed, and
                    // taps in that state are ignored.
                    int pos = getBindingAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        FaqActivity activity = (FaqActivity) ((ResultCallback) host).target;

                        //클릭 이펙트 처리
                        ClickFeedback.perform(activity.getBaseContext());

                        // The flag is flipped on the activity's list, and then a full refresh
                        // rebinds every row, which redraws the visibility and the arrow.
                        activity.faqItems.get(pos).expanded = !activity.faqItems.get(pos).expanded;
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
