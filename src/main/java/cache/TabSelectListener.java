package cache;

import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;

import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;

/**
 * Bottom navigation of MainActivity: the n-th menu item shows the n-th tab (calendar, timeline,
 * goals, statistics, settings) in R.id.container. kind is the lambda-group index MainActivity
 * passes (7); it has this one branch.
 */
public final class TabSelectListener implements NavigationBarView.OnItemSelectedListener {
    public final MainActivity activity;
    public final int kind;

    public TabSelectListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment[] tabs = {activity.mainFragment, activity.timelineFragment, activity.settingsFragment,
                activity.statsFragment, activity.calendarFragment};
        Menu menu = MainActivity.bottomNavigation.getMenu();
        for (int i = 0; i < menu.size() && i < tabs.length; i++) {
            if (menu.getItem(i) == item) {
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, tabs[i]).commit();
                return true;
            }
        }
        return false;
    }
}
