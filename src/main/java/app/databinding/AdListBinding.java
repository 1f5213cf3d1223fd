/*
 * Bundles an ad view, an image and a list, with their RelativeLayout root, into one holder that
 * uses no binding runtime; the constructor stores each reference unchanged and the final fields
 * keep them fixed.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public final class AdListBinding {
    public final RelativeLayout root;
    public final AdView adView;
    public final ImageView image;
    public final RecyclerView list;

    public AdListBinding(RelativeLayout rootView, AdView adViewParam, ImageView imageParam, RecyclerView listParam) {
        this.root = rootView;
        this.adView = adViewParam;
        this.image = imageParam;
        this.list = listParam;
    }
}
