/* Stand-in for the Mobile Ads SDK's Volley network built from an HTTP stack: the served Volley BasicNetwork. */
// Kept as a wrapper: the first-commit net/NetworkClient.java builds it as new CustomStack(context, stack).
package net;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

public final class CustomStack extends BasicNetwork {
    public CustomStack(Context context, BaseHttpStack stack) {
        super(stack);
    }
}
