/*
 * Supplies listeners that ignore the result of ads SDK initialization, so screens can start it
 * without reacting to the outcome. The five shared instances differ only in kind. Since
 * onInitializationComplete does not read kind, each one behaves the same.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

public final class ActivityCallbackKind implements OnInitializationCompleteListener {

    public final int kind;

    public ActivityCallbackKind(int kind) {
        this.kind = kind;
    }

    public static final ActivityCallbackKind DRAW = new ActivityCallbackKind(1);
    public static final ActivityCallbackKind MAIN = new ActivityCallbackKind(2);
    public static final ActivityCallbackKind SUPPORT = new ActivityCallbackKind(3);
    public static final ActivityCallbackKind GENERAL = new ActivityCallbackKind(0);
    public static final ActivityCallbackKind VOTE = new ActivityCallbackKind(4);

    @Override
    public void onInitializationComplete(InitializationStatus result) {
        // No screen needs to react to this result.
    }
}
