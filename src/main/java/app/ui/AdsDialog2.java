/*
 * Builds a themed two-button dialog from R.layout.dialog_ads. Its labels, title and description
 * come from LocaleUtils in the language stored under the "lang" preference. Its backgrounds and
 * text color are chosen by the integer "skinIdx" preference. The ads button reports the choice to
 * the caller through onOptionClickListener with which set to 2 and then cancels the dialog, while
 * the cancel button only cancels it. For Korean, part of the description is colored with radar_2.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.R;

import app.support.AppUtils;

public class AdsDialog2 extends DialogFragment {

    /**
     * The caller must set this before the ads button is tapped. That button calls it with a null
     * dialog argument and which 2, so a listener left null makes the tap throw a
     * NullPointerException.
     */
    public DialogInterface.OnClickListener onOptionClickListener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_ads, null);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // The skin index defaults to 0 and is spliced into drawable names below, so skin 3 gives
        // "save_btn_3" and "card_view_normal_3".
        int skinIndex = prefs.getInt("skinIdx", 0);


        Button btn_ads = view.findViewById(R.id.btn_ads);
        String localizedString = LocaleUtils.getLocalizedString(
                (Activity) requireContext(),
                R.string.reward_option2,
                prefs.getString("lang", "")
        );
        btn_ads.setText(localizedString);

        // getIdentifier resolves the drawable by name at run time. A name with no matching
        // drawable yields 0, and setBackgroundResource(0) clears the background instead of
        // failing.
        btn_ads.setBackgroundResource(  requireContext().getResources().getIdentifier("save_btn_" + skinIndex, "drawable", requireContext().getPackageName()));

        btn_ads.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());
                // The listener is called before cancel, so the dialog is still showing when the
                // caller handles option 2.
                onOptionClickListener.onClick(null,2);
                AdsDialog2.this.getDialog().cancel();
            }
        });


        Button btn_plus = view.findViewById(R.id.btn_plus);
        String localizedStringCancel = LocaleUtils.getLocalizedString(
                (Activity) requireContext(),
                R.string.cancel,
                prefs.getString("lang", "")
        );
        btn_plus.setText(localizedStringCancel);
        // The result goes straight to setTextColor, so getColorId's return is used as a color
        // value picked by the "textDark_" prefix and the skin index.
        int colorId =AppUtils.getColorId((Activity) requireContext(), skinIndex, "textDark_");
        btn_plus.setTextColor(colorId);
        btn_plus.setBackgroundResource(requireContext().getResources().getIdentifier( "card_view_normal_" + skinIndex, "drawable", requireContext().getPackageName()));
        btn_plus.setOnClickListener(v -> getDialog().cancel());


        TextView tvTitle = view.findViewById(R.id.title);
        LocaleUtils.setLocalizedText(
                prefs, "lang", "",
                (Activity) requireContext(),
                R.string.backup_import,
                tvTitle
        );
        TextView tvDesc2 = view.findViewById(R.id.title_desc);

        // Only Korean gets the colored span. Every other language, including the empty default,
        // gets plain text through LocaleUtils.
        if (prefs.getString("lang", "").equals("ko")) {
            // 플러스 패스 강조 부분만 컬러 적용
            String localizedString2 = LocaleUtils.getLocalizedString(
                    (Activity) requireContext(),
                    R.string.restore_pur_info,
                    prefs.getString("lang", "")
            );


            // 문자열을 SpannableStringBuilder 로 변환
            SpannableStringBuilder spannable = new SpannableStringBuilder(localizedString2);

            // '플러스 패스' 부분을 radar_2 색상으로 설정
            int start = localizedString2.indexOf("플러스 패스");
            // The span runs from the first character of the first marker phrase up to, but not
            // including, the last occurrence of the closing phrase. The localized text must
            // contain both phrases with start before end, or setSpan throws an
            // IndexOutOfBoundsException.
            int end = localizedString2.lastIndexOf("를 구매하세요");
            Context context = requireContext();
            int colorRadar2 = ContextCompat.getColor(context, R.color.radar_2);
            spannable.setSpan(new ForegroundColorSpan(colorRadar2), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // TextView에 설정
            tvDesc2.setText(spannable);
        } else {

            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) requireContext(),
                    R.string.restore_pur_info, tvDesc2);
        }

        builder.setView(view);
        Dialog dialog = builder.create();
        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog window frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;

    }

}
