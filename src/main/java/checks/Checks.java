/*
 * Static wrappers only: each null check hands straight to the matching
 * kotlin.jvm.internal.Intrinsics method, so the exception and message come from Intrinsics. The
 * mask helpers read the selected mask as JSON through BackPresenter.gson, and show a mask either
 * by resource name or from its saved file.
 */
package checks;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrorel.showbyshow.BackPresenter;
import com.velrorel.showbyshow.models.MaskOnlineModel;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import utils.PreferenceEditor;

/**
 * The app's null checks (Kotlin's Intrinsics under the names the code calls them by) and its
 * colour and mask helpers.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * The four parameter forms here all run the same check: a null value throws, and the message
     * names the parameter.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * These five forms run the expression check, which throws on null and names the expression.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * Always throws and never returns normally.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Null-safe equality: two nulls are equal, a single null is unequal to any value, and
     * otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** A hex colour without '#', as the data stores it: "FF0000" is red. */
    public static int parseColor(String hex) {
        // Color.parseColor takes six or eight digits, so "80FF0000" gives half-transparent red;
        // any other input, including null (which becomes "#null"), throws
        // IllegalArgumentException.
        return Color.parseColor("#" + hex);
    }

    /**
     * A mask image: a built-in drawable of that name ("star", "lighter"), else the PNG that the
     * mask download saved under the app's Images dir.
     */
    public static void loadMaskImage(Context context, String name, ImageView view) {
        // getIdentifier returns 0 when the package has no drawable of that name, and that sends
        // the lookup to the saved file.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            view.setImageResource(id);
        } else {
            // getDir creates the private Images directory if it is absent; Glide then loads the
            // file asynchronously.
            File dir = new ContextWrapper(context).getDir("Images", Context.MODE_PRIVATE);
            Glide.with(context).load(new File(dir, name + ".png")).into(view);
        }
    }

    /** The selected mask stored under "mask"; none stored is mask "0", the plain light. */
    public static MaskOnlineModel getCurrentMask(PreferenceEditor preferences) {
        // Gson returns null for null JSON text, so a missing preference falls back to the default
        // mask.
        MaskOnlineModel mask = BackPresenter.gson.fromJson(preferences.getString("mask"), MaskOnlineModel.class);
        return mask != null ? mask : new MaskOnlineModel("0", true);
    }
}
