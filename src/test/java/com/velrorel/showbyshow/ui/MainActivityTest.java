/*
 * Robolectric tests that start MainActivity against backend documents given to TestData.firestore
 * as JSON keyed by document path. They check both the home lists on screen and what startup wrote
 * into BackPresenter's cache (ss). Each test idles after setup so the loads have finished before
 * the assertions.
 */
package com.velrorel.showbyshow.ui;

import static com.velrorel.showbyshow.TestData.firestore;
import static com.velrorel.showbyshow.TestData.home;
import static com.velrorel.showbyshow.TestData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.TestData;
import com.wowinnovations.concertslights.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Backend documents for the home screen. Of three banners and three events only two of each
     * show; the ones left out have priority 30 and 40. Colour c2 is inactive and must stay out of
     * the cache, and mask m1 holds one active star. home(3, 1, false) supplies the home document
     * itself.
     */
    static final String DATA = "{" + home(3, 1, false) + ","
            + "'app/mx/banners/b1': {'id': 'a1', 'title': 'Primer aviso', 'img': '', 'priority': 1},"
            + "'app/mx/banners/b2': {'id': 'a2', 'title': 'Segundo aviso', 'img': '', 'priority': 2},"
            + "'app/mx/banners/old': {'id': 'a3', 'title': 'Retirado', 'img': '', 'priority': 30},"
            + "'app/mx/colors/c1': {'hex': '112233', 'active': true},"
            + "'app/mx/colors/c2': {'hex': '445566', 'active': false},"
            + "'app/mx/events/e1': {'eventDesc': 'Concierto Uno', 'tour': 'Gira', 'date': 'Lunes', 'venue': 'Foro',"
            + " 'type': 2, 'version': 1, 'priority': 2, 'img': ''},"
            + "'app/mx/events/e2': {'eventDesc': 'Concierto Dos', 'tour': 'Gira', 'date': 'Martes', 'venue': 'Foro',"
            + " 'type': 2, 'version': 1, 'priority': 1, 'img': ''},"
            + "'app/mx/events/e3': {'eventDesc': 'Pasado', 'type': 2, 'version': 1, 'priority': 40, 'img': ''},"
            + "'app/mx/masks/m1': {'priority': 1, 'masks': [{'lclImg': 'star', 'active': true}]}"
            + "}";

    @Test
    public void startShowsAndCachesTheHomeDataOfTheBackend() throws Exception {
        firestore(DATA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // Events e1 (priority 2) and e2 (priority 1) are listed; e3 is not.
        RecyclerView events = activity.findViewById(R.id.recyclerview);
        assertEquals(2, events.getAdapter().getItemCount());
        // Sorted by priority: e2 first.
        assertEquals("e2", activity.getEventIds().get(0));
        // Rows exist only after layout, so the first row's title is read after the list is laid
        // out.
        TestData.laidOut(events);
        TextView title = events.getChildAt(0).findViewById(R.id.tv_event);
        assertEquals("Concierto Dos", title.getText().toString());

        RecyclerView banners = activity.findViewById(R.id.rv_auto);
        assertEquals(2, banners.getAdapter().getItemCount());

        // Only active colours reach the cache: 112233 is kept and 445566 dropped.
        String colors = BackPresenter.Companion.getSs().getString("colors");
        assertTrue(colors, colors.contains("112233"));
        assertFalse(colors, colors.contains("445566"));
        assertTrue(BackPresenter.Companion.getSs().getString("events").contains("Concierto Uno"));
        assertTrue(BackPresenter.Companion.getSs().getString("masksOnline").contains("star"));
        // The version under "eventsVersion" comes from the home document.
        assertEquals(3, BackPresenter.Companion.getSs().getInt("eventsVersion"));
    }

    @Test
    public void aLightsEventIsCachedWithItsSongsAndOneWithoutASongsDocumentIsNot() throws Exception {
        // Cuts DATA's closing brace to append two type 1 events and a songs document for e4 alone,
        // then closes the object again.
        firestore(DATA.substring(0, DATA.length() - 1)
                + ", 'app/mx/events/e4': {'eventDesc': 'Luces', 'type': 1, 'version': 2, 'priority': 3, 'img': ''},"
                + " 'app/mx/events/e5': {'eventDesc': 'Sin canciones', 'type': 1, 'version': 2, 'priority': 4, 'img': ''},"
                + " 'app/mx/songs/e4': {'songs': [{'id': 's1', 'song': 'Amanecer'}]}}");
        Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // A cached event's songs go under its id and its version under the id plus "Vers", here 2
        // from e4's version field.
        assertTrue(BackPresenter.Companion.getSs().getString("e4").contains("Amanecer"));
        assertEquals(2, BackPresenter.Companion.getSs().getInt("e4Vers"));
        // A missing songs document leaves nothing cached, so the next start downloads it again.
        assertEquals("", BackPresenter.Companion.getSs().getString("e5"));
        assertEquals(0, BackPresenter.Companion.getSs().getInt("e5Vers"));
    }

    @Test
    public void aDestroyedHomeNoLongerTakesTheUpdateBroadcast() throws Exception {
        firestore(DATA);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        home.pause().stop().destroy();
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to the app itself. No toast with the text "events" may
        // follow, so the destroyed home no longer handles it.
        context.sendBroadcast(new Intent("FBR-IMAGE").putExtra("update", "events").setPackage(context.getPackageName()));
        idle();
        assertFalse(ShadowToast.showedToast("events"));
    }

    @Test
    public void missingHomeDocumentFallsBackToTheSeededCache() throws Exception {
        firestore("{}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // models/Initials seeds two events and the four articles.
        RecyclerView events = activity.findViewById(R.id.recyclerview);
        // Even with no backend documents the list shows two events.
        assertEquals(2, events.getAdapter().getItemCount());
        assertFalse(BackPresenter.Companion.getSs().getString("tutorial").isEmpty());
    }
}
