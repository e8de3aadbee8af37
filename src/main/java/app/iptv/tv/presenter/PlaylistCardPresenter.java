/*
 * Renders each playlist as a TV image card with its name, its description, a 200 by 200 centered
 * image and a green info area on a white background. Each bind loads the playlist's logo through
 * the app's shared image loader, with the launcher icon as placeholder. When the logo URL is null
 * or empty, a fixed default image address is loaded instead. Unbinding clears the card's main
 * image.
 */
package app.iptv.tv.presenter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import store.facade.data.entity.PlaylistItem;

/**
 * The card colors are static and filled in onCreateViewHolder() from resources, so
 * onBindViewHolder() relies on onCreateViewHolder() having run first.
 */
public class PlaylistCardPresenter extends Presenter {
    /**
     * Shared by every instance of this presenter, and reset from the latest parent's context each
     * time a card view is created.
     */
    public static int sGreen;
    public static int sWhite;

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        PlaylistItem playlistItem = (PlaylistItem) item;
        ImageCardView cardView = (ImageCardView) viewHolder.view;
        cardView.setTitleText(playlistItem.name);
        cardView.setContentText(playlistItem.description);
        // The image view is set to 200 by 200 pixels on every bind, the same size the loaded image
        // is resized to below.
        ViewGroup.LayoutParams params = cardView.getMainImageView().getLayoutParams();
        params.width = 200;
        params.height = 200;
        cardView.getMainImageView().setLayoutParams(params);
        cardView.setMainImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cardView.setInfoAreaBackgroundColor(sGreen);
        Picasso imageLoader = ThisApp.imageLoader;
        String imageUrl = "https://img.apksum.com/8d/com.lanvavo.lite.iptv/1.3/icon.png";
        String logoUrl = playlistItem.logoUrl;
        if (!(logoUrl == null || logoUrl.isEmpty())) {
            imageUrl = playlistItem.logoUrl;
        }
        RequestCreator request = imageLoader.load(imageUrl);
        request.resize(200, 200);
        // Center inside, which is refused once center crop was requested.
        request.centerInside();
        request.placeholder(R.drawable.ic_launcher_192);
        request.into(cardView.getMainImageView(), null);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        PlaylistCardPresenter.sWhite = ContextCompat.getColor(parent.getContext(), R.color.white);
        PlaylistCardPresenter.sGreen = ContextCompat.getColor(parent.getContext(), R.color.colorCardTV);
        // Reapplies the white background and green info area on each selection change, before the
        // superclass handles the change.
        FrameLayout cardView = new ImageCardView(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                setBackgroundColor(PlaylistCardPresenter.sWhite);
                findViewById(R.id.info_field).setBackgroundColor(PlaylistCardPresenter.sGreen);
                super.setSelected(selected);
            }
        };
        // Focusable in both modes, so the card can take focus from key navigation and from touch.
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(PlaylistCardPresenter.sWhite);
        cardView.findViewById(R.id.info_field).setBackgroundColor(PlaylistCardPresenter.sGreen);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((ImageCardView) viewHolder.view).setMainImage(null);
    }
}
