/*
 * Routes clicks from several screens through one listener class, where the kind code chosen at
 * construction decides how the untyped target is cast and what a click does. Kinds 0 and 1 dismiss
 * an event or confirm dialog and then run its stored confirm action. Kind 2 hides the keyboard and
 * opens a new colors bottom sheet over a LightsActivity. Any other kind toggles the
 * PasswordTransformationMethod on the delegate's f.
 */
package app.handlers;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.velrorel.showbyshow.ui.LightsActivity;

import utils.AppUtils;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, so target must be of the class that branch casts to or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    @Override
    public void onClick(View view) {
        switch (kind){
            case 0 :
                EventDialog this_ = (EventDialog) target;
                this_.dismiss();
                // The dialog is dismissed before the callback runs, so the action runs after the
                // close has been requested.
                this_.onConfirm.invoke();
                break;
            case 1:
                ConfirmDialog this_1 = (ConfirmDialog) target;
                this_1.dismiss();
                this_1.confirmClick.invoke();
                break;
            case 2:
                LightsActivity this_2 = (LightsActivity) target;
                AppUtils.hideKeyboard(view);
                // A fresh sheet is created on each click and stored on the activity, so the getter
                // calls that follow configure this instance.
                this_2.bottomSheetColorsFragment = new ColorsBottomSheet();
                this_2.getBottomSheetColorsFragment().colors = this_2.getScreenColors();
                this_2.getBottomSheetColorsFragment().apiCallback = new PositionSelectListener(this_2);
                this_2.getBottomSheetColorsFragment().show(this_2.getSupportFragmentManager(), "BSDialogFragment");
                break;
            default:
                textfield.PasswordToggleDelegate this_3 = (textfield.PasswordToggleDelegate) target;
                // A null f makes the click do nothing.
                if (this_3.f != null) {
                    // The cursor end is read before the swap and restored only when it is not
                    // negative, since getSelectionEnd returns -1 when there is no selection.
                    int positionSelect = this_3.f.getSelectionEnd();
                    // A current PasswordTransformationMethod is replaced by null, which shows the
                    // text; any other method is replaced by the shared password instance, which
                    // masks it.
                    this_3.f.setTransformationMethod(this_3.f != null && (this_3.f.getTransformationMethod() instanceof PasswordTransformationMethod) ? null : PasswordTransformationMethod.getInstance());
                    if (positionSelect >= 0) {
                        this_3.f.setSelection(positionSelect);
                    }
                    this_3.q();
                    break;
                }
                break;
        }
    }

    public DialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
