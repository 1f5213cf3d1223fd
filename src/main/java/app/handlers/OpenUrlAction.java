/*
 * Acts as a one-argument Kotlin function that opens the string it receives as a URI with
 * ACTION_VIEW from the event activity.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;

import com.velrorel.showbyshow.ui.EventActivity;

public final class OpenUrlAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final EventActivity activity;

    public OpenUrlAction(EventActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a String, or the cast throws before any intent is built.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) o));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
