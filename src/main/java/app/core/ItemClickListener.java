package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;

/**
 * Row tap handler shared by three adapters. kind picks the adapter type: 0 is ColorsAdapter, 1 is
 * MomentAdapter, anything else is VotesAdapter. A mismatch fails the cast on click.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * This is the position at bind time. It is rebound on every onBindViewHolder call, so it follows the row the
     * holder currently shows.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ColorsAdapter colorsAdapter = (ColorsAdapter) this.adapter;
                int index = this.position;
                Checks.checkParameterIsNotNull(colorsAdapter, "this$0");
                // The selection is stored before the listener is notified, so the listener already
                // sees the new index.
                colorsAdapter.selectedIndex = index;
                colorsAdapter.listener.onIndexSelected(index);
                return;
            case 1:
                MomentAdapter optionsAdapter = (MomentAdapter) this.adapter;
                int selected = this.position;
                Checks.checkParameterIsNotNull(optionsAdapter, "this$0");
                optionsAdapter.listener.onDelete(selected);
                return;
            default:
                VotesAdapter votesAdapter = (VotesAdapter) this.adapter;
                int colorIndex = this.position;
                Checks.checkParameterIsNotNull(votesAdapter, "this$0");
                // The position is stored, but the listener gets the color string at that position,
                // not the index.
                votesAdapter.selectedPosition = colorIndex;
                ColorSelectListener listener = votesAdapter.listener;
                Object obj = votesAdapter.colors.get(colorIndex);
                Checks.checkExpressionIsNotNull(obj, "colors[position]");
                listener.onColorSelected((String) obj);
                return;
        }
    }
}
