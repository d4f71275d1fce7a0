/*
 * Robolectric tests that open ShareDayActivity and ShareActivity with the image URI, date, skin
 * index, filter index and icon name extras, then check the title and date labels and the intent
 * the share button fires. The class runs with the ReportingMediaScanner shadow, so a scan of the
 * saved image calls back the activity's listener. Each test idles the main looper after setup so
 * that work posted during creation has run before any view is read.
 */
package kr.co.brivitia.bokgi.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import kr.co.brivitia.bokgi.R;

/** The share screens, opened with the extras the calendar, timeline and search results pass. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportingMediaScanner.class)
public class ShareTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The month labels are checked against English text, and apply() stores the preference
        // before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lang", "en").apply();
    }

    @Test
    public void aDaysImageIsSavedToPicturesAndSentAsAnImage() {
        // With the date 2024-05-09, the title is expected to show the month and year only, as
        // "May, 2024".
        Intent start = new Intent(context, ShareDayActivity.class)
                .putExtra("img_uri", Uri.parse("file:///day.jpg")).putExtra("targetDate", "2024-05-09").putExtra("skinIdx", 3);
        ShareDayActivity activity = Robolectric.buildActivity(ShareDayActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("May, 2024", ((TextView) activity.findViewById(R.id.share_title)).getText().toString());

        // The share button is expected to save the day image first and only then fire the intent.
        // The saved file is what the stream extra points at.
        activity.findViewById(R.id.share_btn).performClick();

        // The send intent is expected to come wrapped in a chooser. getNextStartedActivity returns
        // the first activity started and removes it from the queue.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream extra is a file URI, so its path is the saved image itself.
        File saved = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The image must land in the BOKGI_APP folder under the public Pictures directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BOKGI_APP"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // getSavedPaths lists every path passed to scanFile. ReportingMediaScanner calls the
        // recording shadow before it reports back, so the saved path appears here.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
    }

    @Test
    public void anIconImageIsTitledByTheFilterAndSent() {
        // A positive filter index is expected to take the icon name ("Coffee") as the title. The
        // date line still shows the month of 2024-05-09.
        ShareActivity activity = shareIcon(7, "Coffee");
        assertEquals("Coffee", title(activity));
        assertEquals("May, 2024", ((TextView) activity.findViewById(R.id.share_date)).getText().toString());

        activity.findViewById(R.id.share_btn).performClick();

        // The chooser is unwrapped in one step because only the inner send intent is checked here.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void theFilterIndexPicksTheIconTitle() {
        // These filter indices must take their titles from string resources, never from the icon
        // name: 0 gives filter_all, -99 gives filter_mood and -3 gives achieve_3.
        assertEquals(context.getString(R.string.filter_all), title(shareIcon(0, "-")));
        assertEquals(context.getString(R.string.filter_mood), title(shareIcon(-99, "-")));
        assertEquals(context.getString(R.string.achieve_3), title(shareIcon(-3, "-")));
    }

    @Test
    public void closingAShareScreenSendsNothing() {
        ShareActivity activity = shareIcon(7, "Coffee");

        activity.findViewById(R.id.close_btn).performClick();

        assertTrue(activity.isFinishing());
        // Null means the close button started nothing before finishing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Every icon share uses skin 2 and the date 2024-05-09, so only the filter index and the icon
     * name differ between calls.
     */
    private ShareActivity shareIcon(int selIdx, String iconName) {
        Intent start = new Intent(context, ShareActivity.class).putExtra("skinIdx", 2).putExtra("img_uri", Uri.parse("file:///icon.jpg"))
                .putExtra("targetDate", "2024-05-09").putExtra("selIdx", selIdx).putExtra("icon_name", iconName);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String title(ShareActivity activity) {
        return ((TextView) activity.findViewById(R.id.share_title)).getText().toString();
    }
}
