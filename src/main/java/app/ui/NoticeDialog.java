package app.ui;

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

import androidx.appcompat.widget.u0_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.n;

import app.support.AppUtils;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.R;

/**
 * Notice dialog with an image, a button to the notice page and a close button, colored by
 * "skinIdx" and labelled in "lang".
 */
public class NoticeDialog extends n {
    public Context context;

    @Override
    public Dialog y0(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(E());

        LayoutInflater inflater = E().getLayoutInflater();
        // Cast to Activity when fetching localized strings, so it must be an Activity.
        context = G();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(G());
         int  skinIdx = prefs.getInt("skinIdx", 0);

        View v = inflater.inflate(R.layout.notice_dialog, null);

        ImageView iv = v.findViewById(R.id.notice_img);

        TextView ll = v.findViewById(R.id.title);
        int colorId = AppUtils.getColorId(G(), skinIdx, "title_top_");
        ll.setTextColor(colorId);


         a_2.m(prefs, "lang", "", (Activity) G(), R.string.notice_title, ll);

        ll = v.findViewById(R.id.desc);
        ll.setText(LocaleUtils.getLocalizedString((Activity) context, R.string.notice_desc1, prefs.getString("lang", "")));


        androidx.activity.j_2.i(context, O(), "notice_blog", "mipmap", iv);


        Button btn1 = v.findViewById(R.id.btn_go);
        colorId = G().getResources().getIdentifier("save_btn_" + skinIdx, "drawable", G().getPackageName());
        btn1.setBackgroundResource(colorId);
        // This button closes the dialog without passing "notice7", unlike the close button.
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                z0.cancel();
                Intent LaunchIntent = new Intent(Intent.ACTION_VIEW ,Uri.parse("https://blog.example/notice"));
                w0(LaunchIntent);


            }
        });

        Button btn2 = v.findViewById(R.id.btn_confirm);
        btn2.setText(LocaleUtils.getLocalizedString((Activity) context, R.string.close, prefs.getString("lang", "")));
         colorId = G().getResources().getIdentifier("save_btn_" + skinIdx, "drawable", G().getPackageName());
        btn2.setBackgroundResource(colorId);
        // Only this button passes "notice7" to u0_2.n; other ways of closing skip it.
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickFeedback.playFeedback(v.getContext()) ;
                z0.cancel();
                u0_2.n(prefs, "notice7", true);
            }
        });

        builder.setView(v);
        // Create the AlertDialog object and return it
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Runs on every y0 call; the result handed to c is ignored.
        m0(new d.d_2(), new androidx.activity.result.b_2() {
                    @Override
                    public void c(Object o) {
                        // The result is not used
                    }
                });
        return alertDialog;
    }
}
