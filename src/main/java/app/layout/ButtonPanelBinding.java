/*
 * Holds views of a panel layout that the caller passes in; nothing is looked up here, and six of
 * the nine arguments are kept as final fields that never change after construction.
 */
package app.layout;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ButtonPanelBinding {
    public final RelativeLayout root;

    public final Button actionButton;

    public final FrameLayout frame;

    public final ImageView iconImage;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public ButtonPanelBinding(RelativeLayout rootView, Button actionButton, FrameLayout frame,
                              ImageView iconImage, LinearLayout leftPanel,
                              LinearLayout rightPanel, RelativeLayout root,
                              TextView subtitleText, TextView titleText) {
        // The root field takes rootView, the first argument; the later RelativeLayout parameter
        // named root is not stored, and neither are subtitleText and titleText.
        this.root = rootView;
        this.actionButton = actionButton;
        this.frame = frame;
        this.iconImage = iconImage;
        // leftPanel and rightPanel are adjacent LinearLayout arguments, so only their order keeps
        // them apart.
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

}
