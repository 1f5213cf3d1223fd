/*
 * Checks the vote screen under Robolectric against a Firestore store seeded in prepare(), which
 * also fills BackPresenter's shared store with a user id, three colours and event ev1, and selects
 * ev1 and song s1. Tests build VoteActivity through open(), or in the first test by clicking from
 * MainActivity through EventActivity, then read each row's vote text through rows() and hits().
 * Every click that reads or writes the store is followed by TestData.idle() before asserting, so
 * pending store tasks complete first. Persistence is checked by building a second activity over
 * the same store and by querying the vote documents directly, as storedColor() does for one user.
 */
package com.velrorel.showbyshow.ui

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.TestData
import com.wowinnovations.concertslights.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration
import java.io.File

/** Vote screen, from home on the shipped data file: counts from the stored votes, a sent vote, the extra vote behind the interstitial. */
@RunWith(RobolectricTestRunner::class)
class VoteActivityTest {
    private val colors = listOf("FE0000", "0000FE", "00FF01")

    @Before
    fun prepare() {
        // Seeds three s1 votes, FE0000 by u1 and u2 and 0000FE by u3, plus one 00FF01 vote under
        // s2; with song s1 selected below, the expected counts are FE0000 2, 0000FE 1 and 00FF01
        // 0.
        TestData.firestore("{" + TestData.home(3, 1, true) + "," +
            "'app/mx/votes/ev1/s1/u1': {'color': 'FE0000'}," +
            "'app/mx/votes/ev1/s1/u2': {'color': 'FE0000'}," +
            "'app/mx/votes/ev1/s1/u3': {'color': '0000FE'}," +
            "'app/mx/votes/ev1/s2/u1': {'color': '00FF01'}}")
        // The shared store is read when an activity is built, so everything set here, and the
        // userId change in the third test, must come before open().
        val ss = BackPresenter.ss
        ss.putString("userId", "yo")
        ss.putString("colors", "{\"colors\":[{\"hex\":\"FE0000\"},{\"hex\":\"0000FE\"},{\"hex\":\"00FF01\"}]}")
        ss.putString("events", "{\"events\":{\"ev1\":{\"eventDesc\":\"Votación\",\"type\":2}}}")
        // Makes ev1 the current event, matching the ev1 segment of the seeded vote paths; no test
        // checks the outcome, so both callbacks stay empty.
        BackPresenter.instance(RuntimeEnvironment.getApplication()).selectEvent("ev1", object : BackPresenter.Companion.EventCallback {
            override fun onSuccess() {}
            override fun onFailure() {}
        })
        // Picks the s1 vote collection, which is why the seeded s2 vote for 00FF01 counts nowhere
        // on this screen.
        BackPresenter.songId = "s1"
        BackPresenter.songSelected = "Canción del puente"
        BackPresenter.BLACKTHEME = true
    }

    private fun open(): VoteActivity {
        val activity = Robolectric.buildActivity(VoteActivity::class.java).setup().get()
        // Lets store reads started during setup finish, so the rows show counts before a test
        // reads them.
        TestData.idle()
        return activity
    }

    private fun rows(activity: android.app.Activity) = TestData.laidOut(activity.findViewById(R.id.recyclerview))

    private fun hits(activity: VoteActivity): List<String> {
        val list = rows(activity)
        // Texts in row order; the expected lists assume the rows follow the colours stored in
        // prepare, FE0000, 0000FE, 00FF01, as the third row storing 00FF01 confirms.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_hits).text.toString() }
    }

    private fun storedColor(doc: String): Any? {
        val task = FirebaseFirestore.getInstance().collection("app").document("mx").collection("votes")
            .document("ev1").collection("s1").document(doc).get()
        TestData.idle()
        // A missing document has no data, so this gives null rather than throwing.
        return (task.result as DocumentSnapshot).data?.get("color")
    }

    @Test
    fun fromHomeAVoteSongShowsTheStoredCountsWithZeroForAColourWithoutVotes() {
        // Empties the votes seeded in prepare, so every count below comes from the shipped data
        // file set next.
        TestData.firestore("{}")
        FirebaseFirestore.useDataFile(File("stubs/firestore-data.json"))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestData.idle()
        rows(home).getChildAt(1).performClick()
        TestData.idle()
        // Home starts the event screen for a result, so its intent is taken from the for-result
        // record.
        val event = Robolectric.buildActivity(EventActivity::class.java, shadowOf(home).nextStartedActivityForResult.intent).setup().get()
        TestData.idle()
        rows(event).getChildAt(0).performClick()
        val vote = Robolectric.buildActivity(VoteActivity::class.java, shadowOf(event).nextStartedActivity).setup().get()
        TestData.idle()
        assertEquals("Canción del puente", vote.findViewById<TextView>(R.id.tv_song).text.toString())
        val list = rows(vote)
        // Keys each count by the colour its row shows, so the check does not depend on row order.
        val shown = (0 until list.childCount).associate {
            vote.screenColors[it] to list.getChildAt(it).findViewById<TextView>(R.id.tv_hits).text.toString()
        }
        // stubs/firestore-data.json: v1 has FE0000 twice, 0000FE and 00FF01 once; FFFF01 and FF00FF none.
        assertEquals(mapOf("FE0000" to "2 votos", "0000FE" to "1 votos", "00FF01" to "1 votos",
            "FFFF01" to "0 votos", "FF00FF" to "0 votos"), shown)
    }

    @Test
    fun aSentVoteIsStoredAndCountedOnReopening() {
        val activity = open()
        // The third row, 00FF01, has no votes yet; choosing it is what reveals the vote button.
        rows(activity).getChildAt(2).performClick()
        assertEquals(View.VISIBLE, activity.binding.btnVote.visibility)
        activity.binding.btnVote.performClick()
        TestData.idle()
        // Stored under the document named by the userId set in prepare.
        assertEquals("00FF01", storedColor("yo"))
        assertEquals(View.INVISIBLE, activity.binding.btnVote.visibility)
        assertEquals(View.VISIBLE, activity.binding.btnVote2.visibility)

        // A fresh activity reads the counts from the store again, so 00FF01 going from 0 to 1
        // proves the vote was written, not just drawn.
        val again = open()
        assertEquals(listOf("2 votos", "1 votos", "1 votos"), hits(again))
        // The earlier vote is preselected.
        assertEquals("00FF01", again.votedColor)
    }

    @Test
    fun theExtraVoteAfterTheInterstitialAddsOneMore() {
        // u3 already voted 0000FE in the seeded data; this is set before open() so the screen
        // starts in the voted state.
        BackPresenter.ss.putString("userId", "u3")
        val activity = open()
        assertEquals("0000FE", activity.votedColor)
        assertEquals(View.VISIBLE, activity.binding.btnVote2.visibility)
        // The extra vote goes through a confirmation dialog, whose positive button is clicked
        // next.
        activity.binding.btnVote2.performClick()
        TestData.idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        // Advances the main-looper clock two seconds so callbacks posted after the confirmation,
        // including delayed ones, run before the counts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // 0000FE goes from 1 to 2 while the others stay at 2 and 0.
        assertEquals(listOf("2 votos", "2 votos", "0 votos"), hits(activity))

        val again = open()
        assertEquals(listOf("2 votos", "2 votos", "0 votos"), hits(again))
        val task = FirebaseFirestore.getInstance().collection("app").document("mx").collection("votes")
            .document("ev1").collection("s1").whereEqualTo("color", "0000FE").get()
        TestData.idle()
        // Two 0000FE documents in s1, u3's original and a new one, show the extra vote adds a
        // document; overwriting u3's would leave one.
        assertEquals(2, (task.result as QuerySnapshot).toList().size)
    }
}
