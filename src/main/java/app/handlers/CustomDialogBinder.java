/*
 * Supplies the confirm dialog's data binding on demand: invoke inflates the custom_dialog layout
 * with an inflater built from the dialog's context.
 */
package app.handlers;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding.ConfirmDialogBinding;

import com.wowinnovations.concertslights.R;

public final class CustomDialogBinder extends kotlin.jvm.internal.Lambda<ConfirmDialogBinding> implements kotlin.jvm.functions.Function0<ConfirmDialogBinding> {

    public final ConfirmDialog dialog;

    public CustomDialogBinder(ConfirmDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public ConfirmDialogBinding invoke() {
        // A null parent with attachToRoot false returns the binding without adding its root view
        // to any hierarchy.
        return (ConfirmDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(dialog.context), R.layout.custom_dialog, null, false);
    }

}
