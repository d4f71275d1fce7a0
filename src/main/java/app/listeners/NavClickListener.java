/*
 * Turns a click into one screen-specific action, picked by the kind fixed at construction and
 * applied through the owner's public fields. Branches launch other screens through the owner's
 * result launchers with a "CallType" extra, open a terms web page, step the achievement page back,
 * flip the timeline's detail view, show a color dialog, close an activity with RESULT_OK, or show
 * a store preview image. State that must outlast the click, such as the expanded flag or the page
 * number, lives on the owner; the listener holds only kind and owner.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import callbacks.ColorCallback;

import app.goal.ui.ColorDialog;

import feedback.ClickFeedback;

import app.stats.CalendarFragment;
import app.stats.SettingsFragment;
import app.stats.StatisticsFragment;
import app.stats.TimelineFragment;

import java.util.Objects;

import kr.co.brivitia.bokgi.GuideActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.BlockActivity;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.goal.ArchieveActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.goal.WheelActivity;
import kr.co.brivitia.bokgi.search.SearchActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;

import timeline.TimelineAdapter;

/**
 * Click handler shared by several screens. Kinds 1 to 9 have their own branches, and any other
 * value falls to the store branch. owner must match the type the chosen branch casts to. (Kind 0,
 * a TedImagePicker branch, is in NavClickListener.sdk.java.)
 */
public final class NavClickListener implements View.OnClickListener {
    // Selects which screen's button this listener handles.
    public final int kind;
    /**
     * Typed as Object so one class serves unrelated screens; each branch casts it, so a wrong type
     * fails with ClassCastException on the first click, not at construction.
     */
    public final Object owner;

    public NavClickListener(Object activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                CalendarFragment calendar = (CalendarFragment) this.owner;
                Objects.requireNonNull(calendar);
                ClickFeedback.perform(view.getContext());
                // Opens search with the current skin index and CallType 1; its result returns
                // through the fragment's activityLauncher.
                Intent intent = new Intent(calendar.context, SearchActivity.class);
                intent.putExtra("skinIdx", calendar.skinIndex);
                intent.putExtra("CallType", 1);
                calendar.activityLauncher.launch(intent);
                return;
            case 2:
                GuideActivity guide = (GuideActivity) this.owner;
                Objects.requireNonNull(guide);
                ClickFeedback.perform(view.getContext());
                // The stored "lang" value picks the terms page: exactly "ko" gives the first URL,
                // and any other value gives the second.
                Intent guideIntent = guide.prefs.getString("lang", "").equals("ko") ?
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/terms-ko")) :
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/terms-en"));
                guide.startActivity(guideIntent);
                return;
            case 3:
                SettingsFragment settings = (SettingsFragment) this.owner;
                Objects.requireNonNull(settings);
                ClickFeedback.perform(view.getContext());
                Intent termsOfServiceWebPage = settings.prefs.getString("lang", "").equals("ko") ?
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/terms-ko")) :
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/terms-en"));
                settings.startActivity(termsOfServiceWebPage);
                return;
            case 4:
                StatisticsFragment statistics = (StatisticsFragment) this.owner;
                // Page 1 is the lower bound, so the click is ignored there; otherwise page 3, for
                // example, becomes 2 and showFacePage redraws it. Unlike every other branch here,
                // this one gives no click feedback.
                if (statistics.achievePage == 1) return;
                statistics.achievePage--;
                statistics.showFacePage();
                return;
            case 5:
                TimelineFragment timeline = (TimelineFragment) this.owner;
                Objects.requireNonNull(timeline);
                ClickFeedback.perform(view.getContext());
                // The expanded flag flips on each click. The icon is looked up by name in this
                // package's mipmap resources ("expand" when collapsing, "unexpand" when
                // expanding), and the adapter's detailsVisible follows the new state.
                if (timeline.expanded) {
                    timeline.expanded = false;
                    ImageButton imageButton = timeline.expandButton;
                    Resources resources = timeline.context.getResources();
                    imageButton.setImageResource(resources.getIdentifier("expand", "mipmap", timeline.context.getPackageName()));
                    TimelineAdapter adapter3 = timeline.adapter;
                    adapter3.detailsVisible = false;
                    // notifyDataSetChanged rebinds every row so each picks up the new
                    // detailsVisible value at once.
                    adapter3.notifyDataSetChanged();
                    return;
                }
                timeline.expanded = true;
                ImageButton imageButton2 = timeline.expandButton;
                Resources resources2 = timeline.context.getResources();
                imageButton2.setImageResource(resources2.getIdentifier("unexpand", "mipmap", timeline.context.getPackageName()));
                TimelineAdapter adapter5 = timeline.adapter;
                adapter5.detailsVisible = true;
                adapter5.notifyDataSetChanged();
                return;
            case 6:
                DiaryActivity diary = (DiaryActivity) this.owner;
                Objects.requireNonNull(diary);
                ClickFeedback.perform(view.getContext());
                // BlockActivity is started from the application context with the diary's skin
                // index and CallType 15, and its result goes to the diary's resultLauncher.
                Intent blockIntent = new Intent(view.getContext().getApplicationContext(), BlockActivity.class);
                blockIntent.putExtra("skinIdx", diary.skinIdx);
                blockIntent.putExtra("CallType", 15);
                diary.resultLauncher.launch(blockIntent);
                return;
            case 7:
                ArchieveActivity archive = (ArchieveActivity) this.owner;
                Objects.requireNonNull(archive);
                ClickFeedback.perform(view.getContext());
                Intent archiveResult = new Intent();
                // Returns the archive screen's callType under "CallType" with RESULT_OK.
                archiveResult.putExtra("CallType", archive.callType);
                archive.setResult(Activity.RESULT_OK, archiveResult);
                archive.finish();
                return;
            case 8:
                GoalOneActivity goalActivity = (GoalOneActivity) this.owner;
                Objects.requireNonNull(goalActivity);
                ClickFeedback.perform(view.getContext());
                ColorDialog colorDialog = new ColorDialog();
                // The activity keeps a reference to the new dialog in colorDialog3 before the dialog
                // is shown.
                goalActivity.colorDialog3 = colorDialog;
                colorDialog.entry = goalActivity.goal;
                // The activity's context must implement ColorCallback; otherwise this cast throws
                // ClassCastException before the dialog is shown.
                colorDialog.colorCallback = (ColorCallback) goalActivity.context;
                colorDialog.show(goalActivity.getSupportFragmentManager(), "colorDialog");
                return;
            case 9:
                WheelActivity wheel = (WheelActivity) this.owner;
                Objects.requireNonNull(wheel);
                ClickFeedback.perform(view.getContext());
                Intent wheelResult = new Intent();
                // Along with callType, the current skin index goes back under "skin".
                wheelResult.putExtra("CallType", wheel.callType);
                wheelResult.putExtra("skin", wheel.skinIdx);
                wheel.setResult(Activity.RESULT_OK, wheelResult);
                wheel.finish();
                return;
            default:
                StoreActivity store = (StoreActivity) this.owner;
                Objects.requireNonNull(store);
                ClickFeedback.perform(view.getContext());
                ((RelativeLayout) store.findViewById(R.id.store_preview)).setVisibility(View.VISIBLE);
                ImageView previewImg = store.findViewById(R.id.preview_img);
                boolean checkDark = store.prefs.getBoolean("darkMode", false);
                boolean useKr = store.prefs.getString("lang", "").equals("ko");
                previewImg.setImageResource(checkDark ?
                        (useKr ? R.mipmap.dark_preview_ko_10 : R.mipmap.dark_preview_en_10) :
                        (useKr ? R.mipmap.preview_ko_10 : R.mipmap.preview_en_10));
                return;
        }
    }
}
