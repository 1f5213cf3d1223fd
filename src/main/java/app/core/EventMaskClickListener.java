/*
 * Handles taps on the event and mask lists. Each tap locks the tapped view first, then reports the
 * selection through the owning adapter's listener. For events, the listener receives the model and
 * the id stored at the same position in eventIds. For masks, the adapter first stores the mask's
 * image name as selectedMask and then reports the position.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrorel.showbyshow.models.EventModel;
import com.velrorel.showbyshow.models.MaskOnlineModel;

import checks.Checks;
import utils.AppUtils;

/**
 * Row tap handler for two adapters. kind 0 expects EventAdapter with an EventModel item; any
 * other kind expects MaskAdapter with a MaskOnlineModel.
 */
public final class EventMaskClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Position captured at bind time. In the event branch it indexes eventIds, so eventIds needs
     * an entry for every row that can be tapped.
     */
    public final int position;
    /**
     * Row model, cast in onClick to EventModel or MaskOnlineModel according to kind.
     */
    public final Object item;

    public EventMaskClickListener(RecyclerView.Adapter adapter, Object item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EventAdapter eventsAdapter = (EventAdapter) this.adapter;
                EventModel eventModel = (EventModel) this.item;
                int i = this.position;
                Checks.checkParameterIsNotNull(eventsAdapter, "this$0");
                Checks.checkParameterIsNotNull(eventModel, "$event");
                Checks.checkExpressionIsNotNull(view, "it");
                AppUtils.lockClick(view);
                // The id is taken from eventIds, not from the model, so the event list and
                // eventIds must stay in the same order.
                eventsAdapter.listener.onEventSelected(eventModel, eventsAdapter.eventIds.get(i));
                return;
            default:
                MaskAdapter masksAdapter = (MaskAdapter) this.adapter;
                MaskOnlineModel maskOnlineModel = (MaskOnlineModel) this.item;
                int maskPosition = this.position;
                Checks.checkParameterIsNotNull(masksAdapter, "this$0");
                Checks.checkParameterIsNotNull(maskOnlineModel, "$mask");
                Checks.checkExpressionIsNotNull(view, "it");
                AppUtils.lockClick(view);
                String lclImg = maskOnlineModel.getLclImg();
                Checks.checkNotNull(lclImg);
                // selectedMask is set before the listener runs, so a listener that reads the
                // adapter already sees the new choice.
                masksAdapter.selectedMask = lclImg;
                masksAdapter.listener.onIndexSelected(maskPosition);
                return;
        }
    }
}
