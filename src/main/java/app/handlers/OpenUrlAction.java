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
        // The argument must be a String URL, or the cast throws.
        Intent API_KEY = new Intent("android.intent.action.VIEW", Uri.parse((String) o));
        // 268468224 equals FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, the same pair
        // OpenMapAction sets by name.
        API_KEY.setFlags(268468224);
        activity.startActivity(API_KEY);
        return kotlin.Unit.INSTANCE;
    }
}
