/*
 * Shows a notice dialog whose title, description and close label are localized by the stored
 * "lang" and whose colors follow "skinIdx". One button cancels the dialog and opens a web page
 * with ACTION_VIEW. The other button plays ClickFeedback, cancels the dialog and records "notice7"
 * as true.
 */
package app.ui;

import androidx.activity.result.contract.ActivityResultContracts;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.DialogFragment;

import app.support.AppUtils;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.R;

public class NoticeDialog extends DialogFragment {
    /**
     * Set from getContext() on each onCreateDialog call and then cast to Activity for the
     * localized lookups, so the hosting context must be an Activity or the casts throw
     * ClassCastException.
     */
    public Context context;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        context = getContext();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
         int  skinIdx = prefs.getInt("skinIdx", 0);

        View v = inflater.inflate(R.layout.notice_dialog, null);

        ImageView iv = v.findViewById(R.id.notice_img);

        TextView ll = v.findViewById(R.id.title);
        int colorId = AppUtils.getColorId(getContext(), skinIdx, "title_top_");
        ll.setTextColor(colorId);


         LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) getContext(), R.string.notice_title, ll);

        // ll now points at the description view; the title keeps the color and text set above.
        ll = v.findViewById(R.id.desc);
        ll.setText(LocaleUtils.getLocalizedString((Activity) context, R.string.notice_desc1, prefs.getString("lang", "")));


        ResourceNames.setImageByName(context, getResources(), "notice_blog", "mipmap", iv);


        Button btn1 = v.findViewById(R.id.btn_go);
        // Both buttons use the same "save_btn_<skinIdx>" drawable; a missing name gives id 0 and
        // no background.
        colorId = getContext().getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getContext().getPackageName());
        btn1.setBackgroundResource(colorId);
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is cancelled before the browser activity starts. If no app can handle
                // the URI, startActivity throws ActivityNotFoundException.
                getDialog().cancel();
                Intent noticeIntent = new Intent(Intent.ACTION_VIEW ,Uri.parse("https://blog.example/notice"));
                startActivity(noticeIntent);


            }
        });

        Button btn2 = v.findViewById(R.id.btn_confirm);
        // Only this button's label is localized; btn_go keeps its text from the layout.
        btn2.setText(LocaleUtils.getLocalizedString((Activity) context, R.string.close, prefs.getString("lang", "")));
         colorId = getContext().getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getContext().getPackageName());
        btn2.setBackgroundResource(colorId);
        // Only this button passes "notice7" to Prefs.putBoolean; other ways of closing skip it.
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext()) ;
                getDialog().cancel();
                Prefs.putBoolean(prefs, "notice7", true);
            }
        });

        builder.setView(v);
        // Create the AlertDialog object and return it
        AlertDialog alertDialog = builder.create();
        // The transparent window lets the layout's background form the dialog's visible shape.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Runs on every onCreateDialog call; the result handed to the callback is ignored.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult o) {
                        // The result is not used
                    }
                });
        return alertDialog;
    }
}
