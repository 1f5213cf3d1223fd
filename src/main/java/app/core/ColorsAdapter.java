/*
 * RecyclerView adapter that shows ColorModel swatches and marks one of them as selected. Each
 * bound row gets an ItemClickListener of kind 0. On a tap, that listener writes the row's position
 * into selectedIndex and reports it to the IndexSelectListener. The mark is drawn during binding,
 * so it follows the new selection only when rows are bound again.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velrorel.showbyshow.models.ColorModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.wowinnovations.concertslights.R;

import java.util.ArrayList;

import checks.Checks;

public final class ColorsAdapter extends RecyclerView.Adapter {
    public final ArrayList<ColorModel> colors;
    /**
     * Position whose row shows the selection mark. It starts at 0, so the first color is marked
     * before any tap.
     */
    public int selectedIndex = 0;
    public final IndexSelectListener listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ShapeableImageView colorView;
        public final ShapeableImageView selectedMark;

        public Holder(View view) {
            super(view);
            View colorFound = view.findViewById(R.id.iv_color);
            Checks.checkExpressionIsNotNull(colorFound, "itemView.findViewById(R.id.iv_color)");
            colorView = (ShapeableImageView) colorFound;
            View selectedFound = view.findViewById(R.id.iv_selected);
            Checks.checkExpressionIsNotNull(selectedFound, "itemView.findViewById(R.id.iv_selected)");
            selectedMark = (ShapeableImageView) selectedFound;
        }
    }

    public ColorsAdapter(ArrayList<ColorModel> arrayList, IndexSelectListener indexSelectListener) {
        colors = arrayList;
        listener = indexSelectListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_item, viewGroup, false);
        Checks.checkExpressionIsNotNull(inflate, "view");
        return new Holder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Holder holder = (Holder) viewHolder;
        String hex = colors.get(i).getHex();
        Checks.checkNotNull(hex);
        // A new listener is set on every bind, so the position it captures matches the row this
        // recycled holder now shows.
        holder.itemView.setOnClickListener(new ItemClickListener(this, i, 0));
        // Unselected rows are set to GONE explicitly, so a recycled holder never keeps the mark
        // from an earlier row.
        if (selectedIndex == i) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        // The hex string from the model is parsed into a color int and painted as the swatch
        // background.
        holder.colorView.setBackgroundColor(Checks.parseColor(hex));
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }
}
