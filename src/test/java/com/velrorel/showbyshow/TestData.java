/*
 * Shared setup for the app's tests. firestore() clears the app's preferences and loads a JSON data
 * file into Firestore, and home() writes the home document entry such a file holds. laidOut()
 * forces a list to create its row views, and idle and idleUntil drive the main looper. Tests call
 * firestore first, then idle after each step that posts work.
 */
package com.velrorel.showbyshow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.velrorel.showbyshow.models.Initials;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Test helpers: a clean app cache and a Firestore stand-in filled from a test's own JSON. */
public final class TestData {
    private TestData() {
    }

    /** Empties the app's cache, then loads the documents (path -> fields) into the Firestore stand-in. */
    public static void firestore(String json) throws IOException {
        // BackPresenter's and Initials' stores are static lazies: touch both in the same test so that
        // they share one preferences object for the whole run.
        Initials.instance(RuntimeEnvironment.getApplication());
        BackPresenter.Companion.instance(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the store is already empty when the data file is loaded.
        BackPresenter.Companion.getSs().getPreferences().edit().clear().commit();
        File file = File.createTempFile("firestore", ".json");
        // The temp file is removed when the JVM exits, not when the test ends.
        file.deleteOnExit();
        // Every single quote becomes a double quote, values included, so tests can write JSON in
        // Java strings without escaping.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        FirebaseFirestore.useDataFile(file);
    }

    /** A home document, under the app's root, with the given versions of banners, colours, events, masks. */
    public static String home(int version, int minVersion, boolean ads) {
        // One version number feeds all four versions, and ads sets both android flags. For
        // example, home(5, 1, false) gives version 5, minimum 1 and ads off.
        return "'app/mx/home/home': {'androidMinVersion': " + minVersion + ", 'bannersVersion': " + version
                + ", 'colorsVersion': " + version + ", 'eventsVersion': " + version + ", 'masksVersion': " + version
                + ", 'androidB': " + ads + ", 'androidBlack': " + ads
                + ", 'androidUpdateLink': 'https://update.example/app', 'huaweiUpdateLink': 'https://update.example/other',"
                + " 'urlImgs': ''}";
    }

    /** Measures and lays out a list 1080 px wide and tall enough for all its rows, so that each row is a child. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Measure and layout run together because a list only creates its row views during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, waiting for what other threads post to it, until done holds; fails after 30 s. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline uses wall-clock time, so time spent waiting in poll counts toward the 30 s.
        long deadline = System.currentTimeMillis() + 30_000;
        // Each round, poll waits up to 100 ms for a message posted from another thread, idle runs
        // everything that is due, and done is checked again.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("not reached in 30 s");
            ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).poll(100);
            idle();
        }
    }
}
