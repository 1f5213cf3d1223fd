/*
 * Click listener that captures a SongAdapter, one song's map, a flag and that song's sequence list
 * when it is built, and forwards the same objects on each click.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import checks.Checks;
import utils.AppUtils;

/**
 * Holds a song, a flag and that song's sequences. On click it calls AppUtils.lockClick first
 * and then passes all three to owner.handleSongClick.
 */
public final class SongSequenceClickListener implements View.OnClickListener {
    public final SongAdapter owner;
    public final HashMap song;
    public final boolean flag;
    public final ArrayList sequencesForSong;

    @Override
    public void onClick(View view) {
        SongAdapter owner_0 = this.owner;
        HashMap song_0 = this.song;
        boolean flag_0 = this.flag;
        ArrayList sequences_0 = this.sequencesForSong;
        // All three captured values and the clicked view go through Checks before lockClick runs,
        // so the lock and the adapter call come only after these checks.
        Checks.checkParameterNotNull(owner_0, "this$0");
        Checks.checkParameterNotNull(song_0, "$song");
        Checks.checkParameterNotNull(sequences_0, "$sequencesForSong");
        Checks.checkExpressionNotNull(view, "it");
        AppUtils.lockClick(view);
        owner_0.handleSongClick(song_0, flag_0, sequences_0);
    }

    /**
     * Stores the references as given, without copying, so later changes to the same song map or
     * sequence list are visible when the click fires.
     */
    public SongSequenceClickListener(SongAdapter owner, HashMap song, boolean flag, ArrayList sequencesForSong) {
        this.owner = owner;
        this.song = song;
        this.flag = flag;
        this.sequencesForSong = sequencesForSong;
    }
}
