/*
 * Shows a themed notice from R.layout.wheel_dlialog, and either button marks it handled. Each
 * button cancels the dialog, sets the "wheel" flag, and stores the date from computeNextDate under
 * "wheelDate". The confirm button then also starts WheelActivity through the host
 * CalendarFragment's activityLauncher, passing the fragment's skin index. prefs is filled only in
 * onCreateDialog, so computeNextDate works only after the dialog has been created. For Korean, two
 * phrases of the description are colored radar_2.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.fragment.app.DialogFragment;

import androidx.core.content.ContextCompat;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.goal.WheelActivity;

import app.stats.CalendarFragment;

import app.support.AppUtils;

import org.threeten.bp.LocalDate;

import app.callbacks.WheelHost;

public class WheelDialog extends DialogFragment {

    /**
     * The caller must set this before confirm is tapped. Only the confirm button reads it, casting
     * it to CalendarFragment to use its context, skinIndex and activityLauncher.
     */
    public WheelHost host;

    /**
     * Public because the static computeNextDate reads it through the dialog instance. It stays
     * null until onCreateDialog runs.
     */
    public SharedPreferences prefs;
    /**
     * Static, and takes the dialog only to read its prefs. prefs is assigned in onCreateDialog, so
     * a call before then throws a NullPointerException. The result is the last day of the week
     * that holds tomorrow (Sunday or Saturday by the "dayStart" preference), formatted as the
     * yyyy-MM-dd string stored under "wheelDate".
     */
    public static String computeNextDate(WheelDialog dlg) {
        LocalDate today = LocalDate.now();
        LocalDate tomorrow = today.plusDays(1L);
        LocalDate nextDate = DateFormats.shiftToWeekEnd(
                tomorrow,
                dlg.prefs.getBoolean("dayStart", false)
        );
        // Both buttons store this string under "wheelDate", so every reader of that key must parse
        // this same date format.
        return DateFormats.isoDateFormat.format(nextDate);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity act = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.wheel_dlialog, null);

        // This is the default shared preferences store, the same one used by computeNextDate and
        // by Prefs.putBoolean in both click handlers.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        int skinIndex = prefs.getInt("skinIdx", 0);
        Button confirmBtn = view.findViewById(R.id.btn_confirm);
        String localizedStringConfirm = LocaleUtils.getLocalizedString(
                getActivity(),
                R.string.confirm,
                prefs.getString("lang", "")
        );
        confirmBtn.setText(localizedStringConfirm);
        // Skin 1, for example, resolves to "save_btn_1". A missing drawable yields id 0 and clears
        // the background.
        confirmBtn.setBackgroundResource(getContext().getResources().getIdentifier( "save_btn_" + skinIndex, "drawable", getContext().getPackageName()));
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClickFeedback.perform(v.getContext());
                // The order is cancel, then the flag, then the date, then the launch. Both
                // preference writes are issued before WheelActivity starts.
                getDialog().cancel();
                Prefs.putBoolean(prefs,"wheel", true);

                String nextDate = computeNextDate(WheelDialog.this);

                DebugLog.log("###nextDate=======>", nextDate, "");

                // apply updates the in-memory preferences immediately and writes to disk in the
                // background. Readers of this same SharedPreferences instance therefore see the
                // new date at once.
                prefs.edit().putString("wheelDate", nextDate).apply();

                // host must be a CalendarFragment. Any other WheelHost makes this cast throw,
                // and by then "wheel" and "wheelDate" are already written.
                CalendarFragment c = (CalendarFragment) host;
                Intent i = new Intent(c.getContext(), WheelActivity.class);

                // Both values are sent as int extras, so the receiver must read them with
                // getIntExtra under these exact keys.
                i.putExtra("CallType", 11);
                i.putExtra("CallType2", 12);
                // The skin index sent is the fragment's own field, not the skinIdx value read from
                // prefs in this dialog.
                i.putExtra("skinIdx", c.skinIndex);
                c.activityLauncher.launch(i);

            }
        });

        Button closeBtn = view.findViewById(R.id.btn_cancel);
        String localizedStringClose = LocaleUtils.getLocalizedString(
                getActivity(),
                R.string.close,
                prefs.getString("lang", "")
        );
        closeBtn.setText(localizedStringClose);
        closeBtn.setBackgroundResource(getContext().getResources().getIdentifier( "card_view_normal_" + skinIndex, "drawable", getContext().getPackageName()));

        closeBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Closing writes the same "wheel" flag and "wheelDate" value as confirming,
                // without the click feedback and without starting WheelActivity.
                getDialog().cancel();

                Prefs.putBoolean(prefs,"wheel", true);

                String nextDate = computeNextDate(WheelDialog.this);

                DebugLog.log("###nextDate=======>", nextDate, "");

                prefs.edit().putString("wheelDate", nextDate).apply();

            }
        });

        TextView tvTitle = view.findViewById(R.id.title);
        int colorId = AppUtils.getColorId(getContext(), skinIndex, "title_top_");
        tvTitle.setTextColor(colorId);

        LocaleUtils.setLocalizedText(
                prefs, "lang", "",
                (Activity) getContext(),
                R.string.wheel_noti_title,
                tvTitle
        );


        TextView tvDesc = view.findViewById(R.id.desc);
        // The description color uses the "textDark_" prefix, while the title uses "title_top_".
        // Both are used directly as color values.
        int colorId2 = AppUtils.getColorId(getContext(), skinIndex, "textDark_");
        tvDesc.setTextColor(colorId2);
        // Only Korean builds spans. Every other language, including the empty default, gets plain
        // localized text.
        if (prefs.getString("lang", "").equals("ko")) {
            String localizedString2 = LocaleUtils.getLocalizedString(
                    (Activity) getContext(),
                    R.string.wheel_noti_desc,
                    prefs.getString("lang", "")
            );
            SpannableStringBuilder spannable = new SpannableStringBuilder(localizedString2);

            Context context = getContext();
            int colorRadar2 = ContextCompat.getColor(context, R.color.radar_2);


            int start = localizedString2.indexOf("일반적인 삶의 8가지 영역의 균형");
            int end = localizedString2.lastIndexOf("주기적으로");
            // The span covers the first occurrence of the opening phrase up to, but not including,
            // the last occurrence of the closing phrase. Both must exist with start before end, or
            // setSpan throws.
            spannable.setSpan(new ForegroundColorSpan(colorRadar2), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int evalColor = ContextCompat.getColor(getContext(), R.color.radar_2);
            // indexOf finds the first occurrence of this marker anywhere in the text, not only
            // after the first span. Overlapping spans would both apply, which is harmless here
            // because both use radar_2.
            int start2 = localizedString2.indexOf("평가");
            int end2 = localizedString2.lastIndexOf("합니다.");
            spannable.setSpan(new ForegroundColorSpan(evalColor), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // TextView에 설정
            tvDesc.setText(spannable);
        } else {
            LocaleUtils.setLocalizedText(prefs, "lang", "",
                    (Activity) getContext(),
                    R.string.wheel_noti_desc, tvDesc);
        }

        builder.setView(view);
        Dialog dialog = builder.create();
        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        return dialog;
    }
}
