/*
 * Robolectric tests for PhotoActivity, the full-screen pager over one day's photos. The photoList
 * extra holds paths relative to the app's files directory, photoOldList holds matching paths
 * relative to the cache directory, and photoSeq is the page to open first. The tests create empty
 * files in one of those places and check which file URI each adapter item points at. They also
 * check that the pager starts on the tapped photo and that the close button finishes the activity.
 */
package kr.co.brivitia.bokgi.timeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

import kr.co.brivitia.bokgi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A day's photos full screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void pagesThroughTheDaysPhotos_fromTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both photos exist under files/pics, so neither should fall back to the cache.
        File a = file(app.getFilesDir(), "pics/2024-05-03/a.jpg");
        File b = file(app.getFilesDir(), "pics/2024-05-03/b.jpg");
        // the calendar detail's extras: files/pics paths and the cache fallbacks
        Intent intent = new Intent(app, PhotoActivity.class)
                .putExtra("photoList", new String[] {"/pics/2024-05-03/a.jpg", "/pics/2024-05-03/b.jpg"})
                .putExtra("photoOldList", new String[] {"/2024-05-03/a.jpg", "/2024-05-03/b.jpg"})
                .putExtra("photoSeq", 1);
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ViewPager pager = photos.findViewById(R.id.container);

        assertEquals(2, pager.getAdapter().getCount());
        // photoSeq 1 makes the second photo the first page shown.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Uri.fromFile(b), photos.adapter.items.get(1).uri);
        // Moving the pager to page 0 must bring up the item for a.jpg.
        pager.setCurrentItem(0);
        assertEquals(Uri.fromFile(a), photos.adapter.items.get(pager.getCurrentItem()).uri);
        photos.findViewById(R.id.photo_close_btn).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void missingFile_showsTheCacheCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the cache copy is created, so the files-directory path is missing and the item is
        // expected to point at the cache file instead.
        File cached = file(app.getCacheDir(), "2024-05-03/a.jpg");
        Intent intent = new Intent(app, PhotoActivity.class)
                .putExtra("photoList", new String[] {"/pics/2024-05-03/a.jpg"})
                .putExtra("photoOldList", new String[] {"/2024-05-03/a.jpg"})
                .putExtra("photoSeq", 0);
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        assertEquals(Uri.fromFile(cached), photos.adapter.items.get(0).uri);
    }

    /**
     * Parent folders are created first, and the file is written empty because only its existence
     * matters. The result of mkdirs is not checked.
     */
    private static File file(File dir, String path) throws Exception {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        new FileOutputStream(f).close();
        return f;
    }
}
