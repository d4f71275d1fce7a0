package app.stats;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import app.feedback.ClickFeedback;

/**
 * Opens external pages from settings. caseIndex 0 picks a page by language; any other index opens
 * one fixed page.
 */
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
                SettingsFragment fragment = this.target;
                int zero = SettingsFragment.ZERO;
                Objects.requireNonNull(fragment);
                ClickFeedback.perform(view.getContext());
                // Users whose lang preference is "ko" get one page. Everyone else gets the other
                // page, including users with no lang value stored.
                fragment.w0(fragment.prefs.getString("lang", "").equals("ko") ?
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.site.naver.com/1ieBA"))
                        : new Intent(Intent.ACTION_VIEW, Uri.parse("https://homepage.example/")));
                break;
            }
            default:
                androidx.fragment.app.o_2 fragment = this.target;
                int zero = SettingsFragment.ZERO;
                Objects.requireNonNull(fragment);
                ClickFeedback.perform(view.getContext());
                fragment.w0(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.site.naver.com/1ieGx")));
                break;
        }
    }
}
