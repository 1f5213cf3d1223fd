/*
 * Stand-in for Material's password-toggle end-icon delegate (package-private in
 * com.google.android.material.textfield, so it has no public real name; the code calls it c8.u_2):
 * the edit text it masks (f) and the refresh of the toggle's checked state (q).
 */
package c8;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class u_2 {
    public EditText f;
    /** True while the text is shown in clear. */
    public boolean checked;

    public u_2(EditText editText) {
        this.f = editText;
    }

    public void q() {
        checked = f != null && !(f.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
