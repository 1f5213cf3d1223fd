/*
 * Renders the main screen and reports what it shows. launch() sets up MainActivity, drains the
 * main looper, walks the decor view into an indented text tree and draws that view into an ARGB
 * bitmap saved as PNG. The qualifiers fix the screen at 360 by 640 dp at xhdpi, and native
 * graphics mode makes the drawing produce real pixels. The screenshot takes the laid-out size of
 * the decor view.
 */
package com.velrorel.showbyshow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.velrorel.showbyshow.ui.MainActivity;

/**
 * "Starts" the app under Robolectric, its host here: launches MainActivity as the launcher would (with the
 * Firestore stand-in loaded from the data file named by -Dfirestore.data, stubs/firestore-data.json in the
 * pom's launch execution), lets the main looper run, prints the view tree with its texts and writes a PNG.
 * Not matched by Surefire's default includes (no *Test suffix), so `mvn test` skips it; run it with
 *   mvn -q test-compile exec:exec@launch
 * which runs main() (JUnitCore) in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * Runs launch() in Robolectric's sandbox. The sandbox is set up by Robolectric's JUnit runner, so JUnitCore
     * drives it; System.exit because Robolectric leaves non-daemon threads that keep the JVM alive.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchApp.class);
        // JUnitCore.run prints nothing by itself, so each failure's stack trace is written here
        // before the exit.
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit code 0 on success and 1 otherwise, so the launch execution fails the build when
        // launch() fails.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs create, start, resume and visible. Idling afterwards runs the work those
        // steps posted before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        System.out.println("=== " + activity.getClass().getName() + " view tree ===\n" + tree);

        // The bitmap is sized from the laid-out decor view. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The launch.png system property overrides the output path. mkdirs on the absolute parent
        // also covers a relative path such as the default.
        File png = new File(System.getProperty("launch.png", "target/launch.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath() + " ===");
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // Views that are not VISIBLE are left out, together with their whole subtrees.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each line is indented two spaces per level and reads: class name, optional #entry name,
        // quoted text for TextViews, then width x height in pixels.
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // id without a name
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
