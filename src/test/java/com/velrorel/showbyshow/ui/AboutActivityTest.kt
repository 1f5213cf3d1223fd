/*
 * Opens the about screen with a config cached in preferences, then clicks each link and reads the
 * intent it started from the activity's shadow. The version label is checked as fixed text and the
 * contact link as a mailto prefix. The other links are checked as exact URLs, and the back arrow
 * must finish the activity.
 */
package com.velrorel.showbyshow.ui

import android.content.Intent
import android.view.View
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

/** About screen: each link starts its intent from the cached config; back closes. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @Test
    fun eachLinkStartsItsIntent() {
        TestData.firestore("{}")
        // The screen reads its links from the cache key config, so no server data is needed;
        // firestore("{}") only empties the store first.
        BackPresenter.ss.putString("config", "{\"contactEmail\":\"hola@luces.example\",\"wwwWOW\":\"https://estudio.example\"," +
            "\"wwwCL\":\"https://luces.example\",\"terms\":\"https://luces.example/terminos\",\"privacy\":\"https://luces.example/privacidad\"}")
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        assertEquals("Versión 2.4", activity.findViewById<android.widget.TextView>(R.id.tv_version).text.toString())

        fun click(id: Int): Intent {
            activity.findViewById<View>(id).performClick()
            // nextStartedActivity removes the oldest started intent, so each click is checked
            // against exactly the intent it started.
            return shadow.nextStartedActivity
        }

        val mail = click(R.id.tv_contact)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString(), mail.data.toString().startsWith("mailto:hola@luces.example"))
        assertEquals("https://estudio.example", click(R.id.tv_studio).data.toString())
        assertEquals("https://luces.example", click(R.id.tv_site).data.toString())
        assertEquals("https://luces.example/terminos", click(R.id.tv_terms).data.toString())
        assertEquals("https://luces.example/privacidad", click(R.id.tv_privacy).data.toString())

        activity.findViewById<View>(R.id.arrow_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
