/*
 * Walks the running program by simulated touches on a 360 by 740 dp xhdpi screen, which is 720 by
 * 1480 px. For each bottom tab it touches the tab, checks every listening control in the
 * container, then touches each control in turn. openedBy checks whatever activity or dialog a
 * touch started and closes it, and the tab is touched again before the next control. check and
 * touch both aim at a view's centre, which centreOf finds and touchTarget resolves. Problems are
 * collected in faults and reported together at the end.
 */
package kr.co.brivitia.bokgi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;

import app.db.RecordDbHelper;

/**
 * On a phone of 360 by 740 dp, the program is started from the launcher and walked by touch: each
 * tab, then each screen or dialog that a control of a tab opens. On each of them every control the
 * code listens to must have a size, lie on the screen once scrolled to, and take a touch at its
 * centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest {
    /**
     * Bottom bar item ids, in the order the tabs are walked.
     */
    private static final int[] TABS = {R.id.navigation_calendar, R.id.navigation_timeline, R.id.navigation_goals,
            R.id.navigation_statistics, R.id.navigation_settings};
    /**
     * Shared by every check and touch of the one test; each entry names the screen path and the
     * control.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlWithinThreeTouchesOfTheStartIsSizedOnScreenAndTouchable() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // visible() attaches the window and shows it, which isShown and the touch dispatch below
        // depend on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Inserted after start, so today has a diary row while the tabs are walked.
        new RecordDbHelper(main).insertDiary(LocalDate.now().toString(), "11:00 PM", "07:00 AM", "08:00", "A quiet day", 4, 2);
        for (int tab : TABS) {
            // Entry names such as navigation_calendar form the path printed with each fault.
            String tabName = main.getResources().getResourceEntryName(tab);
            touch(tabName, main.findViewById(tab));
            // The container now holds the fragment of the tab just touched, and check returns its
            // controls for the loop below.
            List<View> controls = check(tabName, main.findViewById(R.id.container));
            for (View control : controls) {
                // The list was taken before any touches, and an earlier touch may have hidden this
                // control.
                if (!control.isShown()) continue;
                String path = tabName + " > " + control.getResources().getResourceEntryName(control.getId());
                // Forgets earlier dialogs, so getLatestDialog in openedBy can only return one that
                // this touch opened.
                ShadowDialog.reset();
                touch(path, control);
                openedBy(main, path);
                // Returns to the tab, and lets its posted work run, before the next control is
                // touched.
                main.findViewById(tab).performClick();
                ShadowLooper.idleMainLooper();
            }
        }
        assertTrue(faults.size() + " fault(s):\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** Checks the screen or dialog that the last touch opened, and closes it. */
    private void openedBy(Activity host, String path) {
        Intent next;
        while ((next = shadowOf(host).getNextStartedActivity()) != null) {
            // Intents with no component, or with one outside the app's package, are skipped but
            // still taken off the queue, so the loop ends.
            if (next.getComponent() == null || !next.getComponent().getClassName().startsWith(RuntimeEnvironment.getApplication().getPackageName())) continue;
            try {
                // Builds the started activity by its class name with the same intent, so it gets
                // the extras its caller set.
                Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().visible().get();
                ShadowLooper.idleMainLooper();
                check(path + " > " + screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                screen.finish();
            } catch (ClassNotFoundException e) {
                // A component in the package whose class cannot be loaded fails the test at once.
                throw new AssertionError(e);
            }
        }
        // Only the latest dialog is checked, and only if it is still showing after the touch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            check(path + " > dialog", dialog.getWindow().getDecorView());
            // Dismissed and idled, so the next touch starts from the tab alone.
            dialog.dismiss();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Every control under root: a size, on the screen once scrolled to, and the target of a touch at its centre. */
    private List<View> check(String screen, View root) {
        List<View> controls = new ArrayList<>();
        // Controls are collected first; centreOf then scrolls each one into sight by itself before
        // its position is read.
        collect(root, controls);
        for (View control : controls) {
            String name = screen + ": " + control.getResources().getResourceEntryName(control.getId());
            // A zero-size control gets one fault and is not measured further.
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " is " + control.getWidth() + "x" + control.getHeight() + " px");
                continue;
            }
            int[] centre = centreOf(control);
            // This is the window the control lives in: the activity's decor view, or the dialog's
            // decor view when a dialog is checked.
            View window = control.getRootView();
            // Uses window coordinates with the right and bottom edges excluded, so in a 720 px
            // wide window a control centred at x 720 is already off the screen.
            if (centre[0] < 0 || centre[1] < 0 || centre[0] >= window.getWidth() || centre[1] >= window.getHeight()) {
                faults.add(name + " is off the screen at " + centre[0] + "," + centre[1]);
                continue;
            }
            View target = touchTarget(window, centre[0], centre[1]);
            // A touch that lands on a clickable child of the control still counts as reaching it,
            // because isAncestor walks up from the target.
            if (target != control && !isAncestor(control, target)) {
                faults.add(name + " is covered by " + (target == null ? "nothing that takes the touch" : describe(target)));
            }
        }
        return controls;
    }

    /** Touches a view as a finger would: down and up at its centre, dispatched to its window. */
    private void touch(String name, View view) {
        int[] centre = centreOf(view);
        View target = touchTarget(view.getRootView(), centre[0], centre[1]);
        // When the touch would land elsewhere, the fault is recorded but performClick still runs,
        // so the screens the control opens are walked too.
        if (target != view && !isAncestor(view, target)) {
            faults.add(name + " is not reached by a touch");
            view.performClick();
        } else {
            // Down and up share one time stamp, making a tap with no movement, and both go to the
            // root view so they pass through the window's whole dispatch path.
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // The last argument of obtain is the meta state, and 0 means no modifier keys.
                MotionEvent event = MotionEvent.obtain(now, now, action, centre[0], centre[1], 0);
                view.getRootView().dispatchTouchEvent(event);
                // Returned to MotionEvent's pool once it has been dispatched.
                event.recycle();
            }
        }
        // Lets work posted by the tap run before the caller looks at its results.
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls the view into sight and gives its centre in window coordinates. */
    private static int[] centreOf(View view) {
        // The rectangle is the view's own bounds; true asks the parents to scroll at once without
        // animation, and the idle lets that scroll settle.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Integer halving: a 101 px wide view at x 10 has its centre at 10 + 50 = 60.
        return new int[] {location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2};
    }

    /** The view a touch at x,y reaches: the topmost clickable one, as ViewGroup dispatches it. */
    private static View touchTarget(View view, int x, int y) {
        // Views that are INVISIBLE or GONE, and all their children, never take the touch.
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (x < location[0] || y < location[1] || x >= location[0] + view.getWidth() || y >= location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, since later children draw above earlier ones,
            // and the first hit wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = touchTarget(group.getChildAt(i), x, y);
                if (target != null) return target;
            }
        }
        // A view that is not clickable passes the touch on, so the caller goes on to the siblings
        // beneath it.
        return view.isClickable() ? view : null;
    }

    private static void collect(View view, List<View> controls) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        // the code's own listeners: a library's (the bottom sheet's outside area) are not the code's controls
        if (view.hasOnClickListeners() && view.getId() != View.NO_ID
                && !shadowOf(view).getOnClickListener().getClass().getName().startsWith("com.google.android.material")) {
            // Only views that have both an id and a listener set by the program count, and that id
            // is what the fault messages name.
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), controls);
        }
    }

    private static boolean isAncestor(View ancestor, View view) {
        // The walk starts at view itself, so a view counts as its own ancestor, and it ends where
        // the parent is no longer a View, at the window's root.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) return true;
        }
        return false;
    }

    private static String describe(View view) {
        // Views without an id are named by their class.
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }
}
