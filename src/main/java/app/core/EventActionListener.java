/*
 * Receives the event a user picks from the list, together with its document id.
 */
package app.core;

import com.velrorel.showbyshow.models.EventModel;

public interface EventActionListener {
    void onEventSelected(EventModel model, String eventId);
}
