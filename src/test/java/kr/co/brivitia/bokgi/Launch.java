/*
 * Builds MainActivity from a launcher intent under Robolectric and runs its pending main-looper
 * work. It then prints every non-empty text of the visible view tree. Finally it measures, lays
 * out and draws the whole window at 1080 by 2160 px into a bitmap, which it saves as a PNG; it
 * asserts nothing.
 */
package kr.co.brivitia.bokgi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program the way the launcher does, under Robolectric, prints the texts the first
 * screen shows and saves it as target/first-screen.png. Not a test (surefire's name patterns skip
 * it): run it with `mvn -B -ntp test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // what the manifest's FirebaseInitProvider does on a device
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("kr.co.brivitia.bokgi", MainActivity.class.getName());
        // setup runs create, start, postCreate and resume and makes the window visible; idling the
        // main looper afterwards lets work posted during start-up finish before the texts are
        // read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Texts are printed before the fixed-size layout below, so they show the views as start-up
        // left them.
        printTexts(root);
        // EXACTLY specs force the decor view to 1080 by 2160 px whatever size the emulated display
        // has, so the drawing matches the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2160, Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory of the test run.
        File png = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE, whether INVISIBLE or
     * GONE, is skipped together with all its children. Buttons and edit fields are TextViews too,
     * so their texts print.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
