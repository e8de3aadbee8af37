/*
 * Wraps one inflated item_library row. inflate builds the view, and the private constructor looks
 * up the name, category and icon child views once, so callers reach them as fields.
 */
package app.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lanvavo.lite.iptb.R;

/**
 * Views of one row of the recent and favourite lists (layout item_library).
 */
public final class ItemBinding {
    public final View root;
    public final CardView card;
    public final TextView nameText;
    public final TextView categoryText;
    public final ImageView iconView;

    private ItemBinding(CardView root) {
        this.root = root;
        // root and card are the same object, held under two types.
        this.card = root;
        this.nameText = root.findViewById(R.id.nameText);
        this.categoryText = root.findViewById(R.id.categoryText);
        this.iconView = root.findViewById(R.id.iconView);
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's root view must be a CardView, or this cast throws ClassCastException.
        return new ItemBinding((CardView) inflater.inflate(R.layout.item_library, parent, attachToParent));
    }
}
