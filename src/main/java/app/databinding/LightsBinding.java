/*
 * Finds every view of the lights screen once and keeps each in a final field. bind needs a
 * FrameLayout root, and inflate builds activity_lights without a parent and passes it to bind.
 * Alias fields give the handler code its own names for the layout's views. Because several names
 * share one view, a change of visibility, alpha, clickability or progress made through any name
 * shows under all of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.wowinnovations.concertslights.R;

/**
 * Views of activity_lights. The handlers name some views differently from the activity, so those
 * views are also held under their other names (the same view, not a copy).
 */
public final class LightsBinding {
    public final FrameLayout root;
    public final ImageView imageview;
    public final View mask;
    public final View flash;
    public final ImageView animatedView;
    public final TextView track;
    public final ImageView arrowBack;
    public final TextView tvTitle;
    public final ImageView btnMasks;
    public final ImageView btnColors;
    public final View lyRythm;
    public final SeekBar sbVel;
    public final ImageView separator;
    public final View btnFlame;
    public final ImageView ivSelectFlame;
    public final TextView tvFlame;
    public final View btnRythm;
    public final ImageView ivSelectRythm;
    public final ImageView ivRythm;
    public final TextView tvRythm;
    public final TextView tvYourRithm;
    public final View btnAuto;
    public final ImageView ivSelectAuto;
    public final ImageView ivAuto;
    public final TextView tvAuto;

    // The same views under the handlers' names.
    public final View lightView;
    public final View actionButton;
    public final View screen;
    public final View hintView;
    public final View controls;
    public final View controlsLayout;
    public final SeekBar progressBar;
    public final SeekBar progress;
    public final View controlsView;
    public final ImageView loadingView;
    public final View dimmer;
    public final ImageView panel;
    public final View backButton;
    public final ImageView optionsLayout;

    /**
     * The lookups come first because the alias assignments below read these fields.
     */
    private LightsBinding(FrameLayout root) {
        this.root = root;
        imageview = root.findViewById(R.id.imageview);
        mask = root.findViewById(R.id.mask);
        flash = root.findViewById(R.id.flash);
        animatedView = root.findViewById(R.id.animated_view);
        track = root.findViewById(R.id.track);
        arrowBack = root.findViewById(R.id.arrow_back);
        tvTitle = root.findViewById(R.id.tv_title);
        btnMasks = root.findViewById(R.id.btn_masks);
        btnColors = root.findViewById(R.id.btn_colors);
        lyRythm = root.findViewById(R.id.ly_rythm);
        sbVel = root.findViewById(R.id.sb_vel);
        separator = root.findViewById(R.id.separator);
        btnFlame = root.findViewById(R.id.btn_flame);
        ivSelectFlame = root.findViewById(R.id.iv_select_flame);
        tvFlame = root.findViewById(R.id.tv_flame);
        btnRythm = root.findViewById(R.id.btn_rythm);
        ivSelectRythm = root.findViewById(R.id.iv_select_rythm);
        ivRythm = root.findViewById(R.id.iv_rythm);
        tvRythm = root.findViewById(R.id.tv_rythm);
        tvYourRithm = root.findViewById(R.id.tv_your_rithm);
        btnAuto = root.findViewById(R.id.btn_auto);
        ivSelectAuto = root.findViewById(R.id.iv_select_auto);
        ivAuto = root.findViewById(R.id.iv_auto);
        tvAuto = root.findViewById(R.id.tv_auto);

        // mask backs lightView, actionButton and screen, so making actionButton non-clickable
        // (TwoTargetClickListener kind 3) also stops clicks on the mask.
        lightView = mask;
        actionButton = mask;
        screen = mask;
        // lyRythm backs hintView, controls and controlsLayout, so hiding hintView hides the rhythm
        // layout under every name.
        hintView = lyRythm;
        controls = lyRythm;
        controlsLayout = lyRythm;
        // Both progress names refer to sbVel, so setProgress(2) through progressBar moves the
        // speed seek bar.
        progressBar = sbVel;
        progress = sbVel;
        // controlsView and loadingView are the flame button and its select indicator, dimmer and
        // panel are the rhythm pair, and backButton and optionsLayout are the auto pair;
        // backButton is not arrowBack.
        controlsView = btnFlame;
        loadingView = ivSelectFlame;
        dimmer = btnRythm;
        panel = ivSelectRythm;
        backButton = btnAuto;
        optionsLayout = ivSelectAuto;
    }

    /**
     * Any root other than a FrameLayout throws ClassCastException here.
     */
    public static LightsBinding bind(View view) {
        return new LightsBinding((FrameLayout) view);
    }

    public static LightsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_lights, null, false));
    }
}
