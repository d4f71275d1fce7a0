/*
 * Builds a two-button dialog from the dialog_ads layout, skinned and localized from default shared
 * preferences. The "skinIdx" value picks drawables whose names end in that index, and the "lang"
 * value picks the language for each label. The ads button notifies positiveListener and then
 * cancels the dialog, while the other button only cancels. For Korean, the description becomes a
 * span so part of it is drawn in another color; other languages get the plain localized string.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.support.AppUtils;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.R;

public class AdsDialog extends DialogFragment {
    /**
     * Must be set before the ads button is tapped, since its click calls this listener without a
     * null check; it receives a null dialog and which = 2.
     */
    public DialogInterface.OnClickListener positiveListener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction

        FragmentActivity m_Activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(m_Activity);

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_ads, null);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());

        int skinIdx = prefs.getInt("skinIdx", 0);

        Button btn1 = v.findViewById(R.id.btn_ads);

        // The (Activity) casts throw ClassCastException unless requireContext() returns an Activity.
        btn1.setText(LocaleUtils.getLocalizedString((Activity) requireContext(), R.string.reward_option2, prefs.getString("lang", "")));
        // getIdentifier returns 0 when no drawable has the name, for example "save_btn_3", and
        // setBackgroundResource(0) leaves the button without a background.
        int colorId = requireContext().getResources().getIdentifier("save_btn_" + skinIdx, "drawable", requireContext().getPackageName());
        btn1.setBackgroundResource(colorId);
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext()) ;
                // The listener runs before cancel, so it sees the dialog still showing.
                positiveListener.onClick(null, 2);
                getDialog().cancel();
            }
        });

        Button btn2 = v.findViewById(R.id.btn_plus);

        btn2.setText(LocaleUtils.getLocalizedString((Activity) requireContext(), R.string.cancel, prefs.getString("lang", "")));

        colorId = AppUtils.getColorId((Activity) requireContext(), skinIdx, "textDark_");
        btn2.setTextColor(colorId);

        colorId = requireContext().getResources().getIdentifier("card_view_normal_" + skinIdx, "drawable", requireContext().getPackageName());
        btn2.setBackgroundResource(colorId);
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
       TextView ll = v.findViewById(R.id.title);


        LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) requireContext(), R.string.goal_add_title, ll);


       TextView ll2 = v.findViewById(R.id.title_desc);
       // The stored language is compared with the literal "ko"; an absent key gives "" and takes
       // the else branch.
       if(prefs.getString("lang","").equals("ko")) {
            // 전체 텍스트 설정
            String fullText = LocaleUtils.getLocalizedString((Activity) requireContext(), R.string.goal_add_desc, prefs.getString("lang", ""));

            // SpannableStringBuilder 생성
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);

            // 색을 입힐 부분 설정
            int colorId1 = ContextCompat.getColor(requireContext(), R.color.radar_2);
            // The span starts at the first "플러스 서비스" and ends where the last "를 구매하세요" begins, so
            // only the phrase before that ending is colored. If either text is absent, indexOf
            // gives -1 and setSpan throws. EXCLUSIVE_INCLUSIVE lets text inserted at the span's
            // end take the color.
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(colorId1),
                    fullText.indexOf("플러스 서비스"), // 시작 인덱스
                    fullText.lastIndexOf("를 구매하세요"), // 끝 인덱스
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );

            // 텍스트 설정
            ll2.setText(spannableStringBuilder);
        }else{
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) requireContext(), R.string.goal_add_desc, ll2);
        }
        builder.setView(v);


        // Create the AlertDialog object and return it
        AlertDialog alertDialog = builder.create();
        // The transparent window background lets the layout's own drawables set the visible shape.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return alertDialog;
    }
}
