/*
 * inflate builds the activity_draw view tree, bind collects its eight child views by id, and the
 * private constructor only stores them. getRoot returns the inflated LinearLayout, and the public
 * fields point into that same tree.
 */
package com.wowinnovations.concertslights.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.wowinnovations.concertslights.R;

/**
 * View binding of layout activity_draw, written by hand in the shape view binding generates (the
 * build does not generate binding classes).
 */
public final class ActivityDrawBinding {
    private final LinearLayout rootView;
    public final AdView adView;
    public final ImageView arrowBack;
    public final ImageView ivMap;
    public final TextView tvSong;
    public final ImageView ivColor1;
    public final ImageView ivColor2;
    public final ImageView ivColor3;
    public final ImageView ivColor4;

    private ActivityDrawBinding(LinearLayout rootView, AdView adView, ImageView arrowBack, ImageView ivMap,
                                TextView tvSong, ImageView ivColor1, ImageView ivColor2, ImageView ivColor3,
                                ImageView ivColor4) {
        this.rootView = rootView;
        this.adView = adView;
        this.arrowBack = arrowBack;
        this.ivMap = ivMap;
        this.tvSong = tvSong;
        this.ivColor1 = ivColor1;
        this.ivColor2 = ivColor2;
        this.ivColor3 = ivColor3;
        this.ivColor4 = ivColor4;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDrawBinding inflate(LayoutInflater inflater) {
        // With no parent, no container supplies the root's layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityDrawBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, because inflating with attach true
        // returns the parent rather than the root that bind needs. With attachToParent true, a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_draw, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run in argument order, and the first missing view stops the bind; for example, no
     * iv_map gives "Missing required view with ID: ivMap".
     */
    public static ActivityDrawBinding bind(View rootView) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new ActivityDrawBinding((LinearLayout) rootView,
                find(rootView, R.id.adView, "adView"),
                find(rootView, R.id.arrow_back, "arrowBack"),
                find(rootView, R.id.iv_map, "ivMap"),
                find(rootView, R.id.tv_song, "tvSong"),
                find(rootView, R.id.iv_color1, "ivColor1"),
                find(rootView, R.id.iv_color2, "ivColor2"),
                find(rootView, R.id.iv_color3, "ivColor3"),
                find(rootView, R.id.iv_color4, "ivColor4"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id, String name) {
        View view = rootView.findViewById(id);
        if (view == null) throw new NullPointerException("Missing required view with ID: " + name);
        return (T) view;
    }
}
