/* Stand-in for the Mobile Ads SDK's Volley network built from an HTTP stack. */
package net;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

public final class CustomStack extends BasicNetwork {
    public final Context context;

    public CustomStack(Context context, BaseHttpStack stack) {
        super(stack);
        this.context = context;
    }
}
