package app.core;

import android.view.View;

import com.velrorel.showbyshow.models.EventModel;

import checks.Checks;
import utils.AppUtils;

/**
 * Click handler for one event row. It reports the event together with the id stored at the same
 * position.
 */
public final class EventClickListener implements View.OnClickListener {
    public final EventAdapter owner;
    public final EventModel event;
    /**
     * Fixed when the listener is created. It must still be a valid index into the owner's eventIds
     * when the click arrives.
     */
    public final int position;

    public EventClickListener(EventAdapter eventAdapter, EventModel eventModel, int i) {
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
        this.owner.listener.onEventSelected(this.event, this.owner.eventIds.get(this.position));
    }
}
