/*
 * Bottom-sheet fragment that shows a five-column grid of colors and reports the tapped index to a
 * listener set by the host. The host must assign colors before the view is created and apiCallback
 * before the first tap; a missing one raises an uninitialized-property error. The layout is
 * inflated by hand and each required child is looked up; if one is missing, a NullPointerException
 * names that resource. A PreferenceEditor is built from the fragment's context the first time
 * preferences is read.
 */
package app.handlers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ColorsAdapter;
import app.core.IndexSelectListener;
import app.databinding.FragmentColorsBinding;

import com.velrorel.showbyshow.models.ColorModel;

import java.util.ArrayList;

import checks.Checks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import utils.PreferenceEditor;
import utils.AppUtils;

public final class ColorsBottomSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Receives the selected grid index. It is read at tap time, so it may be assigned after the
     * view exists but before the first tap.
     */
    public PositionListener apiCallback;
    public FragmentColorsBinding binding;
    public ColorsAdapter colorsAdapter;
    /**
     * Must be set before onCreateView, which passes this list to the adapter.
     */
    public ArrayList<ColorModel> colors;
    /**
     * Built on the first getValue; requireContext throws if the fragment is not attached at that
     * moment.
     */
    public final Lazy preferences = LazyKt.lazy(new EditorInitializer());

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Checks.checkParameter(inflater, "inflater");
        LayoutInflater layoutInflater = getLayoutInflater();
        // Falls back to onGetLayoutInflater when getLayoutInflater returns null. The parent is
        // null and attach is false, so the root comes back unattached.
        View view = (layoutInflater == null ? onGetLayoutInflater(null) : layoutInflater)
                .inflate(com.wowinnovations.concertslights.R.layout.fragment_colors, null, false);
        // viewId tracks the child currently being looked up, so the error at the end names the
        // first one that was missing.
        int viewId = com.wowinnovations.concertslights.R.id.rv_colors;
        RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, com.wowinnovations.concertslights.R.id.rv_colors);
        if (recyclerView != null) {
            viewId = com.wowinnovations.concertslights.R.id.tv_mines;
            TextView minesText = (TextView) AppUtils.findChildViewById(view, com.wowinnovations.concertslights.R.id.tv_mines);
            if (minesText != null) {
                // The inflated root is itself the RelativeLayout stored in the binding.
                RelativeLayout root = (RelativeLayout) view;
                binding = new FragmentColorsBinding(root, recyclerView, minesText);
                ArrayList<ColorModel> colorList = colors;
                if (colorList == null) {
                    Checks.throwUninitialized("colors");
                    throw null;
                }
                IndexSelectListener listener = new IndexSelectListener() {
                    @Override
                    public final void onIndexSelected(int index) {
                        // The index is forwarded first, then every cell is rebound with
                        // notifyDataSetChanged, so the grid redraws after the callback has acted.
                        PositionListener callback = apiCallback;
                        if (callback == null) {
                            Checks.throwUninitialized("apiCallback");
                            throw null;
                        }
                        callback.onPositionSelected(index);
                        RecyclerView.Adapter adapter = colorsAdapter;
                        if (adapter == null) {
                            Checks.throwUninitialized("colorsAdapter");
                            throw null;
                        }
                        adapter.notifyDataSetChanged();
                    }
                };
                colorsAdapter = new ColorsAdapter(colorList, listener);
                Context context = getContext();
                // Five columns, so for example 20 colors fill four rows.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
                ColorsAdapter adapter = colorsAdapter;
                if (adapter == null) {
                    Checks.throwUninitialized("colorsAdapter");
                    throw null;
                }
                recyclerView.setAdapter(adapter);
                FragmentColorsBinding binding = this.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                return (RelativeLayout) binding.names;
            }
        }
        // Reached only if a child lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    /**
     * Creates the PreferenceEditor on first access to preferences, not when the fragment is
     * constructed.
     */
    private final class EditorInitializer extends Lambda implements Function0 {
        public EditorInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new PreferenceEditor(ColorsBottomSheet.this.requireContext());
        }
    }
}
