/*
 * Shows an event's details in a dialog that cannot be cancelled and wires its two buttons. The
 * layout binding is inflated lazily on first access, and onCreate fills the title and message from
 * the EventModel. It then sets the dialog_background drawable and a width of 80% of the visible
 * display frame. The go layout dismisses the dialog and runs onConfirm through DialogClickListener
 * kind 0, while the confirm button is handled by ActionClickListener kind 4.
 */
package app.handlers;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.core.ActionClickListener;
import app.databinding.PromptBinding;

import com.velrorel.showbyshow.models.EventModel;
import com.wowinnovations.concertslights.R;

import androidx.appcompat.app.AppCompatActivity;

public final class EventDialog extends androidx.appcompat.app.AppCompatDialog {
    public static final int DEFAULT_INDEX = 0;

    public final EventModel event;
    public final AppCompatActivity context;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm;
    /**
     * Lazy makes both getValue calls in onCreate return the same inflated binding, so text and
     * listeners go onto the views set as content.
     */
    public final kotlin.Lazy binding = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<PromptBinding>() {
        @Override
        public PromptBinding invoke() {
            return (PromptBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.event_dialog, null, false);
        }
    });

    public EventDialog(EventModel event, AppCompatActivity context, kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm) {
        super(context, R.style.dialog_window);
        this.event = event;
        this.context = context;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(((PromptBinding) binding.getValue()).getRoot());

        final PromptBinding promptBinding = (PromptBinding) binding.getValue();

        // The four parts are joined with two spaces, a bar and two spaces, e.g. "D  |  H  |  V  |
        // A".
        promptBinding.messageText.setText(event.getDate() + "  |  " + event.getHour() + "  |  " + event.getVenue() + "  |  " + event.getAddress());
        promptBinding.titleText.setText(event.getEventDesc());

        promptBinding.goLayout.setOnClickListener(new DialogClickListener(this, 0));
        promptBinding.confirmButton.setOnClickListener(new ActionClickListener(this, 4));

        // Neither back press nor an outside touch cancels the dialog, so it closes only through
        // code such as the go layout's dismiss.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            View v = window.getDecorView();
            if (v != null) v.setBackgroundResource(R.drawable.dialog_background);
            Rect r = new Rect();
            View root = window.getDecorView();
            if (root != null) root.getWindowVisibleDisplayFrame(r);
            // Example: a 1080 px wide visible frame gives a dialog width of 864 px.
            int w = (int)(0.8f * r.width());
            WindowManager.LayoutParams params = window.getAttributes();
            // The height comes from the current window attributes, so only the width changes.
            Integer h = params != null ? params.height : null;
            window.setLayout(w, h);
        }

        super.onCreate(savedInstanceState);
    }

}
