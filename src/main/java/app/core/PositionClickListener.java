/*
 * Click handler that keeps one RrssAdapter and the row position captured at bind time, and on
 * click passes that position to the adapter's OnRrssClickListener.
 */
package app.core;

import android.view.View;

import checks.Checks;

public final class PositionClickListener implements View.OnClickListener {
    public final RrssAdapter adapter;
    public final int position;
    public PositionClickListener(RrssAdapter rrssAdapter, int position) {
        this.adapter = rrssAdapter;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        RrssAdapter adapter = this.adapter;
        int position = this.position;
        Checks.checkNotNullParameter(adapter, "this$0");
        adapter.listener.onItemClick(position);
    }
}
