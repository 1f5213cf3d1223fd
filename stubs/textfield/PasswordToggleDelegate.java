/*
 * Stand-in for Material's password-toggle end-icon delegate (PasswordToggleEndIconDelegate,
 * package-private in com.google.android.material.textfield, so it has no public real name): the
 * edit text it masks (f) and the refresh of the toggle's checked state (q).
 */
package textfield;

import android.widget.EditText;

public class PasswordToggleDelegate {
    public EditText f;

    public PasswordToggleDelegate(EditText editText) {
        this.f = editText;
    }

    /** The stand-in draws no toggle, so there is no state to refresh. */
    public void q() {
    }
}
