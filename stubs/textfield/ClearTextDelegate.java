/*
 * Stand-in for Material's clear-text end-icon delegate (ClearTextEndIconDelegate, package-private
 * in material): the field it clears and the end icon it shows only while the field holds text.
 * Own code, from the caller ActionClickListener's default branch.
 */
package textfield;

import android.view.View;
import android.widget.EditText;

public class ClearTextDelegate {
    public EditText editText;
    public View endIcon;

    public ClearTextDelegate(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
    }

    public void refreshState() {
        if (endIcon != null) {
            // Visibility depends only on the text here, without the focus test and fade animation
            // of Material's delegate.
            boolean hasText = editText != null && editText.getText() != null && editText.getText().length() > 0;
            endIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
    }
}
