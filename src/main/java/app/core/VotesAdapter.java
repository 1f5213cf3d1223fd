/*
 * RecyclerView adapter that lists vote options by color. Each row shows a color swatch, its vote
 * count from the statistics map, and a like icon that is on for the selected row. Row order comes
 * from the colors list, and counts are looked up by color string. A tap goes through an
 * ItemClickListener of kind 2, which stores the position in selectedPosition and passes the color
 * string to the ColorSelectListener. The icons change only when rows are bound again.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.wowinnovations.concertslights.R;

import java.util.ArrayList;
import java.util.HashMap;

import checks.Checks;

public final class VotesAdapter extends RecyclerView.Adapter {
    /**
     * Color strings in display order. Each one must parse as a color, and each is also the key
     * into statistics.
     */
    public final ArrayList<String> colors;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Holder holder = (Holder) viewHolder;
        // A color missing from statistics gives null here, and the label then reads "null votos".
        Long longValue = statistics.get(colors.get(i));
        ShapeableImageView shapeableImageView = holder.colorView;
        Object obj = colors.get(i);
        Checks.checkExpressionIsNotNull(obj, "colors[position]");
        shapeableImageView.setBackgroundColor(Checks.parseColor((String) obj));
        // For example, a count of 12 is shown as "12 votos".
        holder.hitsText.setText(longValue + " votos");
        // A new listener on every bind keeps the captured position in step with the row this
        // recycled holder now shows.
        holder.itemView.setOnClickListener(new ItemClickListener(this, i, 2));
        // Only the row at selectedPosition gets the on icon. Every other row is reset to off, so
        // recycled holders do not keep it.
        if (selectedPosition == i) {
            holder.likeIcon.setImageResource(R.drawable.ic_likeon);
            return;
        }
        holder.likeIcon.setImageResource(R.drawable.ic_likeoff);
    }

    public final HashMap<String, Long> statistics;
    /**
     * Set to -1 in the constructor, so no row is selected until the first tap.
     */
    public int selectedPosition;
    public final ColorSelectListener listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ShapeableImageView colorView;
        public final TextView hitsText;
        public final ImageView likeIcon;

        public Holder(View view) {
            super(view);
            View colorFound = view.findViewById(R.id.iv_color);
            Checks.checkExpressionIsNotNull(colorFound, "itemView.findViewById(R.id.iv_color)");
            colorView = (ShapeableImageView) colorFound;
            View hitsFound = view.findViewById(R.id.tv_hits);
            Checks.checkExpressionIsNotNull(hitsFound, "itemView.findViewById(R.id.tv_hits)");
            hitsText = (TextView) hitsFound;
            View likeFound = view.findViewById(R.id.iv_like);
            Checks.checkExpressionIsNotNull(likeFound, "itemView.findViewById(R.id.iv_like)");
            likeIcon = (ImageView) likeFound;
        }
    }

    public VotesAdapter(HashMap<String, Long> hashMap, ArrayList<String> arrayList, ColorSelectListener colorSelectListener) {
        Checks.checkParameterIsNotNull(hashMap, "statistics");
        statistics = hashMap;
        colors = arrayList;
        selectedPosition = -1;
        listener = colorSelectListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.votes_item, viewGroup, false);
        viewGroup.getContext().getResources().getColor(R.color.white);
        viewGroup.getContext().getResources().getColor(R.color.lightgray);
        Checks.checkExpressionIsNotNull(inflate, "view");
        return new Holder(inflate);
    }

    @Override
    public final int getItemCount() {
        // The row count comes from statistics while rows are read from colors, so colors needs at
        // least statistics.size() entries.
        return statistics.size();
    }
}
