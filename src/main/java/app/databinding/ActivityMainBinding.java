/*
 * bind is the only way to get an instance, because the constructor is private. bind never
 * inflates: the caller passes a view already inflated from activity_main.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.wowinnovations.concertslights.R;

/**
 * The views of the home screen layout activity_main, looked up once by bind.
 */
public final class ActivityMainBinding {
    public final View root;
    public final RecyclerView recyclerview;
    public final View progressEvents;
    public final SwipeRefreshLayout refresh;
    public final ImageView icLights;
    public final View fab;
    public final View btnAbout;
    public final View btnReload;
    public final View btnNotif;
    public final View progressBanners;
    public final RecyclerView rvAuto;
    /**
     * adView has the Mobile Ads AdView type, so callers can load ads on it without a cast.
     */
    public final AdView adView;
    public final View notificationsWarning;

    /**
     * Each findViewById result is cast to its field's type. A layout view of another type throws
     * ClassCastException here, and an id missing from the layout leaves its field null.
     */
    private ActivityMainBinding(View root) {
        this.root = root;
        this.recyclerview = root.findViewById(R.id.recyclerview);
        this.progressEvents = root.findViewById(R.id.progress_events);
        this.refresh = root.findViewById(R.id.refresh);
        this.icLights = root.findViewById(R.id.ic_lights);
        this.fab = root.findViewById(R.id.fab);
        this.btnAbout = root.findViewById(R.id.btn_about);
        this.btnReload = root.findViewById(R.id.btn_reload);
        this.btnNotif = root.findViewById(R.id.btn_notif);
        this.progressBanners = root.findViewById(R.id.progress_banners);
        this.rvAuto = root.findViewById(R.id.rv_auto);
        this.adView = root.findViewById(R.id.ad_view);
        this.notificationsWarning = root.findViewById(R.id.notifications_warning);
    }

    /**
     * Returns the view passed to bind, not a copy.
     */
    public View getRoot() {
        return root;
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
