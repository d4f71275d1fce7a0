/*
 * A click handler for SaleActivity's terms link. After ClickFeedback.perform it opens the Korean
 * page with ACTION_VIEW when the "lang" preference is exactly "ko". For any other value, including
 * an unset preference that reads as empty, it opens the English page.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.settings.SaleActivity;

public class SaleTermsClickListener implements View.OnClickListener {

    public final SaleActivity saleActivity;
    public SaleTermsClickListener(SaleActivity saleActivity) {
        this.saleActivity = saleActivity;
    }

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        Intent intent;

        String lang = saleActivity.prefs.getString("lang", "");
        if (lang.equals("ko")) {
            // 링크를 열 Intent 생성
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/terms-ko"));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/terms-en"));
        }

        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for the URI.
        saleActivity.startActivity(intent);
    }
}
