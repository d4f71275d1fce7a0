/*
 * Applies a language choice: it shows the choice on the language button, stores en for index 0 and
 * ko for any other index under lang, then re-applies the texts on the fragment's root view.
 */
package app.stats;

import android.content.DialogInterface;

public final class LanguageClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final String[] languages;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.langButton.setText(languages[which]);
        fragment.prefs.edit().putString("lang", which == 0 ? "en" : "ko").apply();
        fragment.applyTexts(fragment.rootView);
    }

    public LanguageClickListener(SettingsFragment fragment, String[] languages) {
        this.fragment = fragment;
        this.languages = languages;
    }
}
