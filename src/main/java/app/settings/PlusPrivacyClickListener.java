/*
 * Opens the privacy policy in an external viewer after click feedback. The lang preference picks
 * the page: exactly "ko" gives the Korean version, and any other or missing value gives the
 * English one.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.settings.PlusActivity;

public class PlusPrivacyClickListener
implements View.OnClickListener {
    public final PlusActivity activity;

    public PlusPrivacyClickListener(PlusActivity plusActivity) {
        this.activity = plusActivity;
    }

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        Intent intent = this.activity.prefs.getString("lang", "").equals("ko") ? new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-ko")) : new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-en"));
        this.activity.startActivity(intent);
    }
}
