/*
 * Shows a five-page introduction whose page is chosen by the public step field. onCreate binds the
 * views, loads the default shared preferences, attaches listeners to the buttons and to the terms
 * and privacy texts, and then draws the page for step. showStep renders whichever page step names.
 * Nothing in this class changes step after it starts at 0, so paging depends on other code
 * updating step and calling showStep again. At step 5 the guide stores the guidePlus flag, returns
 * RESULT_OK and finishes.
 */
package kr.co.brivitia.bokgi;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.stats.DialogClickListener;

import app.listeners.ActivityClickListener;
import app.listeners.ActionClickListener;
import app.listeners.MenuClickListener;
import app.listeners.NavClickListener;

public class GuideActivity extends AppCompatActivity {

    public final static int DEFAULT_CODE = 0;

    /**
     * Pages 0 to 4 are shown, and 5 ends the guide. Any other value matches no case, so showStep
     * leaves the screen unchanged.
     */
    public int step = 0;

    /**
     * These views are assigned in onCreate and stay null until then, so showStep must not run
     * before onCreate.
     */
    public TextView titleView;
    public ImageView imageView;
    public TextView descView;
    public Button prevButton;
    public Button skipButton;
    public Button nextButton;
    public ProgressBar progressBar;
    public LinearLayout agreeLayout;

    /**
     * This is read for "lang" on every page and written with "guidePlus" on the final step.
     */
    public SharedPreferences prefs;

    @Override  
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);

        // It must be set before showStep runs, because every page chooses its image from the
        // stored language.
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        // Window.setStatusBarColor needs API level 21 or higher.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg_0));

        titleView = findViewById(R.id.guide_title);
        imageView = findViewById(R.id.guide_img);
        descView = findViewById(R.id.guide_desc);
        agreeLayout = findViewById(R.id.agree);
        progressBar = findViewById(R.id.progress);

        TextView termsText = findViewById(R.id.terms);
        // Each listener gets this activity and an integer. What each integer selects is decided
        // inside the listener classes.
        termsText.setOnClickListener(new NavClickListener(this, 2));
        TextView privacyText = findViewById(R.id.privacy);
        privacyText.setOnClickListener(new ActivityClickListener(this, 1));

        TextView teststartView = findViewById(R.id.teststart);
        TextView textandView = findViewById(R.id.textand);

        prevButton = findViewById(R.id.top_prev_btn);
        prevButton.setText(R.string.guide_prev);
        prevButton.setOnClickListener(new MenuClickListener(this, 2));
        // The skip button is the view with id top_next_btn, and its label is replaced with the
        // skip text.
        skipButton = findViewById(R.id.top_next_btn);
        skipButton.setText(R.string.guide_skip);
        skipButton.setOnClickListener(new ActionClickListener(this, 2));
        nextButton = findViewById(R.id.next_btn);
        // The label of this button is not set here; showStep sets it on steps 0, 1, 3 and 4.
        nextButton.setOnClickListener(new DialogClickListener(this, 1));

        // savedInstanceState is not read for step, so a recreated activity starts again at page 0.
        showStep();
    }

    /** Shows the guide page for the current step; step 5 marks the guide as done and closes it. */
    public final void showStep() {
        // Each case sets only what differs from its neighbours, and the views keep whatever the
        // previous page left. For example, step 2 sets no button text or visibility, so arriving
        // from step 1 it keeps the next label and the visible prev and skip buttons.
        switch (step) {
            case 0:
                nextButton.setText(R.string.guide_start);
                titleView.setText(R.string.guide_title_0);
                descView.setText(R.string.guide_desc_0);
                // Only the exact value "ko" picks the Korean image. A missing key reads as "" and,
                // like any other value, shows the English image.
                if (prefs.getString("lang", "").equals("ko"))
                    imageView.setImageResource(getResources().getIdentifier("guide_ko_0", "mipmap", getPackageName()));
                else
                    imageView.setImageResource(getResources().getIdentifier("guide_en_0", "mipmap", getPackageName()));
                // Progress is 20 times (step + 1): 20 on step 0 and 100 on step 4.
                progressBar.setProgress(20);
                // The first page hides navigation and is the only page that shows the agreement
                // area holding the terms and privacy links.
                prevButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.GONE);
                agreeLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                nextButton.setText(R.string.guide_next);
                titleView.setText(R.string.guide_title_1);
                descView.setText(R.string.guide_desc_1);
                if (prefs.getString("lang", "").equals("ko"))
                    imageView.setImageResource(getResources().getIdentifier("guide_ko_1", "mipmap", getPackageName()));
                else
                    imageView.setImageResource(getResources().getIdentifier("guide_en_1", "mipmap", getPackageName()));
                progressBar.setProgress(40);
                // Pages from step 1 onward show prev and skip, and the agreement area is hidden
                // again.
                prevButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.VISIBLE);
                agreeLayout.setVisibility(View.GONE);
                break;
            case 2:
                titleView.setText(R.string.guide_title_2);
                descView.setText(R.string.guide_desc_2);
                if (prefs.getString("lang", "").equals("ko"))
                    imageView.setImageResource(getResources().getIdentifier("guide_ko_2", "mipmap", getPackageName()));
                else
                    imageView.setImageResource(getResources().getIdentifier("guide_en_2", "mipmap", getPackageName()));
                progressBar.setProgress(60);
                break;
            case 3:
                // Step 4 changes this label and hides skip, so step 3 restores both when the user
                // goes back from page 4.
                nextButton.setText(R.string.guide_next);
                skipButton.setVisibility(View.VISIBLE);
                titleView.setText(R.string.guide_title_3);
                descView.setText(R.string.guide_desc_3);
                if (prefs.getString("lang", "").equals("ko"))
                    imageView.setImageResource(getResources().getIdentifier("guide_ko_3", "mipmap", getPackageName()));
                else
                    imageView.setImageResource(getResources().getIdentifier("guide_en_3", "mipmap", getPackageName()));
                progressBar.setProgress(80);
                break;
            case 4:
                // On the last page the next button carries the done label, and skip is hidden.
                nextButton.setText(R.string.guide_done);
                skipButton.setVisibility(View.GONE);
                titleView.setText(R.string.guide_title_4);
                descView.setText(R.string.guide_desc_4);
                if (prefs.getString("lang", "").equals("ko"))
                    imageView.setImageResource(getResources().getIdentifier("guide_ko_4", "mipmap", getPackageName()));
                else
                    imageView.setImageResource(getResources().getIdentifier("guide_en_4", "mipmap", getPackageName()));
                progressBar.setProgress(100);
                break;
            case 5:
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the flag is visible before finish runs.
                prefs.edit().putBoolean("guidePlus", true).apply();
                // The caller receives RESULT_OK with an intent that carries no extras.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }
}
