/*
 * Dialog that lists nets and reports the chosen string to onNetSelected, closing itself first. The
 * layout binding is inflated from the host activity on first access, which happens in onCreate.
 * onCreate then wires a vertical list adapter and the close image. It gives the window the dialog
 * background and sizes it to 90% of the visible width. A second constructor takes the same
 * arguments with the host first.
 */
package app.handlers;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.ActionClickListener;
import app.core.NetsAdapter;
import app.core.StringCallback;
import app.databinding.CloseListBinding;

import com.velrorel.showbyshow.models.NetModel;

import java.util.ArrayList;

import checks.Checks;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;

public final class NetsDialog extends androidx.appcompat.app.AppCompatDialog {
    public static final int STATE_NONE;
    public static final int DEFAULT_INDEX = 0;
    /**
     * The adapter receives this same list.
     */
    public final ArrayList<NetModel> nets;
    public final AppCompatActivity context;
    /**
     * Called with the value the adapter reports, after the dialog has been dismissed.
     */
    public final Function1<String, Unit> onNetSelected;
    /**
     * Holds a CloseListBinding. The first getValue inflates it, and later calls return the same
     * instance.
     */
    public final Lazy binding;

    static {
        STATE_NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both reads return the same lazy instance, so the root set as content and the views wired
        // below come from one inflation.
        Object bindingObject = binding.getValue();
        Checks.checkExpression(bindingObject, "<get-binding>(...)");
        CloseListBinding dialogBinding = (CloseListBinding) bindingObject;
        Object rootObject = binding.getValue();
        Checks.checkExpression(rootObject, "<get-binding>(...)");
        setContentView(((CloseListBinding) rootObject).getRoot());
        NetsAdapter adapter = new NetsAdapter(this.nets, new StringCallback() {
            @Override
            public final void onValue(String value) {
                // Dismissing before reporting means the caller acts with the list already closed.
                NetsDialog.this.dismiss();
                NetsDialog.this.onNetSelected.invoke(value);
            }
        });
        dialogBinding.netsList.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogBinding.netsList.setAdapter(adapter);
        dialogBinding.closeImage.setOnClickListener(new ActionClickListener(this, 7));
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setBackgroundResource(com.wowinnovations.concertslights.R.drawable.dialog_background);
            }
            // Filled from the decor view's visible frame. For example, a 1080-pixel-wide frame
            // gives 1080 * 0.9 = 972 after the int cast. With no decor view the rect stays empty
            // and the width becomes 0.
            Rect rect = new Rect();
            View visibleDecor = window.getDecorView();
            if (visibleDecor != null) {
                visibleDecor.getWindowVisibleDisplayFrame(rect);
            }
            // 90% of the visible width, keeping the current height
            int width = (int) ((float) rect.width() * 0.9f);
            WindowManager.LayoutParams attributes = window.getAttributes();
            Integer height;
            if (attributes != null) {
                height = attributes.height;
            } else {
                height = null;
            }
            Checks.checkNotNull(height);
            window.setLayout(width, height);
        }
        // super.onCreate runs last, after the content and the window size are set.
        super.onCreate(savedInstanceState);
    }

    public NetsDialog(ArrayList<NetModel> nets, AppCompatActivity context,
                      Function1<? super String, Unit> onNetSelected) {
        // Uses the dialog_window theme, with the host activity as the context.
        super(context, com.wowinnovations.concertslights.R.style.dialog_window);
        Checks.checkParameter(nets, "nets");
        this.nets = nets;
        this.context = context;
        // An unchecked cast narrows the wildcard type so invoke can be called with a String.
        this.onNetSelected = (Function1<String, Unit>) onNetSelected;
        final class BindingInflater extends Lambda implements Function0 {
            public BindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (CloseListBinding) DataBindingUtil.inflate(LayoutInflater.from(NetsDialog.this.context),
                        com.wowinnovations.concertslights.R.layout.nets_dialog, null, false);
            }
        }
        // Nothing is inflated here; the first read of binding inflates the nets_dialog layout.
        this.binding = kotlin.LazyKt.lazy(new BindingInflater());
    }

    /** The event screen's argument order: host first, then the nets. */
    public NetsDialog(AppCompatActivity context, ArrayList<NetModel> nets, Function1<? super String, Unit> onNetSelected) {
        this(nets, context, onNetSelected);
    }
}
