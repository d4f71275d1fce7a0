/*
 * Handles clicks for two screens with one listener type. Mode 0 treats value as a digit pressed on
 * PasswordActivity's keypad, and any other mode treats value as a skin index chosen on
 * SkinActivity. The four digit fields on the activity use -1 to mean empty and fill from left to
 * right, each filled slot changing its image. The fourth digit either checks the entry against the
 * saved password or drives the two-step entry of a new one. A skin click stores the choice,
 * applies the theme and gives the matching box a border.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PasswordActivity;
import kr.co.brivitia.bokgi.settings.SkinActivity;
import app.ui.LocaleUtils;

public final class PasswordOrSkinClickListener
implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * n is stored as value and n2 as mode. The activity is kept as a plain Object and cast only on
     * click, so mode 0 needs a PasswordActivity and any other mode a SkinActivity, or the cast
     * fails.
     */
    public PasswordOrSkinClickListener(AppCompatActivity activity, int n, int n2) {
        this.mode = n2;
        this.target = activity;
        this.value = n;
    }

    @Override
    public final void onClick(View view) {
        // Example: a listener built with n=7 and n2=0 enters the digit 7, and one built with n=3
        // and n2=1 selects skin 3.
        switch (this.mode) {
            case 0: {
                PasswordActivity activity = (PasswordActivity) this.target;
                int digit = this.value;
                ClickFeedback.perform(view.getContext());
                ImageButton button;
                // The digit goes into the first slot still at -1. Example: with the first two
                // slots set, pressing 5 sets thirdDigit to 5 and marks pwButton3.
                if (activity.firstDigit == -1) {
                    activity.firstDigit = digit;
                    button = activity.pwButton1;
                } else if (activity.secondDigit == -1) {
                    activity.secondDigit = digit;
                    button = activity.pwButton2;
                } else {
                    // Once the third slot is set, only the fourth remains; when the fourth is also
                    // filled, the press is ignored.
                    if (activity.thirdDigit != -1) {
                        if (activity.fourthDigit == -1) {
                            activity.fourthDigit = digit;
                            activity.pwButton4.setImageResource(R.mipmap.password);
                            // -999: check the entry against the stored password
                            if (activity.lockMode == -999) {
                                // The digits are joined as decimal text and compared with the
                                // saved password string; for example 1, 2, 3, 4 becomes "1234".
                                if (("" + activity.firstDigit + activity.secondDigit + activity.thirdDigit + activity.fourthDigit)
                                        .contentEquals(activity.prefs.getString("password", ""))) {
                                    activity.setResult(Activity.RESULT_OK, new Intent());
                                    activity.finish();
                                    return;
                                }
                                // On a mismatch the message is shown in the language stored under
                                // lang, and all four slots and images are reset for a new try.
                                activity.descView.setText(LocaleUtils.getLocalizedString(activity, R.string.lock_wrong,
                                        activity.prefs.getString("lang", "")));
                                activity.firstDigit = -1;
                                activity.secondDigit = -1;
                                activity.thirdDigit = -1;
                                activity.fourthDigit = -1;
                                activity.pwButton1.setImageResource(R.mipmap.passwordline);
                                activity.pwButton2.setImageResource(R.mipmap.passwordline);
                                activity.pwButton3.setImageResource(R.mipmap.passwordline);
                                activity.pwButton4.setImageResource(R.mipmap.passwordline);
                                return;
                            }
                            // Setting a new password: first entry
                            if (Objects.equals(activity.PIN, "")) {
                                // The first full entry is kept in PIN, and the keypad is cleared
                                // so the user types the code a second time.
                                activity.PIN = "" + activity.firstDigit + activity.secondDigit
                                        + activity.thirdDigit + activity.fourthDigit;
                                activity.firstDigit = -1;
                                activity.secondDigit = -1;
                                activity.thirdDigit = -1;
                                activity.fourthDigit = -1;
                                activity.pwButton1.setImageResource(R.mipmap.passwordline);
                                activity.pwButton2.setImageResource(R.mipmap.passwordline);
                                activity.pwButton3.setImageResource(R.mipmap.passwordline);
                                activity.pwButton4.setImageResource(R.mipmap.passwordline);
                                activity.descView.setText(LocaleUtils.getLocalizedString(activity, R.string.lock_onemore,
                                        activity.prefs.getString("lang", "")));
                                Log.d("", "one4digit entered");
                                return;
                            }
                            // Setting a new password: confirmation entry
                            if (Objects.equals(activity.tempPIN, "")) {
                                activity.tempPIN = "" + activity.firstDigit + activity.secondDigit
                                        + activity.thirdDigit + activity.fourthDigit;
                                Log.d("", "two4digit entered");
                                // When both entries match, the lock flag and the password are
                                // written to preferences, and callType goes back in the CallType
                                // extra with RESULT_OK.
                                if (activity.PIN.contentEquals(activity.tempPIN)) {
                                    Log.d("", "\uac19\uc74c");
                                    activity.prefs.edit().putBoolean("lock", true).apply();
                                    activity.prefs.edit().putString("password", activity.tempPIN).apply();
                                    Intent intent = new Intent();
                                    intent.putExtra("CallType", activity.callType);
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                    return;
                                }
                                Log.d("", "\ub2e4\ub984");
                                activity.descView.setText(LocaleUtils.getLocalizedString(activity, R.string.lock_wrong,
                                        activity.prefs.getString("lang", "")));
                                // Only the confirmation is cleared. PIN stays, so the
                                // next four digits are again compared with the first entry.
                                activity.tempPIN = "";
                                activity.firstDigit = -1;
                                activity.secondDigit = -1;
                                activity.thirdDigit = -1;
                                activity.fourthDigit = -1;
                                activity.pwButton1.setImageResource(R.mipmap.passwordline);
                                activity.pwButton2.setImageResource(R.mipmap.passwordline);
                                activity.pwButton3.setImageResource(R.mipmap.passwordline);
                                activity.pwButton4.setImageResource(R.mipmap.passwordline);
                                return;
                            }
                        }
                        return;
                    }
                    activity.thirdDigit = digit;
                    button = activity.pwButton3;
                }
                // Only the first three slots reach this point; the fourth slot's image is set
                // inside its own branch above.
                button.setImageResource(R.mipmap.password);
                return;
            }
            default: {
                SkinActivity activity = (SkinActivity) this.target;
                int skin = this.value;
                ClickFeedback.perform(view.getContext());
                // skinIndex is set before applyTheme is called, so the new value is already in
                // place when it runs.
                activity.skinIndex = skin;
                activity.applyTheme();
                LinearLayout layout;
                int identifier;
                // Dark mode uses one shared dark border drawable for every skin, while light mode
                // looks up a separate drawable for each skin by name.
                if (activity.prefs.getBoolean("darkMode", false)) {
                    // skinIndex was just set to skin, so both switches choose by the same
                    // number.
                    switch (activity.skinIndex) {
                        case 0: layout = activity.skinBox0; break;
                        case 1: layout = activity.skinBox1; break;
                        case 2: layout = activity.skinBox2; break;
                        case 3: layout = activity.skinBox3; break;
                        case 4: layout = activity.skinBox4; break;
                        case 5: layout = activity.skinBox5; break;
                        case 6: layout = activity.skinBox6; break;
                        case 7: layout = activity.skinBox7; break;
                        case 8: layout = activity.skinBox8; break;
                        case 9: layout = activity.skinBox9; break;
                        case 10: layout = activity.skinBox10; break;
                        case 11: layout = activity.skinBox11; break;
                        case 12: layout = activity.skinBox12; break;
                        case 13: layout = activity.skinBox13; break;
                        case 14: layout = activity.skinBox14; break;
                        case 15: layout = activity.skinBox15; break;
                        case 16: layout = activity.skinBox16; break;
                        // A skin outside 0 to 16 returns here with no border set, although
                        // skinIndex and the theme have already been updated.
                        default: return;
                    }
                    identifier = activity.getResources()
                            .getIdentifier("dark_card_view_border", "drawable", activity.getPackageName());
                } else {
                    switch (skin) {
                        case 0: layout = activity.skinBox0; break;
                        case 1: layout = activity.skinBox1; break;
                        case 2: layout = activity.skinBox2; break;
                        case 3: layout = activity.skinBox3; break;
                        case 4: layout = activity.skinBox4; break;
                        case 5: layout = activity.skinBox5; break;
                        case 6: layout = activity.skinBox6; break;
                        case 7: layout = activity.skinBox7; break;
                        case 8: layout = activity.skinBox8; break;
                        case 9: layout = activity.skinBox9; break;
                        case 10: layout = activity.skinBox10; break;
                        case 11: layout = activity.skinBox11; break;
                        case 12: layout = activity.skinBox12; break;
                        case 13: layout = activity.skinBox13; break;
                        case 14: layout = activity.skinBox14; break;
                        case 15: layout = activity.skinBox15; break;
                        case 16: layout = activity.skinBox16; break;
                        default: return;
                    }
                    // Example: skin 4 in light mode looks up the drawable named card_view_border_4
                    // in the app's own package.
                    identifier = activity.getResources()
                            .getIdentifier("card_view_border_" + skin, "drawable", activity.getPackageName());
                }
                // Only the chosen box gets a border here; the other boxes are left as they were.
                layout.setBackgroundResource(identifier);
                return;
            }
        }
    }
}
