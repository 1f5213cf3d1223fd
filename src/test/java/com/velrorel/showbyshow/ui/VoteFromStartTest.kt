package com.velrorel.showbyshow.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.TestData
import com.wowinnovations.concertslights.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** From the start with the shipped data file: home sync, the vote event, a vote song, its counts. */
@RunWith(RobolectricTestRunner::class)
class VoteFromStartTest {
    @Test
    fun aVoteSongShowsTheCountsOfTheStoredVotes() {
        TestData.firestore("{}")
        FirebaseFirestore.useDataFile(File("stubs/firestore-data.json"))
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()

        BackPresenter.instance(RuntimeEnvironment.getApplication()).selectEvent("ev_votacion", object : BackPresenter.Companion.EventCallback {
            override fun onSuccess() {}
            override fun onFailure() {}
        })
        val event = Robolectric.buildActivity(EventActivity::class.java).setup().get()
        TestData.idle()
        val songs = event.findViewById<RecyclerView>(R.id.recyclerview)
        songs.measure(0, 0)
        songs.layout(0, 0, 1000, 3000)
        songs.getChildAt(0).performClick()
        val started = shadowOf(event).nextStartedActivity
        assertEquals(VoteActivity::class.java.name, started.component!!.className)

        val vote = Robolectric.buildActivity(VoteActivity::class.java, started).setup().get()
        TestData.idle()
        assertEquals("Canción del puente", vote.findViewById<TextView>(R.id.tv_song).text.toString())
        val rows = vote.findViewById<RecyclerView>(R.id.recyclerview)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 3000)
        val shown = (0 until rows.childCount).associate {
            vote.screenColors[it] to rows.getChildAt(it).findViewById<TextView>(R.id.tv_hits).text.toString()
        }
        // stubs/firestore-data.json: v1 has FE0000 twice, 0000FE and 00FF01 once; FFFF01 and FF00FF none.
        assertEquals(mapOf("FE0000" to "2 votos", "0000FE" to "1 votos", "00FF01" to "1 votos",
            "FFFF01" to "0 votos", "FF00FF" to "0 votos"), shown)
    }
}
