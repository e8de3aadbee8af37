/*
 * Holds a one-field input form: the root, confirm and cancel buttons and the text input, as the
 * caller passes them. The trailing title TextView is accepted but not kept.
 */
package app.layout;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class SingleInputBinding {
    public final LinearLayout root;

    public final Button confirmButton;

    public final Button cancelButton;

    public final TextInputEditText input;

    public SingleInputBinding(LinearLayout rootView, Button confirmButton, Button cancelButton,
                              TextInputEditText input, TextView title) {
        this.root = rootView;
        // The two Buttons are adjacent arguments, so only their order decides which one becomes
        // confirmButton.
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.input = input;
    }

}
