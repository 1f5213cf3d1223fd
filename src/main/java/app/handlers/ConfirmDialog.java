/*
 * Shows a modal choice dialog in one of two layouts: a single confirm button, or a positive and
 * negative button pair. The main constructor replaces each argument flagged in defaultsMask with
 * its default and stores the results in final fields, and the mask-free constructor builds that
 * mask from null arguments. onCreate reads the lazily inflated binding, fills the texts, shows the
 * buttons for the chosen mode and wires each button to cancel the dialog before running its
 * callback. Back press cannot close it, and its width is 80% of the visible display frame.
 */
package app.handlers;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import app.databinding.ConfirmDialogBinding;

import com.wowinnovations.concertslights.R;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfirmDialog extends androidx.appcompat.app.AppCompatDialog {
    public final AppCompatActivity context;

    @NotNull
    public final String message;

    @NotNull
    public final String title;

    @NotNull
    public final String positiveText;

    @NotNull
    public final String negativeText;

    @NotNull
    public final String confirmText;
    public final int textColor;
    public final boolean confirmMode;

    @NotNull
    public final Function0<Unit> positiveClick;

    @NotNull
    public final Spanned messageSpanned;

    @NotNull
    public final Spanned secondMessage;

    @NotNull
    public final Function0<Unit> negativeClick;

    @NotNull
    public final Function0<Unit> confirmClick;
    /**
     * Deferred so the layout is inflated only when onCreate first reads it, after construction has
     * finished, using the dialog's own layout inflater.
     */
    public final Lazy binding = kotlin.LazyKt.lazy(() -> ConfirmDialogBinding.inflate(this.getLayoutInflater()));

    public ConfirmDialog(@NotNull AppCompatActivity context, String message, @NotNull String title, @NotNull String positiveText, @NotNull String negativeText, @NotNull String confirmText, boolean confirmMode, @NotNull Function0<Unit> positiveClick,
                         @NotNull Function0<Unit> confirmClick, int defaultsMask) {
        super(context, R.style.dialog_window);
        // each set bit of defaultsMask selects the default value of one argument
        if ((defaultsMask & 4) != 0) title = "";
        if ((defaultsMask & 8) != 0) positiveText = "OK";
        if ((defaultsMask & 0x10) != 0) negativeText = "CANCELAR";
        if ((defaultsMask & 0x20) != 0) confirmText = "ACEPTAR";
        if ((defaultsMask & 0x80) != 0) confirmMode = false;
        if ((defaultsMask & 0x100) != 0) positiveClick = EmptyAction.INSTANCE;
        Function0<Unit> negativeClick = null;
        // messageSpanned, secondMessage and negativeClick have no parameters: bit 0x200, 0x400 or
        // 0x800 gives an empty spannable or EmptyCallback.INSTANCE, and a clear bit leaves that
        // field null.
        SpannableString messageSpanned = (defaultsMask & 0x200) != 0 ? new SpannableString("") : null;
        SpannableString secondMessage = (defaultsMask & 0x400) != 0 ? new SpannableString("") : null;
        if ((defaultsMask & 0x800) != 0) negativeClick = EmptyCallback.INSTANCE;
        if ((defaultsMask & 0x1000) != 0) confirmClick = EmptyHandler.INSTANCE;
        // textColor holds a colour resource id, not a colour: bit 0x40 picks R.color.white, and 0
        // tells onCreate to keep the layout's title colour.
        int textColor = (defaultsMask & 0x40) != 0 ? R.color.white : 0;
        this.context = context;
        this.message = message;
        this.title = title;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.confirmText = confirmText;
        this.textColor = textColor;
        this.confirmMode = confirmMode;
        this.positiveClick = positiveClick;
        this.messageSpanned = messageSpanned;
        this.secondMessage = secondMessage;
        this.negativeClick = negativeClick;
        this.confirmClick = confirmClick;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        final ConfirmDialogBinding binding = (ConfirmDialogBinding) this.binding.getValue();
        { // setup
            setContentView(binding.getRoot());
            binding.titleText.setText(title);
            if (textColor != 0) binding.titleText.setTextColor(context.getColor(textColor));
            binding.messageText.setText(message);
            // An empty message is replaced by messageSpanned, which is an empty spannable or null
            // as set in the constructor.
            if (message.length() == 0) binding.messageText.setText(messageSpanned);
            // message2Text keeps its layout text unless secondMessage is non-null and non-empty.
            if (secondMessage != null && secondMessage.length() > 0) binding.message2Text.setText(secondMessage);
            binding.negativeButton.setText(negativeText);
            binding.positiveButton.setText(positiveText);
            binding.confirmButton.setText(confirmText);
            // confirmMode shows only the confirm button; otherwise only the positive and negative
            // pair shows, so one button layout is visible at a time.
            if (confirmMode) {
                binding.confirmButton.setVisibility(View.VISIBLE);
                binding.positiveButton.setVisibility(View.GONE);
                binding.negativeButton.setVisibility(View.GONE);
            } else {
                binding.confirmButton.setVisibility(View.GONE);
                binding.positiveButton.setVisibility(View.VISIBLE);
                binding.negativeButton.setVisibility(View.VISIBLE);
            }
            // An empty title hides the title view instead of leaving a blank line.
            if (title.length() == 0) binding.titleText.setVisibility(View.GONE);

            binding.positiveButton.setOnClickListener(v -> {
                // Each listener cancels first, so its callback runs after the dialog has been
                // cancelled.
                this.cancel();
                this.positiveClick.invoke();
            });

            binding.negativeButton.setOnClickListener(v -> {
                this.cancel();
                // negativeClick is null unless bit 0x800 was set, hence the check.
                if (this.negativeClick != null) this.negativeClick.invoke();
            });

            binding.confirmButton.setOnClickListener(v -> {
                this.cancel();
                this.confirmClick.invoke();
            });
        }
        // Back press cannot cancel the dialog; the buttons close it by calling cancel()
        // themselves.
        setCancelable(false);
        final var window = this.getWindow();
        if(window != null) {
            final var mainView = window.getDecorView();
            // apply the dialog background drawable.
            if (mainView != null) mainView.setBackgroundResource(R.drawable.dialog_background);
            // width: 80% of the visible display frame.
            var rect = new Rect();
            var decorView = window.getDecorView();
            if(decorView != null)
            decorView.getWindowVisibleDisplayFrame(rect);
            // Example: a visible frame 1080 px wide gives 864 px, while the height keeps the
            // window's current layout height.
            int dialogWindowWidth = (int) (rect.width() * 0.8f);
            var dialogWindowHeight = Objects.requireNonNull(window.getAttributes()).height;
            window.setLayout(dialogWindowWidth, dialogWindowHeight);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The call shape of the Kotlin callers (no mask): a null text or callback takes its default,
     * and the parameters this shape lacks (text colour, spanned messages, negative callback)
     * always do.
     */
    public ConfirmDialog(AppCompatActivity context, String message, String title, String positiveText, String negativeText, String confirmText, boolean confirmMode, Function0<Unit> positiveClick,
                         Function0<Unit> confirmClick) {
        // Example: null title and confirmClick give 0x4 | 0x1000 | 0x40 | 0x200 | 0x400 | 0x800 =
        // 0x1E44. Bit 0x80 is never set here, so confirmMode always comes from the argument.
        this(context, message, title, positiveText, negativeText, confirmText, confirmMode, positiveClick, confirmClick,
                (title == null ? 0x4 : 0) | (positiveText == null ? 0x8 : 0) | (negativeText == null ? 0x10 : 0)
                        | (confirmText == null ? 0x20 : 0) | (positiveClick == null ? 0x100 : 0) | (confirmClick == null ? 0x1000 : 0)
                        | 0x40 | 0x200 | 0x400 | 0x800);
    }

    /**
     * Equals a defaultsMask with no bits set, under which every argument is kept as passed,
     * messageSpanned, secondMessage and negativeClick stay null, and textColor is 0.
     */
    public static final int NONE = 0;
}
