/*
 * Shows a modal dialog holding only the given drawable on a transparent window. The user cannot
 * dismiss it, so the caller has to dismiss it when the work ends.
 */
package app.theme.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

/**
 * A modal dialog that shows only the given drawable while work is in progress.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity, int drawableRes) {
        super(activity);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(activity);
        image.setImageResource(drawableRes);
        setContentView(image);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and touches outside the dialog do not close it.
        setCancelable(false);
    }
}
