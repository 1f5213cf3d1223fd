/*
 * Runs EventActivity under Robolectric against three cached events and a fake backend. Each test
 * taps song rows, links, the title, the spot picker or the shortcut, then checks the activity
 * started, the dialog shown, the torch state or the BackPresenter field the tap leaves. setUp
 * caches events and song lists in BackPresenter.ss and fakes a camera and a Wi-Fi network. open
 * selects an event through BackPresenter before building the activity, so every test begins from a
 * selected event. ev_votacion's songs and ev_estadio's venue spots come from the backend instead.
 */
package com.velrorel.showbyshow.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.core.SongAdapter
import app.databinding.VenueSelectBinding
import app.handlers.ConfirmDialog
import app.handlers.EventDialog
import app.handlers.NetsDialog
import app.handlers.SequenceDialog
import app.handlers.VenueDialog
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.TestData
import com.wowinnovations.concertslights.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Event screen: songs and what a tap on each does, links, the spot picker and the shortcut. */
@RunWith(RobolectricTestRunner::class)
class EventActivityTest {
    /**
     * A getter, so every read returns the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val camera get() = context.getSystemService(CameraManager::class.java)

    /**
     * ev_luces has a date, a place, coordinates, one net and a fan project, and is not located.
     * ev_votacion is type 2 with nothing more. ev_estadio is located and names venue v_estadio,
     * whose spots live in the backend.
     */
    private val events = "{'events': {" +
        "'ev_luces': {'eventDesc': 'Orquesta Aurora', 'type': 1, 'date': 'Sábado 12 de abril', 'hour': '20:00'," +
        " 'venue': 'Teatro del Parque', 'address': 'Av. Central 10', 'latitude': 19.43, 'longitude': -99.13, 'img': 'DEFAULTev_luces', 'banner': 'DEFAULTevb_luces'," +
        " 'nets': [{'netType': 6, 'name': '@aurora', 'label': 'Fotos', 'link': 'https://luces.example/fotos'}]," +
        " 'located': false, 'fanproject': 'fp_aurora'}," +
        "'ev_votacion': {'eventDesc': 'Los Faroles', 'type': 2, 'img': 'DEFAULTev_votacion', 'nets': [], 'located': false, 'fanproject': ''}," +
        "'ev_estadio': {'eventDesc': 'Banda Cometa', 'type': 1, 'img': 'DEFAULTev_estadio', 'nets': [], 'located': true," +
        " 'fanproject': '', 'venueID': 'v_estadio'}}}"
    /**
     * Songs for ev_luces, one for each kind of row: plain colour, message plus sequence, boom,
     * torch and draw. Inside 'sequence' the Kotlin \\' becomes \' and, once setUp swaps the
     * quotes, \". The value is therefore a JSON string that itself holds a JSON array of steps.
     */
    private val lightsSongs = "{'songs': [{'id': 's1', 'song': 'Amanecer', 'color': 'FE0000'}," +
        " {'id': 's2', 'song': 'Marea', 'color': '0000FE', 'message': 'Mueve tu telefono'}," +
        " {'id': 's3', 'song': 'Fuego', 'color': 'FF9417', 'boom': true}," +
        " {'id': 's4', 'song': 'Linternas', 'color': 'FFFFFF', 'torch': true}," +
        " {'id': 's5', 'song': 'Dibuja', 'draw': 'dibujo', 'venuemap': ''}]," +
        " 'sequences': [{'id': 's2', 'linked': '[]', 'sequence': '[{\\'hex\\': \\'0000FE\\', \\'alpha\\': 1.0, \\'duration\\': 400}]'}]}"
    /**
     * Song t1 has two sequences that differ only in their linked spots: ['B11'] plays 0000FE and
     * ['A11', 'A12'] plays FE0000. The colour a tap selects shows which spot chose the sequence.
     */
    private val stadiumSongs = "{'songs': [{'id': 't1', 'song': 'Ola', 'color': 'FE0000'}]," +
        " 'sequences': [{'id': 't1', 'linked': '[\\'B11\\']', 'sequence': '[{\\'hex\\': \\'0000FE\\', \\'duration\\': 500}]'}," +
        " {'id': 't1', 'linked': '[\\'A11\\', \\'A12\\']', 'sequence': '[{\\'hex\\': \\'FE0000\\', \\'duration\\': 500}]'}]}"
    /**
     * Backend documents keyed by path: ev_votacion's songs, the articles 'vote', DEFAULTev_luces
     * and fp_aurora, and venue v_estadio. Those article names match a draw value, ev_luces' img
     * and its fanproject. The five spots give zone A rows "1" (numbers 1 and 2) and "2", and zone
     * B rows "1" and "2", so row "1" exists in both zones.
     */
    private val backend = "{" +
        "'app/mx/songs/ev_votacion': {'songs': [{'id': 'v1', 'song': 'Puente'}, {'id': 'v3', 'song': 'Dibujo', 'draw': 'vote'}]}," +
        "'app/mx/articles/vote': {'blocks': [{'type': 3, 'text': 'Vota'}]}," +
        "'app/mx/articles/DEFAULTev_luces': {'blocks': [{'type': 3, 'text': 'Evento'}]}," +
        "'app/mx/fanprojects/fp_aurora': {'blocks': [{'type': 3, 'text': 'Fans'}]}," +
        "'app/mx/venues/v_estadio': {'venueID': 'v_estadio', 'name': 'Estadio', 'map': '', 'spots': [" +
        "{'label': 'Zona A', 'group': 'A', 'row': '1', 'number': '1'}, {'label': 'Zona A', 'group': 'A', 'row': '1', 'number': '2'}," +
        "{'label': 'Zona A', 'group': 'A', 'row': '2', 'number': '1'}, {'label': 'Zona B', 'group': 'B', 'row': '1', 'number': '1'}," +
        "{'label': 'Zona B', 'group': 'B', 'row': '2', 'number': '1'}]}}"

    @Before
    fun setUp() {
        // Each literal is turned into double-quoted JSON before it is stored in BackPresenter.ss
        // under its key. selectedEvent is cleared because BackPresenter's fields are static and
        // would otherwise keep an earlier test's event.
        TestData.firestore(backend)
        val ss = BackPresenter.ss
        ss.putString("events", events.replace('\'', '"'))
        ss.putString("ev_luces", lightsSongs.replace('\'', '"'))
        ss.putString("ev_estadio", stadiumSongs.replace('\'', '"'))
        BackPresenter.selectedEvent = null
        // Camera "0" gives the torch rows a device whose torch mode the tests read back, and the
        // active network is given Wi-Fi transport.
        shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    /**
     * Selects the event through BackPresenter, ignoring success and failure, and only then builds
     * EventActivity, which shows the selected event. TestData.idle runs before the activity is
     * returned.
     */
    private fun open(eventId: String): EventActivity {
        BackPresenter.instance(context).selectEvent(eventId, object : BackPresenter.Companion.EventCallback {
            override fun onSuccess() {}
            override fun onFailure() {}
        })
        val activity = Robolectric.buildActivity(EventActivity::class.java).setup().get()
        TestData.idle()
        return activity
    }

    private fun rows(activity: EventActivity) = TestData.laidOut(activity.findViewById(R.id.recyclerview))

    /**
     * Robolectric's nextStartedActivity consumes what it returns, so consecutive calls see
     * consecutive starts.
     */
    private fun started(activity: EventActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun aTapOnAHomeRowOpensTheEventForResult9() {
        // Dropping DATA's final brace lets e2's songs be appended before the brace is restored.
        // The home list's first row, e2, then has songs in the backend.
        TestData.firestore(MainActivityTest.DATA.dropLast(1) + ", 'app/mx/songs/e2': {'songs': [{'id': 'x1', 'song': 'Uno'}]}}")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        TestData.laidOut(home.findViewById(R.id.recyclerview)).getChildAt(0).performClick()
        TestData.idle()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(EventActivity::class.java.name, started.intent.component!!.className)
        assertEquals(9, started.requestCode)
        assertEquals("e2", BackPresenter.selectedEventId)
    }

    @Test
    fun aLightsEventShowsItsSongsAndEachRowDoesItsJob() {
        // ev_luces has located false, and its spot row is gone, while the fan-project and nets
        // rows show. All five cached songs become rows.
        val activity = open("ev_luces")
        assertEquals("Orquesta Aurora", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(activity.getString(R.string.turn_on), activity.findViewById<TextView>(R.id.tv_explain).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ly_fanproject).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ly_nets).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ly_spot).visibility)
        val list = rows(activity)
        assertEquals(5, list.adapter!!.itemCount)

        // Amanecer has only a colour, so its tap opens LightsActivity and stores its name and
        // colour.
        list.getChildAt(0).performClick()
        assertEquals(LightsActivity::class.java.name, started(activity).component!!.className)
        assertEquals("Amanecer", BackPresenter.songSelected)
        assertEquals("FE0000", BackPresenter.colorSongSelected)

        // Marea's info icon shows its message in a ConfirmDialog, while the row tap, since the
        // song has a sequence, opens SequenceDialog with steps parsed from the nested string.
        list.getChildAt(1).findViewById<View>(R.id.iv_info).performClick()
        val info = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertEquals("Mueve tu telefono", info.message)
        info.dismiss()

        list.getChildAt(1).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is SequenceDialog)
        assertEquals("0000FE", BackPresenter.sequencesSelected[0].hex)
        ShadowDialog.getLatestDialog().dismiss()

        // Fuego, marked boom, first shows a ConfirmDialog.
        list.getChildAt(2).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is ConfirmDialog)
        ShadowDialog.getLatestDialog().dismiss()

        // Linternas, marked torch, turns on camera "0"'s torch with no dialog.
        list.getChildAt(3).performClick()
        assertTrue(shadowOf(camera).getTorchMode("0"))

        // Dibuja has a draw value and opens DrawActivity.
        list.getChildAt(4).performClick()
        assertEquals(DrawActivity::class.java.name, started(activity).component!!.className)

        activity.findViewById<View>(R.id.arrow_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecycledSongRowShowsOnlyItsNewSongsIconsAndButtons() {
        // onBindViewHolder is called on holders that are already bound, as RecyclerView does when
        // it recycles a row, so every view the old song showed must be reset by the new bind.
        val list = rows(open("ev_luces"))
        val adapter = list.adapter as SongAdapter
        // Marea's row (message, sequence, colour) rebound to Dibuja, then Fuego's (boom) to Amanecer
        val row = list.findViewHolderForAdapterPosition(1) as SongAdapter.SongHolder
        adapter.onBindViewHolder(row, 4)
        assertEquals(View.GONE, row.infoIcon.visibility)
        assertEquals(View.GONE, row.colorView.visibility)
        assertEquals(R.drawable.ic_draw_event, shadowOf(row.drawIcon.drawable).createdFromResId)
        // A colour filter left by the earlier colour song would tint the draw icon, so it must be
        // null.
        assertNull(row.drawIcon.colorFilter)
        val boom = list.findViewHolderForAdapterPosition(2) as SongAdapter.SongHolder
        adapter.onBindViewHolder(boom, 0)
        assertEquals(View.GONE, boom.drawIcon.visibility)

        // In the vote event, row 0 (Puente) is rebound to v3, which has a draw value, and must
        // then show no vote button.
        val votes = rows(open("ev_votacion"))
        val vote = votes.findViewHolderForAdapterPosition(0) as SongAdapter.SongHolder
        (votes.adapter as SongAdapter).onBindViewHolder(vote, 1)
        assertEquals(View.GONE, vote.voteButton.visibility)
    }

    @Test
    fun aVoteEventLoadsItsSongsFromTheBackend() {
        // ev_votacion has no entry in BackPresenter.ss, so its two songs come from the backend
        // path app/mx/songs/ev_votacion.
        val activity = open("ev_votacion")
        assertEquals(activity.getString(R.string.vote_explain), activity.findViewById<TextView>(R.id.tv_explain).text.toString())
        val list = rows(activity)
        assertEquals(2, list.adapter!!.itemCount)

        list.getChildAt(0).performClick()
        assertEquals(VoteActivity::class.java.name, started(activity).component!!.className)
        assertEquals("Puente", BackPresenter.songSelected)
        assertEquals("v1", BackPresenter.songId)

        // v3's draw value 'vote' matches the article path app/mx/articles/vote. After
        // TestData.idle, DocsActivity is started.
        list.getChildAt(1).performClick()
        TestData.idle()
        assertEquals(DocsActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun linksOpenTheirArticlesAndTheNetsDialog() {
        val activity = open("ev_luces")
        // Both links end in DocsActivity after TestData.idle; the backend holds the fp_aurora and
        // DEFAULTev_luces articles for them.
        activity.findViewById<View>(R.id.ly_fanproject).performClick()
        TestData.idle()
        assertEquals(DocsActivity::class.java.name, started(activity).component!!.className)

        activity.findViewById<View>(R.id.ly_event).performClick()
        TestData.idle()
        assertEquals(DocsActivity::class.java.name, started(activity).component!!.className)

        activity.findViewById<View>(R.id.ly_nets).performClick()
        val nets = ShadowDialog.getLatestDialog() as NetsDialog
        // The nets list belongs to the dialog, so it is laid out from the dialog's view before its
        // only row, '@aurora', is tapped.
        TestData.laidOut(nets.findViewById(R.id.rv_nets)!!).getChildAt(0).performClick()
        val view = started(activity)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://luces.example/fotos", view.dataString)
    }

    @Test
    fun theTitleOpensTheEventDetailsAndTheirDirections() {
        val activity = open("ev_luces")
        activity.findViewById<View>(R.id.tv_title).performClick()
        val details = ShadowDialog.getLatestDialog() as EventDialog
        // The message joins date, hour, venue and address with "  |  ". Directions put latitude
        // first, so 19.43 and -99.13 give daddr=19.43,-99.13.
        assertEquals("Sábado 12 de abril  |  20:00  |  Teatro del Parque  |  Av. Central 10",
            details.findViewById<TextView>(R.id.tv_message)!!.text.toString())
        details.findViewById<View>(R.id.ly_go)!!.performClick()
        assertEquals("http://maps.google.com/maps?daddr=19.43,-99.13", started(activity).dataString)
    }

    @Test
    fun aSpotChosenInThePickerIsSavedAndLightsTheTorchRow() {
        val activity = open("ev_estadio")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ly_spot).visibility)
        // After 200 ms on the main looper, a hint layout is added to the window, and its OK button
        // removes it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val hint = activity.window.decorView.findViewById<View>(R.id.ly_requirespot)
        assertNotNull(hint)
        activity.window.decorView.findViewById<View>(R.id.btn_ok).performClick()
        assertNull(activity.window.decorView.findViewById<View>(R.id.ly_requirespot))

        activity.findViewById<View>(R.id.btn_spot).performClick()
        TestData.idle()
        val picker = ShadowDialog.getLatestDialog() as VenueDialog
        val b = picker.binding.value as VenueSelectBinding
        // Picker positions start at 1 for the first entry. Zone 1 is Zona A, row 1 is its row "1"
        // and spot 1 is number "1".
        b.zoneSpinner.onItemSelectedListener!!.onItemSelected(b.zoneSpinner, null, 1, 1)
        b.spRow.onItemSelectedListener!!.onItemSelected(b.spRow, null, 1, 1)
        b.spSpot.setSelection(1)
        b.spSpot.onItemSelectedListener!!.onItemSelected(b.spSpot, null, 1, 1)
        b.acceptButton.performClick()

        // The saved spot joins group, row and number, so "A" + "1" + "1" = "A11", stored under the
        // event id followed by "spotK". The label reads "Zona A 11".
        assertEquals("Zona A 11", activity.findViewById<TextView>(R.id.tv_spot).text.toString())
        assertEquals("A11", EventActivity.getPrefs(activity).getString("ev_estadiospotK"))
        activity.findViewById<View>(R.id.ly_spot).performClick()
        assertTrue(shadowOf(camera).getTorchMode("0"))

        // With A11 saved, Ola's row uses the sequence whose linked list contains A11, giving
        // FE0000 even though the B11 sequence is listed first.
        rows(activity).getChildAt(0).performClick()
        assertEquals("FE0000", BackPresenter.sequencesSelected[0].hex)

        // the event's shortcut finds the same spot
        activity.findViewById<View>(R.id.tv_direct).performClick()
        val shortcut = context.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        val reopened = Robolectric.buildActivity(EventActivity::class.java, shortcut.intent).setup().get()
        assertEquals("Zona A 11", reopened.findViewById<TextView>(R.id.tv_spot).text.toString())
    }

    @Test
    fun aRowNamedAlikeInTwoZonesOffersOnlyTheChosenZonesSpots() {
        val activity = open("ev_estadio")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        activity.window.decorView.findViewById<View>(R.id.btn_ok).performClick()
        activity.findViewById<View>(R.id.btn_spot).performClick()
        TestData.idle()
        val b = (ShadowDialog.getLatestDialog() as VenueDialog).binding.value as VenueSelectBinding
        // zone B, its row 1: zone A's row 1 holds numbers 1 and 2, zone B's only B11
        b.zoneSpinner.onItemSelectedListener!!.onItemSelected(b.zoneSpinner, null, 2, 2)
        // Zone B's row "1" holds only B11. The spot spinner turns invisible, and accept saves B11
        // rather than a zone A spot.
        b.spRow.setSelection(1)
        b.spRow.onItemSelectedListener!!.onItemSelected(b.spRow, null, 1, 1)
        assertEquals(View.INVISIBLE, b.spSpot.visibility)
        b.acceptButton.performClick()
        assertEquals("B11", EventActivity.getPrefs(activity).getString("ev_estadiospotK"))
    }

    @Test
    fun theShortcutReopensTheEventAndAGoneEventCloses() {
        val activity = open("ev_luces")
        activity.findViewById<View>(R.id.tv_direct).performClick()
        val shortcut = context.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        // The shortcut's id is the event id. Clearing selectedEvent makes the reopened activity
        // depend on the shortcut intent alone, and when opened this way the back arrow starts
        // MainActivity.
        assertEquals("ev_luces", shortcut.id)

        BackPresenter.selectedEvent = null
        val reopened = Robolectric.buildActivity(EventActivity::class.java, shortcut.intent).setup().get()
        assertEquals("Orquesta Aurora", reopened.findViewById<TextView>(R.id.tv_title).text.toString())
        reopened.findViewById<View>(R.id.arrow_back).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(reopened).nextStartedActivity.component!!.className)

        BackPresenter.selectedEvent = null
        // An id that is not among the cached events, passed as the "shortID" extra, ends in a
        // toast and a finishing activity.
        val gone = Intent(context, EventActivity::class.java).putExtra("shortID", "ev_borrado")
        val closed = Robolectric.buildActivity(EventActivity::class.java, gone).setup().get()
        assertEquals("Evento no disponible", ShadowToast.getTextOfLatestToast())
        assertTrue(closed.isFinishing)
    }
}
