/*
 * Holds the views of a row with an icon and a line of text, as the caller passes them, kept as
 * final fields. The outer root and the inner rowLayout are both LinearLayouts, so only their
 * position tells them apart.
 */
package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextBinding {
    public final LinearLayout root;

    public final ImageView iconImage;

    public final TextView titleText;

    public final LinearLayout rowLayout;

    /**
     * The titleText field holds the view passed as nameText.
     */
    public ImageTextBinding(LinearLayout rootView, ImageView iconImage, TextView nameText,
                            LinearLayout rowLayout) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.titleText = nameText;
        this.rowLayout = rowLayout;
    }

}
