/*
 * Binds a list of song maps to RecyclerView rows. Each row is paired with the sequences whose id
 * matches the song's id. The song's draw, torch and boom fields and the sequence count pick one
 * icon state, and mode decides whether a plain song shows a vote button or its color. Row and vote
 * clicks go to listener objects that get the adapter, the song, the edit flag and the matched
 * sequences. handleSongClick turns those into SongCallback calls.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import checks.Checks
import com.google.android.material.imageview.ShapeableImageView
import com.wowinnovations.concertslights.R

class SongAdapter(context: Context, val songs: ArrayList<HashMap<String,Any?>>, val sequences: ArrayList<HashMap<String,Any?>>, val mode:Int, val songCallback: SongCallback): RecyclerView.Adapter<SongAdapter.SongHolder>() {

    /**
     * Looks up the row's views once, so binding does no findViewById calls.
     */
    class SongHolder(view: View): RecyclerView.ViewHolder(view) {
        val drawIcon = view.findViewById<ImageView>(R.id.iv_draw)
        val infoIcon = view.findViewById<ImageView>(R.id.iv_info)
        val songText = view.findViewById<TextView>(R.id.tv_song)
        val colorView = view.findViewById<ShapeableImageView>(R.id.iv_color)
        val voteButton = view.findViewById<Button>(R.id.btn_vote)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.song_item, parent, false)
        return SongHolder(view)
    }

    override fun onBindViewHolder(holder: SongHolder, position: Int) {
        val song = songs[position]
        // A missing message turns into the string "null", so that value hides the icon as an empty
        // one does. Any exception leaves the icon as the recycled row had it.
        try {
            val songMessage = song["message"].toString()
            if (songMessage.isNotEmpty() && songMessage != "null") {
                holder.infoIcon.visibility = View.VISIBLE
                holder.infoIcon.setOnClickListener(TwoTargetClickListener(this, songMessage,0))
            }
            else holder.infoIcon.visibility = View.GONE
        }
        catch (_: Exception) {}
        // A song counts as editable when its draw value is non-null and not empty.
        val edit = song["draw"] != null && song["draw"].toString().isNotEmpty()
        // Absent keys count as false.
        val boom = song.getOrDefault("boom",false) as Boolean
        val torch = song.getOrDefault("torch",false) as Boolean
        val plays = ArrayList<HashMap<String,Any?>>()
        plays.clear()
        // Every bind scans all sequences. Example: song id "a" with two sequences of id "a" gives
        // two plays and, without draw or torch, the sync icon.
        for (item in sequences) {
            if (item["id"]!! == song["id"]) {
                plays.add(item)
            }
        }
        holder.itemView.setOnClickListener(SongSequenceClickListener(this,song,edit,plays))
        holder.voteButton.setOnClickListener(SongSequenceOnClickListener(this,song,edit,plays))
        holder.songText.text = song["song"] as String
        // Rows are recycled: what a branch below does not show stays hidden.
        holder.drawIcon.visibility = View.GONE
        holder.colorView.visibility = View.GONE
        holder.voteButton.visibility = View.GONE
        // Branch order sets the priority: edit first, then torch, then sequences or boom, then the
        // plain state.
        if (edit) {
            holder.drawIcon.visibility = View.VISIBLE
            holder.drawIcon.setImageResource(R.drawable.ic_draw_event)
            holder.drawIcon.clearColorFilter()
        }
        else if (torch) {
            holder.drawIcon.visibility = View.VISIBLE
            holder.drawIcon.setImageResource(R.drawable.torch)
            holder.drawIcon.setColorFilter(Checks.parseColor("e6e3e3"))
            holder.colorView.setBackgroundColor(Checks.parseColor(song["color"] as String))
        }
        else if (plays.size>0 || boom) {
            holder.drawIcon.visibility = View.VISIBLE
            holder.drawIcon.setImageResource(R.drawable.sync)
            // boom replaces the sync icon but keeps the tint and the visible color swatch.
            if (boom) {
                holder.drawIcon.setImageResource(R.drawable.ic_boom)
            }
            holder.drawIcon.setColorFilter(Checks.parseColor("e6e3e3"))
            holder.colorView.visibility = View.VISIBLE
            holder.colorView.setBackgroundColor(Checks.parseColor(song["color"] as String))
        }
        else {
            // Plain songs offer a vote outside mode 1. In mode 1 they show the song's color
            // instead.
            if (mode != 1) {
                holder.voteButton.visibility = View.VISIBLE
            }
            else {
                holder.colorView.visibility = View.VISIBLE
                holder.colorView.setBackgroundColor(Checks.parseColor(song["color"] as String))
            }
        }
    }

    /**
     * Row count follows songs only; sequences affect content, not the number of rows.
     */
    override fun getItemCount(): Int {
        return songs.size
    }

    /**
     * Four outcomes. Edit in mode 1 calls onDraw with venuemap, or "" when it is absent. Edit
     * otherwise calls onDocument. Non-edit in mode 1 calls onPlay with color, flags and
     * matched sequences. Otherwise onVote gets the song's id.
     */
    fun handleSongClick(song: HashMap<String, Any?>, edit: Boolean, plays: ArrayList<HashMap<String,Any?>>) {
        if (edit) {
            val sectionsMap = song["venuemap"]?.toString() ?: ""
            if (mode == 1) {
                songCallback.onDraw(song["song"] as String, song["draw"] as String, sectionsMap)
            }
            else {
                songCallback.onDocument(song["song"] as String, song["draw"] as String)
            }
        }
        else {
            if (mode == 1) {
                songCallback.onPlay(song["song"] as String, song["color"] as String, song.getOrDefault("boom",false) as Boolean, song.getOrDefault("torch",false) as Boolean, plays)
            }
            else {
                songCallback.onVote(song["song"] as String, song["id"] as String)
            }
        }

    }
}
