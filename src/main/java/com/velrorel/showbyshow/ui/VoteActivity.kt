/*
 * Lists the event's colors with vote counts, lets the user pick one and submits the pick through
 * BackPresenter. The colors load first, then the votes are downloaded through VoteLoadCallback,
 * which refills voteCounts and restores an earlier vote. Taps update voteCounts locally before
 * anything is sent. selectedColor is the current pick and votedColor the last confirmed one;
 * btnVote shows only while they differ, and btnVote2 takes its place only under BLACKTHEME.
 */
package com.velrorel.showbyshow.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrorel.showbyshow.BackPresenter
import com.velrorel.showbyshow.models.ColorsModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.wowinnovations.concertslights.databinding.ActivityVoteBinding
import app.core.ColorSelectListener
import app.core.LoadingDialog
import app.core.VotesAdapter
import com.google.android.gms.ads.interstitial.InterstitialAd
import androidx.appcompat.app.AppCompatActivity

class VoteActivity : AppCompatActivity() {
    /**
     * The loading dialog is only built when value is first read, which happens when a vote is
     * sent.
     */
    val lazyNotifier = lazy { LoadingDialog(this) }
    lateinit var backPresenter: BackPresenter
    lateinit var votesAdapter: VotesAdapter
    lateinit var screenColors: ArrayList<String>
    lateinit var adRequest: AdRequest
    /**
     * An empty string means no color has been picked or voted yet.
     */
    var selectedColor = ""
    var votedColor = ""
    lateinit var binding: ActivityVoteBinding
    @JvmField var legacyStore: InterstitialAd? = null
    var voteCounts = hashMapOf<String, Long>()
    @JvmField
    var pendingVote = false
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (BackPresenter.BLACKB) {
            MobileAds.initialize(this) {}
            adRequest = AdRequest.Builder().build()
        }

        backPresenter = BackPresenter.instance(this)
        backPresenter.getSelectedEvent2()
        // Must be assigned before the adapter is built below. It stays empty until loadColors
        // succeeds.
        screenColors = arrayListOf()

        val mainView = ActivityVoteBinding.inflate(layoutInflater)
        binding = mainView
        setContentView(binding.root)


        votesAdapter = VotesAdapter(voteCounts, screenColors, object : ColorSelectListener{
            // Moves one vote from the previous pick to the new one in the local counts. For
            // example, with {A=3, B=5} and A picked, tapping B gives {A=2, B=6}.
            override fun onColorSelected(color: String) {
                //contar el voto nuevo
                if (selectedColor.isNotEmpty() && voteCounts[selectedColor] != null)
                    voteCounts[selectedColor] = (voteCounts[selectedColor] as Long) - 1
                voteCounts[color] = (voteCounts[color] as Long) + 1

                selectedColor = color
                votesAdapter.notifyDataSetChanged()

                //boton para voto visible
                if (votedColor.isNotEmpty() && selectedColor == votedColor) binding.btnVote.visibility = View.INVISIBLE
                else binding.btnVote.visibility = View.VISIBLE

                //boton para agregadooo voto visible
                if (binding.btnVote.visibility == View.INVISIBLE) {
                    // With BLACKTHEME off, btnVote2 keeps whatever visibility it had before.
                    if (BackPresenter.BLACKTHEME) binding.btnVote2.visibility = View.VISIBLE
                } else binding.btnVote2.visibility = View.INVISIBLE
            }
        })

        binding.run {
            if (BackPresenter.BLACKB)
                adView.loadAd(adRequest)

            // Both buttons start hidden. They appear after a pick, or once VoteLoadCallback finds
            // an earlier vote.
            btnVote.visibility = View.INVISIBLE
            btnVote2.visibility = View.INVISIBLE

            arrowBack.setOnClickListener { finish() }

            backPresenter.loadColors(object : BackPresenter.Companion.ColorsCallback{
                override fun onSuccess(colors: ColorsModel) {
                    for (color in colors.colors!!) {
                        screenColors.add(color.hex!!)
                    }

                    // Votes are requested only after the color list is filled, because
                    // VoteLoadCallback looks up the voted color's position in screenColors.
                    backPresenter.downloadVotes(BackPresenter.selectedEventId, BackPresenter.songId, screenColors, VoteLoadCallback(this@VoteActivity, binding))
                }

                // On failure the list stays empty and both buttons stay hidden.
                override fun onFailure() {}
            })

            tvSong.text = BackPresenter.songSelected!!

            btnVote2.setOnClickListener(app.handlers.ActivityClickListener(this@VoteActivity, 6))

            // A plain tap sends a first-time vote. The local count was already raised when the
            // color was picked.
            btnVote.setOnClickListener { sendVote(false) }

            recyclerview.layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
            recyclerview.adapter = votesAdapter
        }
    }

    /**
     * voteSecondTime is passed on to BackPresenter.sendVote. On success it also adds one to the
     * local count, because picking the color only added one.
     */
    fun sendVote(voteSecondTime:Boolean) {
        lazyNotifier.value.showBlank()
        backPresenter.sendVote(BackPresenter.songId, BackPresenter.selectedEventId, selectedColor, object : BackPresenter.Companion.DownloadCallback{
            override fun onVotes(votes: HashMap<String, Long>, colorVoted: String) {
                //no aplica
            }

            // votedColor is left unchanged, so btnVote stays visible for another try.
            override fun onFailure() {
                lazyNotifier.value.dismissAfter(1)
            }

            override fun onSuccess() {
                votedColor = selectedColor
                binding.btnVote.visibility = View.INVISIBLE
                if (BackPresenter.BLACKTHEME) {
                    binding.btnVote2.visibility = View.VISIBLE
                }
                lazyNotifier.value.dismissAfter(1)

                // For example, a color showing 6 after being picked shows 7 once a second vote
                // succeeds.
                if (voteSecondTime) {
                    voteCounts[selectedColor] = (voteCounts[selectedColor] as Long) + 1
                    votesAdapter.notifyDataSetChanged()
                }
            }
        }, voteSecondTime)
    }
}
