/*
 * Opens driving directions to the current event: invoke delegates to invoke2, which builds a
 * maps.google.com URL with the event's latitude and longitude as the destination and starts an
 * ACTION_VIEW intent for it.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;

import com.velrorel.showbyshow.models.EventModel;
import com.velrorel.showbyshow.ui.EventActivity;

public final class OpenMapAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * The coordinates are read through the Ref when invoked, so the event held at that time is
     * used.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef<EventModel> eventRef;
    public final EventActivity activity;

    public OpenMapAction(kotlin.jvm.internal.Ref.ObjectRef<EventModel> eventRef, EventActivity activity) {
        super(0);
        this.eventRef = eventRef;
        this.activity = activity;
    }

    @Override
    public kotlin.Unit invoke() {
        invoke2();
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke2() {
        StringBuilder stringBuilderInsert = new StringBuilder().insert(0, "http://maps.google.com/maps?daddr=");
        stringBuilderInsert.append(this.eventRef.element.getLatitude());
        stringBuilderInsert.append(',');
        stringBuilderInsert.append(this.eventRef.element.getLongitude());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilderInsert.toString()));
        // NEW_TASK combined with CLEAR_TASK clears the task the viewer lands in before starting
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
    }
}
