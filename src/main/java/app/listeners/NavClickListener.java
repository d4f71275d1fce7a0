package app.listeners;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import binding.MainBinding;

import callbacks.ColorCallback;

import dates.DateFormatHolder;

import app.goal.ui.ColorDialog;

import drawer.DrawerUtils;

import feedback.ClickFeedback;

import app.stats.MainCalendarFragment;
import fragments.SettingsFragment;
import app.stats.StatisticsFragment;
import app.stats.TimelineFragment;

import gun0912.tedimagepicker.TedImagePickerActivity;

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

import app.support.AppUtils;

import app.diary.timeline.TimelineAdapter;

/**
 * Click handler shared by several screens. Kinds 0 to 9 have their own branches, and any other
 * value falls to the store branch. owner must match the type the chosen branch casts to.
 */
public final class NavClickListener implements View.OnClickListener {
    // Selects which screen's button this listener handles.
    public final int kind;
    public final Object owner;

    public NavClickListener(Object activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TedImagePickerActivity picker = (TedImagePickerActivity) this.owner;
                int i = TedImagePickerActivity.X;
                AppUtils.checkNotNullNamed(picker, "this$0");
                MainBinding mainBinding = picker.Q;
                if (mainBinding != null) {
                    DrawerLayout drawerLayout = mainBinding.drawerLayout;
                    AppUtils.checkNotNullParam(drawerLayout, "binding.drawerLayout");
                    // An open drawer is closed. Otherwise the drawer at 8388611 (Gravity.START) is
                    // opened with animation. If no drawer has that gravity,
                    // IllegalArgumentException is thrown.
                    if (DrawerUtils.isOpen(drawerLayout)) {
                        DrawerUtils.close(drawerLayout);
                        return;
                    } else if (!DrawerUtils.isOpen(drawerLayout)) {
                        View startDrawer = drawerLayout.d(8388611);
                        if (startDrawer != null) {
                            drawerLayout.o(startDrawer, true);
                            return;
                        }
                        throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(8388611));
                    } else {
                        return;
                    }
                } else {
                    AppUtils.throwUninitialized("binding");
                    throw null;
                }
            case 1:
                MainCalendarFragment calendar = (MainCalendarFragment) this.owner;
                DateFormatHolder dateFormatHolder = MainCalendarFragment.currentInstance;
                Objects.requireNonNull(calendar);
                ClickFeedback.perform(view.getContext());
                // Search opens through the calendar's launcher with the current skin and CallType
                // 1.
                Intent intent = new Intent(calendar.context, SearchActivity.class);
                intent.putExtra("skinIdx", calendar.skinIndex);
                intent.putExtra("CallType", 1);
                calendar.activityLauncher.a(intent, null);
                return;
            case 2:
                GuideActivity guide = (GuideActivity) this.owner;
                int i2 = GuideActivity.DEFAULT_CODE;
                Objects.requireNonNull(guide);
                ClickFeedback.perform(view.getContext());
                Intent intent2 = guide.prefs.getString("lang", "").equals("ko") ?
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/terms-ko")) :
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/terms-en"));
                guide.startActivity(intent2);
                return;
            case 3:
                SettingsFragment settings = (SettingsFragment) this.owner;
                int i3 = SettingsFragment.ZERO;
                Objects.requireNonNull(settings);
                ClickFeedback.perform(view.getContext());
                Intent termsOfServiceWebPage = settings.prefs.getString("lang", "").equals("ko") ?
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/terms-ko")) :
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/terms-en"));
                settings.w0(termsOfServiceWebPage);
                return;
            case 4:
                StatisticsFragment statistics = (StatisticsFragment) this.owner;
                // Page 1 is the first page, so going back stops there. Forward paging is handled
                // by MenuClickListener kind 3.
                if (statistics.achievePage == 1) return;
                statistics.achievePage--;
                statistics.showFacePage();
                return;
            case 5:
                TimelineFragment timeline = (TimelineFragment) this.owner;
                int i4 = TimelineFragment.DEFAULT_VALUE;
                Objects.requireNonNull(timeline);
                ClickFeedback.perform(view.getContext());
                // The expanded flag flips on each click. The icon is looked up by name in this
                // package's mipmap resources ("expand" when collapsing, "unexpand" when
                // expanding), and the adapter's showLabels follows the new state.
                if (timeline.expanded) {
                    timeline.expanded = false;
                    ImageButton imageButton = timeline.expandButton;
                    Resources resources = timeline.context.getResources();
                    imageButton.setImageResource(resources.getIdentifier("expand", "mipmap", timeline.context.getPackageName()));
                    TimelineAdapter adapter3 = timeline.adapter;
                    adapter3.showLabels = false;
                    adapter3.a.b();
                    return;
                }
                timeline.expanded = true;
                ImageButton imageButton2 = timeline.expandButton;
                Resources resources2 = timeline.context.getResources();
                imageButton2.setImageResource(resources2.getIdentifier("unexpand", "mipmap", timeline.context.getPackageName()));
                TimelineAdapter adapter5 = timeline.adapter;
                adapter5.showLabels = true;
                adapter5.a.b();
                return;
            case 6:
                DiaryActivity diary = (DiaryActivity) this.owner;
                String[] strArr = DiaryActivity.storagePermissions;
                Objects.requireNonNull(diary);
                ClickFeedback.perform(view.getContext());
                // The intent is built from the application context and carries the diary skin and
                // CallType 15.
                Intent intent3 = new Intent(view.getContext().getApplicationContext(), BlockActivity.class);
                intent3.putExtra("skinIdx", diary.skinIdx);
                intent3.putExtra("CallType", 15);
                diary.launcher.a(intent3, null);
                return;
            case 7:
                ArchieveActivity archive = (ArchieveActivity) this.owner;
                int i5 = ArchieveActivity.DEFAULT_VALUE;
                Objects.requireNonNull(archive);
                ClickFeedback.perform(view.getContext());
                Intent intent4 = new Intent();
                intent4.putExtra("CallType", archive.callType);
                archive.setResult(-1, intent4);
                archive.finish();
                return;
            case 8:
                GoalOneActivity goalActivity = (GoalOneActivity) this.owner;
                int i6 = GoalOneActivity.DEFAULT_VALUE;
                Objects.requireNonNull(goalActivity);
                ClickFeedback.perform(view.getContext());
                ColorDialog colorDialog = new ColorDialog();
                // The activity keeps a reference to the new dialog in goalTask before the dialog
                // is shown.
                goalActivity.goalTask = colorDialog;
                colorDialog.entry = goalActivity.goal;
                colorDialog.colorCallback = (ColorCallback) goalActivity.context;
                colorDialog.B0(goalActivity.I(), "colorDialog");
                return;
            case 9:
                WheelActivity wheel = (WheelActivity) this.owner;
                int i7 = WheelActivity.DEFAULT_VALUE;
                Objects.requireNonNull(wheel);
                ClickFeedback.perform(view.getContext());
                Intent intent5 = new Intent();
                // The result returns both the call type and the skin chosen on this screen.
                intent5.putExtra("CallType", wheel.callType);
                intent5.putExtra("skin", wheel.skinIdx);
                wheel.setResult(-1, intent5);
                wheel.finish();
                return;
            default:
                StoreActivity store = (StoreActivity) this.owner;
                int i8 = StoreActivity.DEFAULT_INDEX;
                Objects.requireNonNull(store);
                ClickFeedback.perform(view.getContext());
                ((RelativeLayout) store.findViewById(R.id.store_preview)).setVisibility(View.VISIBLE);
                ImageView previewImg = (ImageView) store.findViewById(R.id.preview_img);
                boolean checkDark = store.prefs.getBoolean("darkMode", false);
                boolean useKr = store.prefs.getString("lang", "").equals("ko");
                // Same four-way choice as the store preview in ActivityClickListener, but using
                // the _10 image set.
                previewImg.setImageResource(checkDark ?
                        (useKr ? R.mipmap.dark_preview_ko_10 : R.mipmap.dark_preview_en_10) :
                        (useKr ? R.mipmap.preview_ko_10 : R.mipmap.preview_en_10));
                return;
        }
    }
}
