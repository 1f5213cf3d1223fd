/*
 * Static helpers shared by the screens: loadImage chooses between a packaged drawable and a URL
 * that Glide loads, lockClickFor disables a view and posts its re-enabling to that view's own
 * queue, and the rest log at info level, hide the soft keyboard and look up views by id below a
 * root.
 */
package utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's shared helpers: logging, image loading and a short lock against double taps.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void log(String message) {
        Log.i("LOG", message);
    }

    /**
     * An image named "DEFAULT<name>" is the built-in drawable <name>; any other value is a URL
     * that Glide loads. The local name wins over the URL when both are given.
     */
    public static void loadImage(String imgLcl, String imgUrl, Context context, ImageView view) {
        // A non-empty local value wins even when imgUrl is set. With both null or empty, nothing
        // is loaded and the view keeps its current image.
        String image = imgLcl != null && !imgLcl.isEmpty() ? imgLcl : imgUrl;
        if (image == null || image.isEmpty()) {
            return;
        }
        if (image.startsWith("DEFAULT")) {
            // Cutting the seven prefix characters turns DEFAULTpaul01 into the drawable name
            // paul01. An unknown name gives id 0, and the view is left as it was.
            int id = context.getResources().getIdentifier(image.substring(7), "drawable", context.getPackageName());
            if (id != 0) {
                view.setImageResource(id);
            }
        } else {
            Glide.with(context).load(image).into(view);
        }
    }

    /** Locks a view against further taps for one second. */
    public static void lockClick(View view) {
        lockClickFor(view, 1000L);
    }

    public static void lockClickFor(View view, long millis) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), millis);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Only root's descendants are searched, so root itself is never returned. A root that is not a
     * ViewGroup gives null.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
