/*
 * Applies downloaded vote counts to VoteActivity and restores the user's earlier vote by writing
 * the activity's fields directly. Only onVotes changes anything.
 */
package com.velrorel.showbyshow.ui

import android.view.View
import com.velrorel.showbyshow.BackPresenter
import com.wowinnovations.concertslights.databinding.ActivityVoteBinding
import java.util.HashMap

class VoteLoadCallback(private val activity: VoteActivity, private val binding: ActivityVoteBinding) : BackPresenter.Companion.DownloadCallback {
    override fun onVotes(votes: HashMap<String, Long>, colorVoted: String) {
        //buscar el index de colorVoted en activity.screenColors
        var selectedIndex = -1
        for (color in activity.screenColors) {
            if (color == colorVoted) {
                selectedIndex = activity.screenColors.indexOf(color)
            }
        }
        // The map is cleared and refilled rather than replaced, so the object passed to
        // VotesAdapter is the one that gets updated.
        activity.voteCounts.clear()
        activity.voteCounts.putAll(votes)
        if (selectedIndex >= 0) {
            activity.selectedColor = activity.screenColors[selectedIndex]
            activity.votedColor = activity.selectedColor
            if (BackPresenter.BLACKTHEME) binding.btnVote2.visibility = View.VISIBLE
        }
        activity.votesAdapter.selectedPosition = selectedIndex
        activity.votesAdapter.notifyDataSetChanged()
    }

    override fun onSuccess() {

    }

    override fun onFailure() {
    }
}
