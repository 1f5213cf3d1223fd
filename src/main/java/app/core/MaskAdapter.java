/*
 * Binds mask models into a list. A row shows a selection marker when its local image name equals
 * `selectedMask`. It shows either the mask image tinted with the fallback color, or a plain block
 * of that color when the name is "0". When locks are on, every row shows a lock and hides its
 * selection marker. `onCreateViewHolder` captures the context that binding relies on.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrorel.showbyshow.models.MaskOnlineModel;
import com.google.android.material.imageview.ShapeableImageView;
import com.wowinnovations.concertslights.R;

import java.util.ArrayList;

public final class MaskAdapter extends RecyclerView.Adapter {
    /**
     * True makes every row locked, overriding the selection marker for all of them.
     */
    public final boolean showLocks;
    /**
     * Parsed on every bind, both as the image tint and as the plain background color.
     */
    public final String fallbackColor;
    public final ArrayList<MaskOnlineModel> masks;
    public final IntCallback listener;
    /**
     * Compared with each mask's local image name; the default "0" matches a mask whose name is
     * "0".
     */
    public String selectedMask = "0";
    public Context context;

    public MaskAdapter(boolean showLocks, String fallbackColor, ArrayList masks, IntCallback listener) {
        checks.Checks.checkNotNullParameter(masks, "masks");
        this.showLocks = showLocks;
        this.fallbackColor = fallbackColor;
        this.masks = masks;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return masks.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        checks.Checks.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mask_item, parent, false);
        parent.getContext().getResources().getColor(R.color.white);
        parent.getContext().getResources().getColor(R.color.lightgray);
        Context context = parent.getContext();
        checks.Checks.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        checks.Checks.checkNotNullExpressionValue(view, "view");
        return new MaskViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        MaskViewHolder holder = (MaskViewHolder) recyclerViewHolder;
        Object obj = masks.get(position);
        checks.Checks.checkNotNullExpressionValue(obj, "masks[position]");
        MaskOnlineModel model = (MaskOnlineModel) obj;
        // Mode 1 of the shared click listener selects mask behaviour.
        holder.itemView.setOnClickListener(new EventMaskClickListener(this, model, position, 1));
        String currentImg = model.getLclImg();
        checks.Checks.checkNotNull(currentImg);
        if (checks.Checks.areEqual(selectedMask, currentImg)) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
        ShapeableImageView image = holder.maskImage;
        Context cardContext = this.context;
        if (cardContext == null) {
            checks.Checks.throwUninitialized("context");
            throw null;
        }
        // The card color is set first and stays unless the "0" branch below replaces it with the
        // fallback color.
        image.setBackgroundColor(cardContext.getResources().getColor(R.color.card));
        String img = model.getLclImg();
        checks.Checks.checkNotNull(img);
        // A name of "0" means no image. The drawable and color filter are cleared explicitly
        // because a recycled holder may still carry the previous mask's image and tint.
        if (!img.equals("0")) {
            Context context = MaskAdapter.this.context;
            if (context != null) {
                String maskImg = model.getLclImg();
                checks.Checks.checkNotNull(maskImg);
                checks.Checks.loadMaskImage(context, maskImg, holder.maskImage);
            } else {
                checks.Checks.throwUninitialized("context");
                throw null;
            }

            holder.maskImage.setColorFilter(checks.Checks.parseColor(fallbackColor));
        } else {
            holder.maskImage.setBackgroundColor(checks.Checks.parseColor(fallbackColor));
            holder.maskImage.setImageDrawable(null);
            holder.maskImage.clearColorFilter();
        }

        // This runs after the selection check, so with locks on, a selected mask still has its
        // marker hidden.
        if (showLocks) {
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.selectedIcon.setVisibility(View.GONE);
        } else {
            holder.lockIcon.setVisibility(View.GONE);
        }
    }

    public static final class MaskViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView maskImage;
        public final ImageView lockIcon;
        public final ShapeableImageView selectedIcon;

        public MaskViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.iv_mask);
            checks.Checks.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_mask)");
            this.maskImage = (ShapeableImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.iv_lock);
            checks.Checks.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.iv_lock)");
            this.lockIcon = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.iv_selected);
            checks.Checks.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.iv_selected)");
            this.selectedIcon = (ShapeableImageView) findViewById3;
        }
    }
}
