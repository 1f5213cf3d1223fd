/*
 * Shows RRSSModel entries in a RecyclerView as rr_ss_item rows, each holding a single icon. On
 * bind, the model's numeric rrss value picks the icon drawable, and a PositionClickListener
 * carries the row's position to the adapter's OnRrssClickListener when the row is clicked.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrorel.showbyshow.models.RRSSModel;
import com.wowinnovations.concertslights.R;

import checks.Checks;

import java.util.ArrayList;

public final class RrssAdapter extends RecyclerView.Adapter {
    public final ArrayList<RRSSModel> rrssList;
    public final OnRrssClickListener listener;

    @Override
    public final int getItemCount() {
        return this.rrssList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rr_ss_item, parent, false);
        Checks.checkNotNullExpressionValue(view, "view");
        return new IconViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconViewHolder holder = (IconViewHolder) viewHolder;
        // Stays 0 for any rrss value outside 1 to 10, so such rows are given resource id 0.
        int iconResource = 0;
        // Maps the model's value to a drawable: 1 ic_ig, 2 ic_tk, 3 ic_fb, 4 ic_yt, 5 ic_tw, 6
        // ic_wh, 7 ic_sp, 8 ic_pin, 9 ic_sn, 10 ic_web.
        int rrss = this.rrssList.get(position).getRrss();
        if (rrss == 4) {
            iconResource = R.drawable.ic_yt;
        } else if (rrss == 1) {
            iconResource = R.drawable.ic_ig;
        } else if (rrss == 3) {
            iconResource = R.drawable.ic_fb;
        } else if (rrss == 2) {
            iconResource = R.drawable.ic_tk;
        } else if (rrss == 5) {
            iconResource = R.drawable.ic_tw;
        } else if (rrss == 6) {
            iconResource = R.drawable.ic_wh;
        } else if (rrss == 7) {
            iconResource = R.drawable.ic_sp;
        } else if (rrss == 8) {
            iconResource = R.drawable.ic_pin;
        } else if (rrss == 9) {
            iconResource = R.drawable.ic_sn;
        } else if (rrss == 10) {
            iconResource = R.drawable.ic_web;
        }
        holder.iconView.setImageResource(iconResource);
        // Each bind sets a fresh listener carrying the bound position, replacing the one left on a
        // recycled row.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    public RrssAdapter(ArrayList<RRSSModel> rrssList, OnRrssClickListener onRrssClickListener) {
        super();
        // Only the list is null-checked; listener is stored as given.
        Checks.checkNotNullParameter(rrssList, "rrss");
        this.rrssList = rrssList;
        this.listener = onRrssClickListener;
    }

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;

        public IconViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ic_rrss);
            Checks.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ic_rrss)");
            this.iconView = (ImageView) findViewById;
        }
    }
}
