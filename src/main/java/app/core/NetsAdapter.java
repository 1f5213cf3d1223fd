/*
 * Binds a list of NetModel items to rows inflated from nets_item, showing label, name and an icon
 * chosen by the item's netType code. Each bound row gets a ClickListener built from the adapter
 * and its model, and the StringCallback passed in is kept in a public field.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrorel.showbyshow.models.NetModel;
import com.wowinnovations.concertslights.R;

import java.util.List;

import checks.Checks;

public final class NetsAdapter extends RecyclerView.Adapter {
    public final List<NetModel> items;
    public final StringCallback listener;

    /**
     * The list is held by reference; the adapter makes no copy.
     */
    public NetsAdapter(List<NetModel> mList, StringCallback listener) {
        Checks.checkNotNullParameter(mList, "mList");
        this.items = mList;
        this.listener = listener;

    }

    @Override
    public final int getItemCount() {
        return this.items.size();

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NetModel netModel = this.items.get(position);
        NetViewHolder viewHolder = (NetViewHolder) holder;
        viewHolder.labelView.setText(netModel.getLabel());
        viewHolder.nameView.setText(netModel.getName());
        // netType may be null; each comparison checks null first, so a null code falls through to
        // the ic_web branch.
        Integer tipo = netModel.getNetType();
        ImageView icon = viewHolder.icon;
        // Codes 26, 6, 27, 16 and 28 each pick their own drawable.
        if (tipo != null && tipo.intValue() == 26) {
            icon.setImageResource(R.drawable.ic_wh);

        } else if (tipo != null && tipo.intValue() == 6) {
            icon.setImageResource(R.drawable.ic_ig);

        } else if (tipo != null && tipo.intValue() == 27) {
            icon.setImageResource(R.drawable.ic_tk);

        } else if (tipo != null && tipo.intValue() == 16) {
            icon.setImageResource(R.drawable.ic_tw);

        } else if (tipo != null && tipo.intValue() == 28) {
            icon.setImageResource(R.drawable.ic_fb);

        } else if (tipo == null || tipo.intValue() != 4) {
            icon.setImageResource(R.drawable.ic_web);

        } else {
            icon.setImageResource(R.drawable.ic_yt);

        }
        // The listener is replaced on every bind, so a recycled row reports the model now bound to
        // it.
        viewHolder.itemView.setOnClickListener(new ClickListener(this, netModel, 0));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.nets_item, parent, false);
        Checks.checkNotNullExpressionValue(parent.getContext(), "parent.context");
        Checks.checkNotNullExpressionValue(view, "view");
        return new NetViewHolder(view);

    }

    /**
     * Looks up the icon, name and label views once per row, so binding reuses them without further
     * findViewById calls.
     */
    public static final class NetViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameView;
        public final TextView labelView;

        public NetViewHolder(View itemView) {
            super(itemView);
            View iconView = itemView.findViewById(R.id.ic_rrss);
            Checks.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.ic_rrss)");
            this.icon = (ImageView) iconView;
            View nameTextView = itemView.findViewById(R.id.tv_name);
            Checks.checkNotNullExpressionValue(nameTextView, "itemView.findViewById(R.id.tv_name)");
            this.nameView = (TextView) nameTextView;
            View labelTextView = itemView.findViewById(R.id.tv_label);
            Checks.checkNotNullExpressionValue(labelTextView, "itemView.findViewById(R.id.tv_label)");
            this.labelView = (TextView) labelTextView;

        }

    }

}
