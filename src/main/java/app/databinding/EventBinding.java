/*
 * inflate is the only entry point: it inflates activity_event with no parent, and the private
 * constructor finds each view once, so every instance owns a fresh view tree. A view missing from
 * the layout leaves its field null. A view whose type differs from its field's type throws
 * ClassCastException during construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.wowinnovations.concertslights.R;

/**
 * Views of the event screen (layout activity_event), looked up once. tvSpot and spotText are the
 * same view: EventActivity uses the first name, the spot picker's SpotSelectionCallback the second.
 */
public final class EventBinding {
    public final View root;
    public final AdView adView;
    public final ImageView image;
    public final ImageView icDirect;
    public final TextView tvDirect;
    public final TextView tvTitle;
    public final TextView tvExplain;
    public final View arrowBack;
    public final ViewGroup lySpot;
    public final TextView tvSpot;
    public final TextView spotText;
    public final View btnSpot;
    public final View lyFanproject;
    public final View lyEvent;
    public final View lyNets;
    public final RecyclerView recyclerview;

    private EventBinding(View root) {
        this.root = root;
        this.adView = root.findViewById(R.id.adView);
        this.image = root.findViewById(R.id.image);
        this.icDirect = root.findViewById(R.id.ic_direct);
        this.tvDirect = root.findViewById(R.id.tv_direct);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvExplain = root.findViewById(R.id.tv_explain);
        this.arrowBack = root.findViewById(R.id.arrow_back);
        this.lySpot = root.findViewById(R.id.ly_spot);
        this.tvSpot = root.findViewById(R.id.tv_spot);
        // Assigned from tvSpot instead of a second lookup, so both names always hold the same
        // view, or are both null.
        this.spotText = this.tvSpot;
        this.btnSpot = root.findViewById(R.id.btn_spot);
        this.lyFanproject = root.findViewById(R.id.ly_fanproject);
        this.lyEvent = root.findViewById(R.id.ly_event);
        this.lyNets = root.findViewById(R.id.ly_nets);
        this.recyclerview = root.findViewById(R.id.recyclerview);
    }

    public static EventBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied until the caller
        // attaches the root, for example with setContentView.
        return new EventBinding(inflater.inflate(R.layout.activity_event, null, false));
    }
}
