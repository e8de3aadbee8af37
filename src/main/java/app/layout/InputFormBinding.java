/*
 * Holds the views of an entry form with five text inputs and save and cancel buttons, as the
 * caller passes them. Eight of the ten arguments become final fields; title and inputLayout are
 * accepted and dropped.
 */
package app.layout;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding {
    public final LinearLayout root;

    public final Button saveButton;

    public final Button cancelButton;

    public final TextInputEditText nameInput;

    public final TextInputEditText urlInput;

    public final TextInputEditText userInput;

    public final TextInputEditText passwordInput;

    public final TextInputEditText portInput;

    public InputFormBinding(LinearLayout rootView, Button saveButton, Button cancelButton,
                            TextInputEditText nameInput, TextInputEditText urlInput,
                            TextInputEditText userInput, TextInputEditText passwordInput,
                            TextInputEditText portInput, TextView title, TextInputLayout inputLayout) {
        this.root = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        // nameInput, urlInput, userInput, passwordInput and portInput are five consecutive
        // TextInputEditText arguments. Shifting one by a place still compiles, and the password
        // field, for example, would then be bound as urlInput.
        this.nameInput = nameInput;
        this.urlInput = urlInput;
        this.userInput = userInput;
        this.passwordInput = passwordInput;
        this.portInput = portInput;
    }

}
