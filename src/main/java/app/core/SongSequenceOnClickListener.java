/*
 * Click listener with the same captured state and click path as SongSequenceClickListener; its
 * members differ only in the order they are declared.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import checks.Checks;
import utils.AppUtils;

/**
 * Behaves like SongSequenceClickListener: on click, AppUtils.lockClick runs first, then the
 * captured song, flag and sequences go to owner.handleSongClick.
 */
public final class SongSequenceOnClickListener implements View.OnClickListener {
    public final SongAdapter owner;
    public final HashMap song;
    public final boolean flag;
    public final ArrayList sequencesForSong;

    /**
     * Keeps the caller's map and list references rather than copies, so the adapter receives
     * whatever state they hold at click time.
     */
    public SongSequenceOnClickListener(SongAdapter owner, HashMap song, boolean flag, ArrayList sequencesForSong) {
        this.owner = owner;
        this.song = song;
        this.flag = flag;
        this.sequencesForSong = sequencesForSong;
    }

    @Override
    public void onClick(View view) {
        SongAdapter owner_0 = this.owner;
        HashMap song_0 = this.song;
        boolean flag_0 = this.flag;
        ArrayList sequences_0 = this.sequencesForSong;
        // The captured values and the view are passed to Checks first, so lockClick and
        // handleSongClick run only after those calls.
        Checks.checkParameterNotNull(owner_0, "this$0");
        Checks.checkParameterNotNull(song_0, "$song");
        Checks.checkParameterNotNull(sequences_0, "$sequencesForSong");
        Checks.checkExpressionNotNull(view, "it");
        AppUtils.lockClick(view);
        owner_0.handleSongClick(song_0, flag_0, sequences_0);
    }
}
