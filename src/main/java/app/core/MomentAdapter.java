/*
 * Shows a list of strings in a RecyclerView, one request_item row per entry, each row with its own
 * delete button. Rows are built by MomentViewHolder, and each bind sets the text and attaches an
 * ItemClickListener that is given this adapter and the row's position. The listener passed to the
 * constructor is the OnMomentDeleteListener held for those clicks.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wowinnovations.concertslights.R;

import checks.Checks;

import java.util.ArrayList;

public final class MomentAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> moments;
    public final OnMomentDeleteListener listener;

    @Override
    public final int getItemCount() {
        return this.moments.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches each row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_item, parent, false);
        Checks.checkNotNullExpressionValue(view, "view");
        return new MomentViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MomentViewHolder holder = (MomentViewHolder) viewHolder;
        Object object = this.moments.get(position);
        Checks.checkNotNullExpressionValue(object, "moments[position]");
        String moment = (String) object;
        // The position is captured at bind time, so the adapter must be notified when moments
        // changes or a click can report a stale index.
        holder.deleteButton.setOnClickListener(new ItemClickListener(this, position, 1));
        holder.momentText.setText(moment);
    }

    public MomentAdapter(ArrayList<String> moments, OnMomentDeleteListener listener) {
        super();
        // Only the list is null-checked; listener may be null.
        Checks.checkNotNullParameter(moments, "moments");
        this.moments = moments;
        this.listener = listener;
    }

    /**
     * Looks up the text view and the delete button once per row, so binds do not repeat
     * findViewById.
     */
    public static final class MomentViewHolder extends RecyclerView.ViewHolder {
        public final TextView momentText;
        public final Button deleteButton;

        public MomentViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tv_moment);
            Checks.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_moment)");
            this.momentText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.btn_delete);
            Checks.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.btn_delete)");
            this.deleteButton = (Button) findViewById2;
        }
    }
}
