package app.handlers;

import android.content.Intent;
import android.net.Uri;

import com.velrorel.showbyshow.models.EventModel;
import com.velrorel.showbyshow.ui.EventActivity;

/**
 * Opens directions to the event in a viewer for a maps URL, for example latitude 19.43 and
 * longitude -99.13 give "daddr=19.43,-99.13".
 */
public final class OpenMapAction extends sc.i_2 implements rc.a_2<ic.h_2> {
    public final sc.r_2<EventModel> eventRef;
    public final EventActivity activity;

    public OpenMapAction(sc.r_2<EventModel> eventRef, EventActivity activity) {
        super(0);
        this.eventRef = eventRef;
        this.activity = activity;
    }

    @Override
    public ic.h_2 invoke() {
        invoke2();
        return ic.h_2.a;
    }

    public final void invoke2() {
        StringBuilder stringBuilderInsert = new StringBuilder().insert(0, "http://maps.google.com/maps?daddr=");
        stringBuilderInsert.append(this.eventRef.a.getLatitude());
        stringBuilderInsert.append(',');
        stringBuilderInsert.append(this.eventRef.a.getLongitude());
        Intent API_KEY = new Intent("android.intent.action.VIEW", Uri.parse(stringBuilderInsert.toString()));
        // NEW_TASK together with CLEAR_TASK starts the viewer in a cleared task.
        API_KEY.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(API_KEY);
    }
}
