/*
 * Opens an external web page in a viewing app when a settings item is tapped, after playing click
 * feedback. Index 0 picks one of two pages by the stored language; any other index opens a single
 * fixed page.
 */
package app.stats;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import feedback.ClickFeedback;

public final class LinkClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SettingsFragment target;

    public LinkClickListener(SettingsFragment target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                Objects.requireNonNull(target);
                ClickFeedback.perform(view.getContext());
                // Only the exact value ko selects the first page; any other stored language gets
                // the second.
                target.startActivity(target.prefs.getString("lang", "").equals("ko") ?
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.site.naver.com/1ieBA"))
                        : new Intent(Intent.ACTION_VIEW, Uri.parse("https://homepage.example/")));
                break;
            }
            default:
                Objects.requireNonNull(target);
                ClickFeedback.perform(view.getContext());
                target.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.site.naver.com/1ieGx")));
                break;
        }
    }
}
