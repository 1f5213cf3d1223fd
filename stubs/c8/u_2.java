/*
 * Stand-in for Material's password-toggle end-icon delegate (package-private in
 * com.google.android.material.textfield, so it has no public real name; the code calls it c8.u_2):
 * the edit text it masks (f) and the refresh of the toggle's checked state (q).
 */
package c8;

import android.widget.EditText;

public class u_2 {
    public EditText f;

    public u_2(EditText editText) {
        this.f = editText;
    }

    /** The stand-in draws no toggle, so there is no state to refresh. */
    public void q() {
    }
}
