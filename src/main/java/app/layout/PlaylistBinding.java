/*
 * Keeps final references to the views of one playlist card. They are set once by the constructor,
 * so code that fills a card reads its views from these fields instead of searching the layout
 * again.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Views of one playlist card (recyclerview_playlist_layout).
 */
public final class PlaylistBinding {
    public final CardView rootView;

    public final CardView cardView;

    public final ImageView ivPlaylistOptions;

    public final TextView txtPath;

    public final TextView txtPlaylistName;

    public final TextView txtTime;

    /**
     * Typed as a plain View, so any kind of view can serve as the online indicator.
     */
    public final View vOnline;

    /**
     * Each argument is stored in the field of the same position. Nothing checks them, so swapped
     * labels would show each other's text.
     */
    public PlaylistBinding(CardView rootView, CardView cardView, ImageView ivPlaylistOptions,
                           TextView txtPath, TextView txtPlaylistName, TextView txtTime,
                           View vOnline) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivPlaylistOptions = ivPlaylistOptions;
        this.txtPath = txtPath;
        this.txtPlaylistName = txtPlaylistName;
        this.txtTime = txtTime;
        this.vOnline = vOnline;
    }
}
