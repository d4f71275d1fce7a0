/*
 * Robolectric tests of diary search. SearchActivity's SearchView submits a query and starts
 * SearchResultActivity with the query and the skinIdx passed in. The result screen lists the
 * matching diaries newest first, colours the matches, and offers edit, photo, share and delete on
 * each row. setUp prepares the database the way the first start does, then stores three diaries,
 * two of which contain "sea" in some letter case. The row and texts helpers force a layout of the
 * list so that its rows exist to be read and clicked.
 */
package kr.co.brivitia.bokgi.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.db.RecordDbHelper;
import database.DatabaseCopier;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.share.ReportingMediaScanner;
import kr.co.brivitia.bokgi.share.ShareDayActivity;
import kr.co.brivitia.bokgi.timeline.PhotoActivity;

/** Search from the timeline's search button (SearchActivity, CallType 1) to its result list. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportingMediaScanner.class)
public class SearchTest {

    /**
     * The application context; the files, database path and intents all come from it.
     */
    private Context context;
    /**
     * Helper on the copied database; the tests insert rows through it and check what deletions
     * leave.
     */
    private RecordDbHelper db;

    /** What MainActivity does at first start, then three diaries. */
    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        DatabaseCopier copier = new DatabaseCopier(context, context.getResources());
        // The bundled database is copied to bokgi.sqlite before RecordDbHelper opens it, so the
        // helper finds the shipped tables.
        copier.copyDatabase(context.getDatabasePath("bokgi.sqlite"));
        db = new RecordDbHelper(context);
        copier.createTables(db);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lang", "en").apply();
        // The diaries are inserted out of date order, so a newest-first list can only come from
        // the search's own ordering.
        db.insertDiary("2024-03-01", "", "", "", "went to the sea", 3, -1);
        db.insertDiary("2024-05-09", "", "", "", "The SEA again, sea", 4, -1);
        // The third diary has no "sea" and must stay out of every result list.
        db.insertDiary("2024-04-02", "", "", "", "stayed home", 2, -1);
    }

    @Test
    public void aSearchListsTheMatchingDiariesNewestFirst() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent()).setup().get();

        ((SearchView) search.findViewById(R.id.search)).setQuery("sea", true);

        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sea", next.getStringExtra("query"));
        assertEquals(4, next.getIntExtra("skinIdx", 0));
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        RecyclerView list = results.findViewById(R.id.recyclerview);
        // The match ignores letter case, since "The SEA again, sea" is found, and the 2024-05-09
        // diary comes before the 2024-03-01 one.
        assertEquals(List.of("The SEA again, sea", "went to the sea"), texts(list));
        // The title carries the match count, here 2.
        assertTrue(results.titleView.getText().toString().contains(" 2"));
        assertEquals(View.GONE, results.noDataView.getVisibility());
        // no coloured icon and no goal reached: neither the colour legend nor the goal part shows
        assertFalse(row(list, 0).findViewById(R.id.timeline_green_text).isShown());
        assertFalse(row(list, 0).findViewById(R.id.goal_detail_title).isShown());
    }

    @Test
    public void aResultCanBeEditedViewedSharedAndDeleted() throws IOException {
        // An empty file in the layout the app uses, files/pics/<date>/<name>; the database keeps
        // only the part after pics.
        File photo = new File(context.getFilesDir(), "pics/2024-05-09/p.jpg");
        photo.getParentFile().mkdirs();
        new FileOutputStream(photo).close();
        db.insertPhoto("2024-05-09", 1, "/2024-05-09/p.jpg");
        // An icon record is stored for the same date so the delete can be shown to remove it too.
        db.insertIconRecord("2024-05-09", 1, 3, 10);
        SearchResultActivity results = resultsFor("sea");
        RecyclerView list = results.findViewById(R.id.recyclerview);

        row(list, 0).findViewById(R.id.timeline_edit).performClick();
        Intent edit = shadowOf(results).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), edit.getComponent().getClassName());
        // The edit opens DiaryActivity with CallType 7.
        assertEquals(7, edit.getIntExtra("CallType", 0));
        // A new matching diary is stored before the edit result comes back, so the refresh on that
        // result must query again to list three.
        db.insertDiary("2024-06-01", "", "", "", "sea three", 3, -1);
        shadowOf(results).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("CallType", 7));
        assertEquals(List.of("sea three", "The SEA again, sea", "went to the sea"), texts(list));

        // After the refresh the 2024-05-09 diary is the second row.
        View row = row(list, 1);
        row.findViewById(R.id.timeline_picImg1).performClick();
        Intent photos = shadowOf(results).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photos.getComponent().getClassName());
        // The photo list gets the stored path with "/pics" put in front.
        assertEquals("/pics/2024-05-09/p.jpg", photos.getStringArrayExtra("photoList")[0]);

        row.findViewById(R.id.timeline_share).performClick();
        Intent share = shadowOf(results).getNextStartedActivity();
        assertEquals(ShareDayActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("2024-05-09", share.getStringExtra("targetDate"));

        row.findViewById(R.id.timeline_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm click posts its work, so the looper is drained before the list and the
        // database are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("sea three", "went to the sea"), texts(list));
        assertNull(db.getDiary("2024-05-09"));
        assertTrue(db.getIconsForDate("2024-05-09").isEmpty());
        assertTrue(db.getPhotoPaths("2024-05-09").isEmpty());
        // Deleting removes the diary, its icons, its photo rows and the date's picture folder from
        // disk.
        assertFalse(photo.getParentFile().exists());
    }

    @Test
    public void everyExactMatchOfTheQueryIsHighlighted() {
        RecyclerView list = resultsFor("sea").findViewById(R.id.recyclerview);

        // The newest result is "The SEA again, sea".
        Spanned text = (Spanned) ((TextView) row(list, 0).findViewById(R.id.timeline_cal_diary_text)).getText();

        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The upper-case SEA gets no span, so the colouring is case-sensitive while the search
        // itself is not: the only span starts at the last "sea", index 15.
        assertEquals(1, spans.length);
        assertEquals(text.toString().lastIndexOf("sea"), text.getSpanStart(spans[0]));
    }

    @Test
    public void noMatchShowsTheNoDataText() {
        SearchResultActivity results = resultsFor("mountain");

        // A query that matches nothing gives an empty adapter and a visible no-data view.
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, results.noDataView.getVisibility());
    }

    @Test
    public void anEmptyQueryOpensNothingAndCloseReturnsTheCallType() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent()).setup().get();

        ((SearchView) search.findViewById(R.id.search)).setQuery("", true);
        // Submitting an empty query starts no activity.
        assertNull(shadowOf(search).getNextStartedActivity());

        search.findViewById(R.id.close_btn).performClick();
        // Closing returns RESULT_OK carrying the CallType that came in, 1.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(1, shadowOf(search).getResultIntent().getIntExtra("CallType", 0));
        assertTrue(search.isFinishing());
    }

    /** What the timeline's search button sends. */
    private Intent searchIntent() {
        return new Intent(context, SearchActivity.class).putExtra("skinIdx", 4).putExtra("CallType", 1);
    }

    /**
     * Builds the result screen directly with the same extras the search screen sends, skipping the
     * query entry.
     */
    private SearchResultActivity resultsFor(String query) {
        return Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(context, SearchResultActivity.class).putExtra("query", query).putExtra("skinIdx", 4)).setup().get();
    }

    /**
     * Lays the list out 1080 wide and 8000 tall so that every row these tests make is bound;
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and
     * itemView would then throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the diary text of each adapter position in order, so the result's ordering is part of
     * the comparison.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.timeline_cal_diary_text)).getText().toString());
        }
        return texts;
    }
}
