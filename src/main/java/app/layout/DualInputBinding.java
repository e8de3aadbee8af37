/*
 * Holds the views of a two-field input form with confirm and cancel buttons, as the caller passes
 * them; nothing is looked up here, and five of the eight arguments become fields.
 */
package app.layout;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class DualInputBinding {
    public final LinearLayout root;

    public final Button confirmButton;

    public final Button cancelButton;

    public final TextInputEditText urlInput;

    public final TextInputEditText nameInput;

    /**
     * urlInput and nameInput share a type, and only their order separates them. messageLayout,
     * removeLayout and alertMessage have no field.
     */
    public DualInputBinding(LinearLayout rootView, Button confirmButton, Button cancelButton,
                            TextInputEditText urlInput, TextInputEditText nameInput,
                            LinearLayout messageLayout, LinearLayout removeLayout,
                            TextView alertMessage) {
        this.root = rootView;
        // confirmButton and cancelButton are adjacent Button arguments, so swapping them at a call
        // site compiles and each field then holds the other button.
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.urlInput = urlInput;
        this.nameInput = nameInput;
    }

}
