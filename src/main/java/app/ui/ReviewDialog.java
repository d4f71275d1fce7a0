/*
 * Shows a themed review prompt built from R.layout.review_dialog. The title, description and
 * button labels are localized by the "lang" preference, and the store button's background is
 * chosen by "skinIdx". The store button cancels the dialog, opens the store listing through an
 * ACTION_VIEW intent, and sets "reviewDone" to true. The other button only cancels the dialog.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.DialogFragment;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Objects;

import kr.co.brivitia.bokgi.R;

import app.support.AppUtils;

public class ReviewDialog extends DialogFragment {
    /**
     * Captured in onCreateDialog before any label is built. Within this class it is read only
     * there, cast to Activity, to localize the two button labels.
     */
    public Context hostctx;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        hostctx = getContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        int skinIndex = prefs.getInt("skinIdx", 0);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.review_dialog, null);
        TextView tvTitle = view.findViewById(R.id.title);
        // The title color comes from the "title_top_" prefix plus the skin index, used directly as
        // a color value.
        int colorId = AppUtils.getColorId(getContext(), skinIndex, "title_top_");
        tvTitle.setTextColor(colorId);


        LocaleUtils.setLocalizedText(
                prefs, "lang", "",
                (Activity) getContext(),
                R.string.review_title,
                tvTitle
        );

        TextView message = view.findViewById(R.id.desc);
        LocaleUtils.setLocalizedText(
                prefs, "lang", "",
                (Activity) getContext(),
                R.string.review_desc,
                message
        );
        // This button opens the store page. confirmBtn below is the one labelled cancel and only
        // closes the dialog.
        Button storeBtn = view.findViewById(R.id.btn_go);
        String localizedStringReview = LocaleUtils.getLocalizedString(
                (Activity) hostctx,
                R.string.review_btn,
                prefs.getString("lang", "")
        );
        storeBtn.setText(localizedStringReview);
        // Skin 2, for example, resolves to "save_btn_2". An unknown name yields 0 and leaves the
        // button with no background.
        storeBtn.setBackgroundResource(getContext().getResources().getIdentifier( "save_btn_" + skinIndex, "drawable", getContext().getPackageName()));
        storeBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // The dialog is cancelled before the browser or store app starts. If no activity
                // can handle the intent, startActivity throws ActivityNotFoundException and the
                // flag below is not written.
                getDialog().cancel();
                Intent go = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));

                startActivity(go);

                // Written to the same default preferences read at the top of onCreateDialog.
                Prefs.putBoolean(prefs,"reviewDone", true);
            }
        });

        Button confirmBtn = view.findViewById(R.id.btn_confirm);
        String localizedStringConfirm = LocaleUtils.getLocalizedString(
                (Activity) hostctx,
                R.string.cancel,
                prefs.getString("lang", "")
        );
        confirmBtn.setText(localizedStringConfirm);
        // Unlike the store button, this background does not vary with skinIdx. The name is
        // resolved at run time, so it must match the drawable resource name exactly.
        confirmBtn.setBackgroundResource(getContext().getResources().getIdentifier("cancle_btn", "drawable", getContext().getPackageName()));
        confirmBtn.setOnClickListener(v -> {
            this.getDialog().cancel();

        });
        builder.setView(view);
        Dialog dialog = builder.create();
        // A transparent window background means only the inflated layout is drawn, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback<ActivityResult> callback = new ActivityResultCallback<ActivityResult>(){
            @Override
            public void onActivityResult(ActivityResult result) {
                Objects.requireNonNull(result);
            }
        };

        registerForActivityResult(resultContract, callback);

        return dialog;
    }
}
