package app.layout;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class DualInputBinding {
    public final LinearLayout root;

    public final Button confirmButton;

    public final Button cancelButton;

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    /**
     * firstInput and secondInput share a type, and only their order separates them. inputLayout2,
     * linearLayout and title have no field.
     */
    public DualInputBinding(LinearLayout rootView, Button confirmButton, Button cancelButton,
                            TextInputEditText firstInput, TextInputEditText secondInput,
                            LinearLayout inputLayout2, LinearLayout linearLayout,
                            TextView title) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

}
