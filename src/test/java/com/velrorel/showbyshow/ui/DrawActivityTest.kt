/*
 * Drives the draw screen under Robolectric. With a song preset in BackPresenter's static fields,
 * one swatch tap must store that swatch's colour, keep the song and start LightsActivity, and the
 * back arrow must finish the screen.
 */
package com.velrorel.showbyshow.ui

import android.view.View
import android.widget.TextView
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.TestData
import com.wowinnovations.concertslights.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Draw screen: a swatch selects the song in that colour and opens the lights screen. */
@RunWith(RobolectricTestRunner::class)
class DrawActivityTest {
    @Test
    fun aSwatchLightsThePhoneInItsColour() {
        TestData.firestore("{}")
        // BackPresenter keeps these values in static fields that outlive a single test, so all
        // three are set before the activity is built; the activity shows the song title from them.
        BackPresenter.songSelected = "Dibuja el cielo"
        BackPresenter.venueMapSelected = ""
        BackPresenter.isBoom = false
        val activity = Robolectric.buildActivity(DrawActivity::class.java).setup().get()
        assertEquals("Dibuja el cielo", activity.findViewById<TextView>(R.id.tv_song).text.toString())

        // The third swatch is expected to give "FE0000", and the tap must leave the selected song
        // unchanged.
        activity.findViewById<View>(R.id.iv_color3).performClick()
        assertEquals("FE0000", BackPresenter.colorSongSelected)
        assertEquals("Dibuja el cielo", BackPresenter.songSelected)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LightsActivity::class.java.name, started.component!!.className)

        activity.findViewById<View>(R.id.arrow_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
