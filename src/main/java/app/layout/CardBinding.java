package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** The views of one channel card (a CardView holding the icon and the name). */
public final class CardBinding {
    public final CardView root;
    public final CardView card;
    public final ImageView icon;
    public final LinearLayout itemLayout;
    public final TextView name;

    public CardBinding(CardView root, CardView card, ImageView icon, LinearLayout itemLayout, TextView name) {
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.name = name;
    }
}
