/*
 * inflate creates the activity_vote tree, bind finds its six child views by id, and the private
 * constructor stores them; getRoot returns the LinearLayout root.
 */
package com.wowinnovations.concertslights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.wowinnovations.concertslights.R;

/**
 * View binding of layout activity_vote, written by hand in the shape view binding generates (the
 * build does not generate binding classes).
 */
public final class ActivityVoteBinding {
    private final LinearLayout rootView;
    public final AdView adView;
    public final ImageView arrowBack;
    public final TextView tvSong;
    /**
     * Stored as found; nothing here sets its layout manager or adapter.
     */
    public final RecyclerView recyclerview;
    public final Button btnVote;
    public final Button btnVote2;

    private ActivityVoteBinding(LinearLayout rootView, AdView adView, ImageView arrowBack, TextView tvSong,
                                RecyclerView recyclerview, Button btnVote, Button btnVote2) {
        this.rootView = rootView;
        this.adView = adView;
        this.arrowBack = arrowBack;
        this.tvSong = tvSong;
        this.recyclerview = recyclerview;
        this.btnVote = btnVote;
        this.btnVote2 = btnVote2;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityVoteBinding inflate(LayoutInflater inflater) {
        // A null parent means no container shapes the root's layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityVoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false even when attachToParent is true, because attaching would make
        // inflate return the parent instead of the root. The root is added afterwards, which
        // throws NullPointerException when the parent is null.
        View root = inflater.inflate(R.layout.activity_vote, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityVoteBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException, and a missing child throws
        // NullPointerException naming it; for example, no btn_vote2 gives "Missing required view
        // with ID: btnVote2".
        return new ActivityVoteBinding((LinearLayout) rootView,
                find(rootView, R.id.adView, "adView"),
                find(rootView, R.id.arrow_back, "arrowBack"),
                find(rootView, R.id.tv_song, "tvSong"),
                find(rootView, R.id.recyclerview, "recyclerview"),
                find(rootView, R.id.btn_vote, "btnVote"),
                find(rootView, R.id.btn_vote2, "btnVote2"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + name);
        return (T) view;
    }
}
