/*
 * Base binding for a dialog layout with a title, two message lines and three buttons; the
 * constructor stores the views it is given in final fields and registers no observed fields. The
 * static inflate helper creates an instance from custom_dialog without attaching it, so placing
 * the returned root is left to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final AppCompatButton negativeButton;
    public final AppCompatButton positiveButton;
    public final TextView messageText;
    public final TextView message2Text;
    public final TextView titleText;

    public ConfirmDialogBinding(Object _bindingComponent, View _root, AppCompatButton confirmButton, AppCompatButton negativeButton,
            AppCompatButton positiveButton, TextView messageText, TextView message2Text, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.messageText = messageText;
        this.message2Text = message2Text;
        this.titleText = titleText;
    }

    /** Inflates custom_dialog through the data binding runtime, without a parent. */
    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        // The result type is inferred from the return type, so the call fails with a
        // ClassCastException if the binding the runtime creates for this layout is not a
        // ConfirmDialogBinding.
        return DataBindingUtil.inflate(inflater, com.wowinnovations.concertslights.R.layout.custom_dialog, null, false);
    }
}
