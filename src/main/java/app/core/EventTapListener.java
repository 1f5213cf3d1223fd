/*
 * Click handler for one event row that passes the event and the id at the same position in the
 * owning adapter's eventIds list to its listener.
 */
package app.core;

import android.view.View;

import com.velrorel.showbyshow.models.EventModel;

import checks.Checks;
import utils.AppUtils;

public final class EventTapListener implements View.OnClickListener {
    public final EventAdapter owner;
    public final EventModel event;
    public final int position;

    public EventTapListener(EventAdapter eventAdapter, EventModel eventModel, int i) {
        this.owner = eventAdapter;
        this.event = eventModel;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Checks.checkNotNullParameter(this.owner, "this$0");
        Checks.checkNotNullParameter(this.event, "$event");
        Checks.checkNotNullExpression(view, "it");
        AppUtils.lockClick(view);
        // The position is fixed when the listener is built, so the id comes from the index the row
        // had at bind time.
        this.owner.listener.onEventSelected(this.event, this.owner.eventIds.get(this.position));
    }
}
