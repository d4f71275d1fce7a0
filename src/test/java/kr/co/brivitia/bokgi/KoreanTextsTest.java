/*
 * Stores the language ko, opens two screens, and counts the ForegroundColorSpans on one
 * description text of each. A Korean text that lacks a phrase a screen colours therefore shows up
 * as a wrong count.
 */
package kr.co.brivitia.bokgi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.brivitia.bokgi.goal.WheelActivity;
import kr.co.brivitia.bokgi.settings.BackupFileActivity;

/** With lang "ko" the screens colour phrases they find in the Korean texts. */
@RunWith(RobolectricTestRunner.class)
public class KoreanTextsTest {

    @Test
    public void koreanDescriptionsHoldThePhrasesTheScreensColour() {
        // Written before the activities are built, so their start-up reads lang ko, skin 1 and
        // font 0.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("lang", "ko").putInt("skinIdx", 1).putInt("fontIdx", 0).apply();
        android.app.Activity wheel = Robolectric.buildActivity(WheelActivity.class,
                new Intent().putExtra("CallType", 11).putExtra("skinIdx", 1)).setup().get();
        // Five coloured phrases are expected in wheel_desc, and three in filedesc below.
        assertEquals(5, spans(wheel.findViewById(R.id.wheel_desc)));
        android.app.Activity backup = Robolectric.buildActivity(BackupFileActivity.class,
                new Intent().putExtra("CallType", 21).putExtra("skinIdx", 1)).setup().get();
        assertEquals(3, spans(backup.findViewById(R.id.filedesc)));
    }

    private static int spans(TextView view) {
        CharSequence text = view.getText();
        // The cast needs a Spanned text; if the view holds a plain String, this throws
        // ClassCastException instead of returning a count of 0.
        return ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length;
    }
}
