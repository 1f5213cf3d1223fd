/*
 * Robolectric tests for LightsActivity that set the shared BackPresenter fields and the colours
 * cache, build the activity through an ActivityController, then drive it with clicks, synthetic
 * touches and main-looper idling. They read back the light colour, view visibilities and the app's
 * preferences. Every test that builds the activity stores its controller so close() can tear it
 * down. close() also resets the two process-wide hooks some tests change: the fake microphone
 * source and the animator duration scale. The masks and sequence tests read MasksFragment's
 * binding and lists and LightsActivity's timers, sync flag and current hex directly, so those
 * members must stay reachable from tests.
 */
package com.velrorel.showbyshow.ui

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.icu.util.Calendar
import android.media.AudioRecord
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.core.MaskAdapter
import app.handlers.ColorsBottomSheet
import app.handlers.MasksFragment
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.TestData
import com.velrorel.showbyshow.models.SequenceModel
import com.wowinnovations.concertslights.R
import org.junit.After
import utils.PreferenceEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** The lights screen: the phone as a light in a colour, with masks, modes, a synchronised show and music mode. */
@RunWith(RobolectricTestRunner::class)
class LightsActivityTest {
    /**
     * Three cached colours in the order red, green, blue; the swipe tests depend on that order,
     * since the light opens on the first entry and wrapping back from it lands on the third.
     */
    private val colors = "{\"colors\":[{\"hex\":\"FF0000\"},{\"contrast\":\"999999\",\"hex\":\"00FF00\"},{\"hex\":\"0000FF\"}]}"
    /**
     * Nullable because the catalogue download test never builds a LightsActivity; close() uses
     * safe calls so it tolerates that.
     */
    private var controller: ActivityController<LightsActivity>? = null

    /**
     * Runs after every test, failed ones included, so a leftover loud microphone source or a zero
     * animator scale cannot leak into the next test.
     */
    @After
    fun close() {
        // Pause, stop, destroy is the reverse of what setup() drove, so a still-running activity
        // does not outlive its test.
        controller?.pause()?.stop()?.destroy()
        ShadowAudioRecord.clearSource()
        animatorScale(1f)
    }

    /**
     * setDurationScale is a hidden static method of ValueAnimator, so it is reached by reflection
     * with a null receiver. It changes the scale for every animator in the process, hence the
     * reset to 1 in close(); 0 makes animations end at once.
     */
    private fun animatorScale(scale: Float) {
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", java.lang.Float.TYPE).invoke(null, scale)
    }

    /**
     * setup() runs create, start and resume in one go, so every BackPresenter field the activity
     * reads is written first. The defaults give the plain light: no song, no song colour, no
     * sequence steps and music mode off, with an empty backend.
     */
    private fun open(song: String = "", songColor: String = "", steps: List<SequenceModel> = emptyList(), boom: Boolean = false): LightsActivity {
        TestData.firestore("{}")
        BackPresenter.ss.putString("colors", colors)
        BackPresenter.songSelected = song
        BackPresenter.colorSongSelected = songColor
        BackPresenter.sequencesSelected = ArrayList(steps)
        BackPresenter.isBoom = boom
        controller = Robolectric.buildActivity(LightsActivity::class.java).setup()
        return controller!!.get()
    }

    /** The app's own preferences; BackPresenter.ss may hold an earlier test's application. */
    private fun prefs() = PreferenceEditor(RuntimeEnvironment.getApplication())

    /**
     * Reads the colour as an ARGB int, so a stored hex "00FF00" comes back as 0xFF00FF00 with full
     * alpha; it throws ClassCastException if the background is not a ColorDrawable.
     */
    private fun light(activity: LightsActivity) = (activity.findViewById<View>(R.id.imageview).background as ColorDrawable).color

    /**
     * A gesture here is only a DOWN at 0 ms and an UP at 10 ms with no MOVE between, so the
     * activity sees just the two end points: x1 > x0 is a right swipe, y1 < y0 an upward one.
     * Idling afterwards lets work posted by the swipe run before the assertions.
     */
    private fun swipe(activity: LightsActivity, x0: Float, y0: Float, x1: Float, y1: Float) {
        val mask = activity.findViewById<View>(R.id.mask)
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0))
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x1, y1, 0))
        TestData.idle()
    }

    /**
     * Writes the stored colour before building, so it does its own setup instead of open(); the
     * stored green wins over red, the first cached colour that open()-based tests see.
     */
    @Test
    fun opensFullScreenInTheStoredColourAndBackCloses() {
        TestData.firestore("{}")
        prefs().putString("color", "00FF00")
        BackPresenter.ss.putString("colors", colors)
        BackPresenter.songSelected = ""
        BackPresenter.colorSongSelected = ""
        BackPresenter.sequencesSelected = ArrayList()
        BackPresenter.isBoom = false
        controller = Robolectric.buildActivity(LightsActivity::class.java).setup()
        val activity = controller!!.get()

        // FLAG_KEEP_SCREEN_ON is one bit of the window flags, so it is masked out rather than
        // compared with the whole field.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertNull(activity.supportActionBar)
        assertEquals(0xFF00FF00.toInt(), light(activity))
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_colors).visibility)

        activity.findViewById<View>(R.id.arrow_back).performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * With an empty colours array there is no entry to start on and the light opens in opaque
     * white.
     */
    @Test
    fun withNoColoursCachedTheLightOpensInWhite() {
        TestData.firestore("{}")
        BackPresenter.ss.putString("colors", "{\"colors\":[]}")
        BackPresenter.songSelected = ""
        BackPresenter.sequencesSelected = ArrayList()
        BackPresenter.isBoom = false
        controller = Robolectric.buildActivity(LightsActivity::class.java).setup()
        assertEquals(0xFFFFFFFF.toInt(), light(controller!!.get()))
    }

    /**
     * The title is the song name padded with one space on each side, and the song's colour
     * overrides the cached colours.
     */
    @Test
    fun aSongWithItsColourShowsTitleAndColourAndHidesTheColoursButton() {
        val activity = open(song = "Canción uno", songColor = "0000FF")
        assertEquals(" Canción uno ", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(0xFF0000FF.toInt(), light(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_colors).visibility)

        // While a song is selected a right swipe is refused with a toast and the light keeps the
        // song's blue.
        swipe(activity, 10f, 300f, 300f, 300f)
        assertEquals("No disponible en esta cancion", ShadowToast.getTextOfLatestToast())
        assertEquals(0xFF0000FF.toInt(), light(activity))
    }

    /**
     * Traced with the three cached colours: opening at index 0 gives red, a right swipe goes to 1
     * (green), then two left swipes go from 1 to 0 and from 0 to the last index 2 (blue). Each
     * change is written to the "color" preference as hex without alpha.
     */
    @Test
    fun horizontalSwipesMoveThroughTheColoursAndStoreThem() {
        val activity = open()
        assertEquals(0xFFFF0000.toInt(), light(activity))

        swipe(activity, 10f, 300f, 300f, 300f)
        assertEquals(0xFF00FF00.toInt(), light(activity))
        assertEquals("00FF00", prefs().getString("color"))

        swipe(activity, 300f, 300f, 10f, 300f)
        swipe(activity, 300f, 300f, 10f, 300f)
        // wraps around from the first colour to the last
        assertEquals(0xFF0000FF.toInt(), light(activity))
        assertEquals("0000FF", prefs().getString("color"))
    }

    /**
     * The colours sheet is found by the tag "BSDialogFragment", the same tag the masks sheet uses.
     */
    @Test
    fun theColoursSheetLightsThePickedColour() {
        val activity = open()
        activity.findViewById<View>(R.id.btn_colors).performClick()
        TestData.idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("BSDialogFragment") as ColorsBottomSheet
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, hence the list
        // passes through TestData.laidOut first.
        val list = TestData.laidOut(sheet.requireView().findViewById(R.id.rv_colors))
        assertEquals(3, list.adapter!!.itemCount)

        // Position 2 is the third cached colour, blue.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        TestData.idle()
        assertEquals(0xFF0000FF.toInt(), light(activity))
        assertEquals("0000FF", prefs().getString("color"))
    }

    /**
     * Writes a 4x4 PNG named after a mask's lclImg into the app's private "Images" directory
     * (getDir adds the app_ prefix); the masks tests show a catalogue mask is offered only when
     * its file exists there.
     */
    private fun savePng(name: String) {
        val dir = ContextWrapper(RuntimeEnvironment.getApplication()).getDir("Images", 0)
        FileOutputStream(File(dir, "$name.png")).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Opens the masks sheet by its button rather than by swipe and idles before looking the sheet
     * up by its tag.
     */
    private fun openMasks(activity: LightsActivity): MasksFragment {
        activity.findViewById<View>(R.id.btn_masks).performClick()
        TestData.idle()
        return activity.supportFragmentManager.findFragmentByTag("BSDialogFragment") as MasksFragment
    }

    /**
     * An upward swipe, y from 400 to 50 at a fixed x, opens the masks sheet instead of changing
     * colour.
     */
    @Test
    fun anUpwardSwipeOpensTheMasksAndAPickedMaskTintsTheLight() {
        val activity = open()
        swipe(activity, 100f, 400f, 100f, 50f)
        val sheet = activity.supportFragmentManager.findFragmentByTag("BSDialogFragment") as MasksFragment
        val mine = TestData.laidOut(sheet.binding.rvMymasks)
        // My masks start with three built-in entries; position 1 is the star.
        assertEquals(3, mine.adapter!!.itemCount)

        // Picking a mask stores it in the "mask" preference and puts its image on the light's
        // ImageView together with a colour filter.
        mine.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestData.idle()
        assertTrue(prefs().getString("mask").contains("star"))
        val image = activity.findViewById<android.widget.ImageView>(R.id.imageview)
        assertNotNull(image.drawable)
        assertNotNull(image.colorFilter)
    }

    /**
     * Rebinding the star's holder with position 0 reproduces a recycled tile: binding a mask with
     * no picture has to clear both the drawable and the filter the star left, or the tile would
     * keep showing the star.
     */
    @Test
    fun aRecycledMaskTileWithoutAPictureShowsNone() {
        val mine = TestData.laidOut(openMasks(open()).binding.rvMymasks)
        // the star's tile rebound to the plain light, mask "0"
        val tile = mine.findViewHolderForAdapterPosition(1) as MaskAdapter.MaskViewHolder
        (mine.adapter as MaskAdapter).onBindViewHolder(tile, 0)
        assertNull(tile.maskImage.drawable)
        assertNull(tile.maskImage.colorFilter)
    }

    /**
     * With BLACKTHEME true the unlock goes through an interstitial; the second half sets it false
     * and unlocks directly.
     */
    @Test
    fun anAvailableMaskUnlocksThroughTheInterstitialThenGoesBackAndIsDeleted() {
        val activity = open()
        BackPresenter.BLACKTHEME = true
        // Two active catalogue masks, but only "heart" gets an image file, so "missing" is left
        // out of the available list.
        prefs().putString("masksOnline", "[{\"priority\":1,\"masks\":[{\"lclImg\":\"heart\",\"active\":true},{\"lclImg\":\"missing\",\"active\":true}]}]")
        savePng("heart")
        val sheet = openMasks(activity)
        val available = TestData.laidOut(sheet.binding.rvMasks)
        // only the catalogue mask whose image was downloaded is offered
        assertEquals(1, available.adapter!!.itemCount)

        // Tapping a locked catalogue mask shows the lock; unlock opens the offer panel, and the
        // confirm dialog's positive button starts the interstitial.
        available.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(View.VISIBLE, sheet.binding.ivLock.visibility)
        sheet.binding.btnUnlock.performClick()
        assertEquals(View.VISIBLE, sheet.binding.lyUnlock.visibility)
        sheet.binding.btnWant.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The count is read before idling so that, after the 1100 ms wait, exactly one more
        // interstitial has been shown; until then the spinner is up.
        val shown = InterstitialAd.shownCount
        TestData.idle()
        assertEquals(View.VISIBLE, sheet.binding.spinner.visibility)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(shown + 1, InterstitialAd.shownCount)
        assertEquals(View.GONE, sheet.binding.spinner.visibility)
        // After the ad the mask joins "myOnlineMasks" and becomes the current mask. It leaves the
        // available list, which, now empty, is hidden. My masks grow from the 3 built-ins to 4.
        assertTrue(prefs().getString("myOnlineMasks").contains("heart"))
        assertTrue(prefs().getString("mask").contains("heart"))
        assertEquals(View.GONE, sheet.binding.rvMasks.visibility)
        assertEquals(4, sheet.newMyMasks.size)

        // back to the available list
        val mine = TestData.laidOut(sheet.binding.rvMymasks)
        // Position 3 is the unlocked heart, right after the three built-ins; remove puts it back
        // in the available list and resets the current mask to "0", the plain light.
        mine.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(View.VISIBLE, sheet.binding.removeButton.visibility)
        sheet.binding.removeButton.performClick()
        assertEquals(1, sheet.newMasks.size)
        assertEquals(View.VISIBLE, sheet.binding.rvMasks.visibility)
        assertFalse(prefs().getString("myOnlineMasks").contains("heart"))
        assertTrue(prefs().getString("mask").contains("\"0\""))

        // unlocked again without the ad theme, then deleted
        BackPresenter.BLACKTHEME = false
        // Without the ad theme no interstitial is awaited, so a plain idle is enough before the
        // heart is back in "myOnlineMasks".
        TestData.laidOut(available).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet.binding.btnUnlock.performClick()
        sheet.binding.btnWant.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestData.idle()
        assertTrue(prefs().getString("myOnlineMasks").contains("heart"))
        TestData.laidOut(mine).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Delete drops it from "myOnlineMasks" and my masks return to the three built-ins.
        sheet.binding.btnDelete.performClick()
        assertFalse(prefs().getString("myOnlineMasks").contains("heart"))
        assertEquals(3, sheet.newMyMasks.size)
        // the delete button goes with the mask, so a second tap cannot take the "no mask" entry
        assertEquals(View.INVISIBLE, sheet.binding.btnDelete.visibility)
    }

    @Test
    fun anInterstitialThatFailsToLoadLeavesTheMaskLocked() {
        val activity = open()
        BackPresenter.BLACKTHEME = true
        prefs().putString("masksOnline", "[{\"priority\":1,\"masks\":[{\"lclImg\":\"heart\",\"active\":true}]}]")
        savePng("heart")
        val sheet = openMasks(activity)
        TestData.laidOut(sheet.binding.rvMasks).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet.binding.btnUnlock.performClick()
        sheet.binding.btnWant.performClick()
        // Queued before the confirm button's click, so the load that click starts is the one that
        // fails.
        InterstitialAd.failNextLoad(LoadAdError(3, "No fill", "com.google.android.gms.ads"))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        TestData.idle()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // After the failed load the spinner gives way to the sheet's content again and the heart
        // stays locked: absent from "myOnlineMasks" and still the one available mask.
        assertEquals(View.GONE, sheet.binding.spinner.visibility)
        assertEquals(View.VISIBLE, sheet.binding.content.visibility)
        assertFalse(prefs().getString("myOnlineMasks").contains("heart"))
        assertEquals(1, sheet.newMasks.size)
    }

    @Test
    fun theMaskCatalogueDownloadsItsImagesFromTheImagesUrlIntoTheImagesDir() {
        // The images URL points at this machine: a directory holding the catalogue's PNGs.
        val source = File.createTempFile("masks", "")
        // createTempFile only reserves a unique name; deleting the file and calling mkdirs turns
        // that name into a directory.
        source.delete()
        source.mkdirs()
        // Only "wave" gets a source image; "star" is active but has none, and "off" is inactive.
        FileOutputStream(File(source, "wave.png")).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        TestData.firestore("{'app/mx/masks/m1': {'priority': 1, 'masks': [{'lclImg': 'wave', 'active': true}, {'lclImg': 'star', 'active': true}, {'lclImg': 'off', 'active': false}]}}")
        // A file: URI, so the image download reads from the local directory.
        BackPresenter.urlImgs = source.toURI().toString()
        val context = RuntimeEnvironment.getApplication()
        // Every callback method is empty; the test waits on the saved file instead.
        BackPresenter.instance(context).loadMasks(4, object : BackPresenter.Companion.HomeCallback {
            override fun onColors(colorsModel: com.velrorel.showbyshow.models.ColorsModel) {}
            override fun onEvents(eventsModel: com.velrorel.showbyshow.models.EventsModel) {}
            override fun onBanners(bannersModel: com.velrorel.showbyshow.models.BannersModel) {}
            override fun onDownloadStart() {}
            override fun onRefreshStart() {}
            override fun onFinished() {}
            override fun onSongLoaded(docId: String, song: com.velrorel.showbyshow.models.SongModel) {}
            override fun onEmpty() {}
            override fun onNoData() {}
        })
        val saved = File(ContextWrapper(context).getDir("Images", 0), "wave.png")
        // Waits until wave.png appears in the same app_Images directory savePng writes to.
        TestData.idleUntil { saved.exists() }
        // Nothing is written under the inactive mask's name, and the catalogue cached under
        // "masksOnline" names the active wave mask.
        assertFalse(File(ContextWrapper(context).getDir("Images", 0), "off.png").exists())
        assertTrue(BackPresenter.ss.getString("masksOnline").contains("wave"))
    }

    @Test
    fun theModesFlameRhythmAndAutoAndTheSpeedBar() {
        val activity = open()
        val mask = activity.findViewById<View>(R.id.mask)

        // Flame clears the mask's alpha byte, leaving a transparent mask over the light, stops the
        // auto loop and sets a 5 ms frame delay.
        activity.findViewById<View>(R.id.btn_flame).performClick()
        assertEquals(0, (mask.background as ColorDrawable).color and 0xFF000000.toInt())
        assertTrue(activity.stopped)
        assertEquals(5L, activity.frameDelay)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_select_flame).visibility)

        // Rhythm makes the mask opaque black and shows the flash view; the track view appears only
        // after a delay, hence the 1300 ms of idling.
        activity.findViewById<View>(R.id.btn_rythm).performClick()
        assertEquals(0xFF000000.toInt(), (mask.background as ColorDrawable).color)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flash).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_select_rythm).visibility)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.track).visibility)
        // a tap flashes the light once
        mask.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        // 40 ms after the tap the mask is mid-fade; by 540 ms it is back at full alpha.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        assertTrue(mask.alpha < 1f)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1f, mask.alpha)

        // Auto restarts the loop at a 50 ms frame delay and shows the speed row.
        activity.findViewById<View>(R.id.btn_auto).performClick()
        assertFalse(activity.stopped)
        assertEquals(50L, activity.frameDelay)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ly_rythm).visibility)
        val bar = activity.findViewById<SeekBar>(R.id.sb_vel)
        // Progress maps to delay with higher meaning faster: 0 gives 150 ms, 4 gives 10 ms and 5
        // gives 5 ms, the same delay flame uses.
        bar.progress = 0
        assertEquals(150L, activity.frameDelay)
        bar.progress = 4
        assertEquals(10L, activity.frameDelay)
        bar.progress = 5
        assertEquals(5L, activity.frameDelay)
        // the fade keeps repeating
        var dimmed = 0
        // 40 samples 5 ms apart cover 200 ms, forty frames at the 5 ms delay; more than half of
        // them dimmed shows the fade restarts rather than running once.
        repeat(40) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            if (mask.alpha < 1f) dimmed++
        }
        assertTrue(dimmed > 20)
    }

    @Test
    fun aSequencePlaysItsStepsOnWholeWallClockSeconds() {
        // Two steps that differ only in colour, so the colour alternates from one second to the
        // next.
        val red = SequenceModel(0.0, 1000, "FF0000", "")
        val green = SequenceModel(0.0, 1000, "00FF00", "")
        // Animator durations off, as in the developer options: the step fades end at once here.
        animatorScale(0f)
        val activity = open(steps = listOf(red, green))
        // One timer per second of the minute, listed as 0 to 59, while the sync dialog waits for
        // the show to start.
        assertEquals(60, activity.timers.size)
        assertEquals((0..59).toList(), activity.timers)
        assertTrue(activity.progressDialog.dialog!!.isShowing)

        // The clock runs on the test's looper: the show starts on the next whole second.
        var tries = 0
        // Bounded at 200 steps of 10 ms, two seconds of looper time, so a sync that never happens
        // fails the assertion instead of hanging.
        while (!activity.isSynced && tries++ < 200) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        // The colour on second s is step s % 2: at second 36 it is red, at second 37 green.
        val second = Calendar.getInstance().get(Calendar.SECOND)
        assertTrue(activity.isSynced)
        assertEquals(if (second % 2 == 0) "FF0000" else "00FF00", activity.currentHex)
        assertEquals(if (second % 2 == 0) 0xFFFF0000.toInt() else 0xFF00FF00.toInt(), light(activity))
        TestData.idle()
        // The sync dialog is gone once the show is synced and pending work has run.
        assertFalse(activity.progressDialog.dialog!!.isShowing)
        // one second later the next step's colour
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(if (second % 2 == 0) "00FF00" else "FF0000", activity.currentHex)
        // at the top of the minute the show starts again from its first step
        tries = 0
        // Up to 700 steps of 100 ms, 70 s, reach second 0 of the next minute whichever second the
        // show started on; the extra 50 ms lets that second's step run.
        while (Calendar.getInstance().get(Calendar.SECOND) != 0 && tries++ < 700) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // At second 0 the show is back on its first step: index 1 with red.
        assertEquals(1, activity.currentSequenceIndex)
        assertEquals("FF0000", activity.currentHex)

        // a pause drops the schedule
        controller!!.pause()
        // A pause clears the sync flag, and no scheduled step changes the colour during 3 s of
        // idling.
        assertFalse(activity.isSynced)
        val hex = activity.currentHex
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(hex, activity.currentHex)
    }

    /**
     * Pausing and resuming before the sync builds a new dialog; the first has to be dismissed, or
     * two would be on screen.
     */
    @Test
    fun aResumeBeforeTheSyncLeavesOneSyncDialog() {
        val activity = open(steps = listOf(SequenceModel(0.0, 1000, "FF0000", "")))
        val first = activity.progressDialog.dialog!!
        controller!!.pause().resume()
        assertFalse(first.isShowing)
        assertTrue(activity.progressDialog.dialog!!.isShowing)
    }

    @Test
    fun inMusicModeTheLightFollowsTheMicrophone() {
        var loud = true
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // Every read is filled completely: loud input alternates +20000 and -20000 per
                // sample, quiet input is a constant 3; the flag is checked on each read, so
                // flipping it changes the next read.
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = (if (loud) (if (i % 2 == 0) 20000 else -20000) else 3).toShort()
                return sizeInShorts
            }
        })
        val activity = open(boom = true)
        val mask = activity.findViewById<View>(R.id.mask)
        // Music mode starts with an opaque black mask over the light, and the sound level then
        // sets its alpha.
        assertEquals(0xFF000000.toInt(), (mask.background as ColorDrawable).color)

        // loud input dims the mask, then quiet input brings it back
        TestData.idleUntil { mask.alpha < 0.2f }
        loud = false
        TestData.idleUntil { mask.alpha > 0.8f }
    }

    @Test
    fun pausingMusicModeStopsTheMicrophoneAndResumingStartsItAgain() {
        val activity = open(boom = true)
        // Waits until the recorder field is set and recording.
        TestData.idleUntil { activity.recorder?.recordingState == AudioRecord.RECORDSTATE_RECORDING }
        // The instance is kept so the stop is checked on the recorder that was running; after
        // resume the field is read again, since it may hold a new recorder.
        val mic = activity.recorder!!
        controller!!.pause()
        TestData.idleUntil { mic.recordingState == AudioRecord.RECORDSTATE_STOPPED }
        controller!!.resume()
        TestData.idleUntil { activity.recorder?.recordingState == AudioRecord.RECORDSTATE_RECORDING }
    }

    @Test
    fun theHomeLightsButtonOpensThePlainLightAfterAMusicModeSong() {
        TestData.firestore("{}")
        // A song and music mode are left over when the home screen starts.
        BackPresenter.songSelected = "Otra"
        BackPresenter.isBoom = true
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        // the presenter's cache (BackPresenter.ss) may hold an earlier test's application: give it the colours
        BackPresenter.ss.putString("colors", colors)
        home.findViewById<View>(R.id.fab).performClick()
        TestData.idle()
        // The home button starts LightsActivity for a result with request code 9, clearing the
        // song and sequence selection first so the light opens plain.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(LightsActivity::class.java.name, started.intent.component!!.className)
        assertEquals(9, started.requestCode)
        assertEquals("", BackPresenter.songSelected)
        assertTrue(BackPresenter.sequencesSelected.isEmpty())
        // Built from the started intent, as the system would launch it; the visible flame button
        // marks the plain light rather than a song.
        controller = Robolectric.buildActivity(LightsActivity::class.java, started.intent).setup()
        assertEquals(View.VISIBLE, controller!!.get().findViewById<View>(R.id.btn_flame).visibility)
    }
}
