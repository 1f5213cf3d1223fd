/*
 * Non-cancelable confirmation dialog whose layout binding is inflated from the host activity on
 * first access. onCreate sets the content and wires the confirm button to a TwoTargetClickListener
 * that gets this dialog, the binding and id 4. It gives the window the dialog background and sizes
 * it to 80% of the visible width. The sequences editor and the onConfirm callback are kept in
 * fields that the listener can reach through the dialog.
 */
package app.handlers;

import app.core.TwoTargetClickListener;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.databinding.SwitchBinding;

import utils.PreferenceEditor;

import checks.Checks;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.Unit;

public final class SequenceDialog extends androidx.appcompat.app.AppCompatDialog {
    public static final int STATE_NONE;
    public static final int STATE = 0;
    public final PreferenceEditor sequences;
    public final AppCompatActivity context;
    public final Function0<Unit> onConfirm;
    public final Lazy binding;

    static {
        STATE_NONE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both reads return the same lazy instance, so the content root and the confirm button
        // belong to one inflation.
        Object bindingObject = this.binding.getValue();
        Checks.checkExpression(bindingObject, "<get-binding>(...)");
        SwitchBinding dialogBinding = (SwitchBinding) bindingObject;
        Object rootObject = this.binding.getValue();
        Checks.checkExpression(rootObject, "<get-binding>(...)");
        setContentView(((SwitchBinding) rootObject).getRoot());
        // The listener receives both the dialog and its binding, so it can read the layout's views
        // as well as this dialog's fields.
        dialogBinding.confirmButton.setOnClickListener(new TwoTargetClickListener(this, dialogBinding, 4));
        // Back presses and outside touches cannot close it, so it stays open until something calls
        // dismiss.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setBackgroundResource(com.wowinnovations.concertslights.R.drawable.dialog_background);
            }
            // Example: a 1080-pixel-wide visible frame gives 1080 * 0.8 = 864 after the int cast.
            // With no decor view the rect stays empty and the width becomes 0.
            Rect rect = new Rect();
            View visibleDecor = window.getDecorView();
            if (visibleDecor != null) {
                visibleDecor.getWindowVisibleDisplayFrame(rect);
            }
            // 80% of the visible width, keeping the current height
            int width = (int) ((float) rect.width() * 0.8f);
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
        // super.onCreate runs only after the content and the window size are set.
        super.onCreate(savedInstanceState);
    }

    public SequenceDialog(PreferenceEditor sequences, AppCompatActivity context,
                          Function0<Unit> onConfirm) {
        super(context, com.wowinnovations.concertslights.R.style.dialog_window);
        Checks.checkParameter(sequences, "ss");
        Checks.checkParameter(context, "context");
        this.sequences = sequences;
        this.context = context;
        this.onConfirm = onConfirm;
        final class BindingInflater extends Lambda implements Function0 {
            public BindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (SwitchBinding) DataBindingUtil.inflate(LayoutInflater.from(SequenceDialog.this.context),
                        com.wowinnovations.concertslights.R.layout.secuence_dialog, null, false);
            }
        }
        // The secuence_dialog layout is inflated on the first getValue, which onCreate performs.
        this.binding = kotlin.LazyKt.lazy(new BindingInflater());
    }
}
