package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageTextBinding {
    public final LinearLayout root;

    public final ImageView iconImage;

    public final TextView titleText;

    public final LinearLayout footer;

    /**
     * The titleText field holds the view passed as bodyText.
     */
    public ImageTextBinding(LinearLayout rootView, ImageView iconImage, TextView bodyText,
                            LinearLayout footer) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.titleText = bodyText;
        this.footer = footer;
    }

}
