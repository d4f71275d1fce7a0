/*
 * Shows a full-screen pager of photos listed in the launching intent, opening at a chosen page.
 * Each entry of photoList is resolved under the app's files directory and the entry at the same
 * index of photoOldList under its cache directory; a page uses the files copy when
 * Streams.checkReadable accepts its path, and the cache copy when it throws FileNotFoundException.
 * The close button, page indicator, background and status bar are then coloured with dark-mode
 * colours or with the colours of the stored skin index.
 */
package kr.co.brivitia.bokgi.timeline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import app.support.AppUtils;

import app.diary.timeline.PhotoCloseListener;
import app.diary.timeline.PhotoItem;
import app.diary.timeline.PhotoPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

import me.relex.circleindicator.CircleIndicator;
import app.ui.Streams;

public class PhotoActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public PhotoPagerAdapter adapter;
    public int skinIdx;
    public ArrayList<Uri> uriList;
    public ArrayList<Uri> oldUriList;

    public SharedPreferences preferences;

    public PhotoActivity() {
        // The adapter exists from construction with this activity as its context; onCreate fills
        // adapter.items before the pager is given the adapter.
        adapter = new PhotoPagerAdapter(this);

        skinIdx = 0;
        uriList = new ArrayList<Uri>();
        oldUriList = new ArrayList<Uri>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Stays -1 when no skin has been saved, and is passed as is to AppUtils.getColorId below.
        skinIdx = preferences.getInt("skinIdx", -1);

        //Extras 받기
        Intent intent = getIntent();

        // A missing photoSeq defaults to -1 and reaches setCurrentItem unchanged.
        int photoSeq = intent.getIntExtra("photoSeq", -1);
        String[] photoUriList = intent.getStringArrayExtra("photoList");
        String[] photoOldUriList = intent.getStringArrayExtra("photoOldList");
        Uri uriPath;
        Uri uriPathOld;

        // Both array extras are required, and photoOldList needs at least as many entries as
        // photoList, because each index is read from both.
        for (int i = 0; i < photoUriList.length; i++) {
            // Stored paths are joined to the directory by string concatenation, so each must start
            // with a separator: "/a.jpg" resolves to filesDir/a.jpg.
            uriPath = Uri.fromFile(new File(getFilesDir() + photoUriList[i]));
            uriPathOld = Uri.fromFile(new File(getCacheDir() + photoOldUriList[i]));

            Log.d("", "uriPath=======>" + uriPath.toString() + " / uriPathOld======>" + uriPathOld.toString());

            uriList.add(uriPath);
            oldUriList.add(uriPathOld);
        }

        ImageButton photo_close_btn = findViewById(R.id.photo_close_btn);
        photo_close_btn.setOnClickListener(new PhotoCloseListener(this));

        viewPager = findViewById(R.id.container);

        // Pages keep the order of photoList; only the file chosen for each page differs.
        for (int i = 0; i < uriList.size(); i++) {
            try {
                Streams.checkReadable(uriList.get(i).getPath());
                adapter.items.add(new PhotoItem(uriList.get(i)));
            } catch (FileNotFoundException e) {
                adapter.items.add(new PhotoItem(oldUriList.get(i)));
            }
        }

        // The adapter is attached after every item is added, and the indicator is bound after it
        // so it sees the full page count.
        viewPager.setAdapter(adapter);

        CircleIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        // Selected after setAdapter so the index refers to the pages just loaded.
        viewPager.setCurrentItem(photoSeq);

        //기본 배경 스킨 가져오기
        FrameLayout photo_box = findViewById(R.id.photo_bg);
        ImageButton photo_close = findViewById(R.id.photo_close_btn);
        CircleIndicator indic = findViewById(R.id.indicator);

        if (preferences.getBoolean("darkMode", false)) {
            photo_box.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            photo_close.setColorFilter(ContextCompat.getColor(this, R.color.title_top_0));
            indic.tintIndicator(ContextCompat.getColor(this, R.color.title_top_0));
        } else {
            photo_box.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            photo_close.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            indic.tintIndicator(AppUtils.getColorId(this, skinIdx, "title_top_"));
        }

        // The status bar takes the same colour as the photo background in both modes.
        if (preferences.getBoolean("darkMode", false))
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        else
            this.getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
    }
}
