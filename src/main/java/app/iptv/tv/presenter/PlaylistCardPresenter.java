package app.iptv.tv.presenter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.o.j.k0;
import c.o.j.o1;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;

import app.channel.ChannelItem;
import d.e.a.t;
import d.e.a.w;
import d.e.a.x;

/**
 * The card colors are static and filled in d() from resources, so c() relies on d() having run
 * first.
 */
public class PlaylistCardPresenter extends o1 {
    public static int sGreen;
    public static int sWhite;

    @Override
    public void c(o1.a viewHolder, Object item) {
        ChannelItem channelItem = (ChannelItem) item;
        k0 cardView = (k0) viewHolder.b;
        cardView.setTitleText(channelItem.title);
        cardView.setContentText(channelItem.description);
        ViewGroup.LayoutParams params = cardView.t.getLayoutParams();
        // The image area is fixed at 200x200 px to match the resize asked for on the request
        // below.
        params.width = 200;
        params.height = 200;
        cardView.t.setLayoutParams(params);
        cardView.setMainImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        cardView.setInfoAreaBackgroundColor(sGreen);
        t imageLoader = ThisApp.imageLoader;
        String str = "https://img.apksum.com/8d/com.lanvavo.lite.iptv/1.3/icon.png";
        String str2 = channelItem.logoUrl;
        // Falls back to the default icon URL when logoUrl is null or empty.
        if (!(str2 == null || str2.isEmpty())) {
            str = channelItem.logoUrl;
        }
        x request = imageLoader.e(str);
        request.b.a(200, 200);
        // Center inside, which is refused once center crop was requested.
        w.b_2 builder = request.b;
        if (builder.e) {
            throw new IllegalStateException("Center inside can not be used after calling centerCrop");
        }
        builder.g = true;
        request.d(R.drawable.ic_launcher_192);
        request.c(cardView.getMainImageView(), null);
    }

    @Override
    public o1.a d(ViewGroup parent) {
        PlaylistCardPresenter.sWhite = c.h.c.a.b(parent.getContext(), R.color.white);
        PlaylistCardPresenter.sGreen = c.h.c.a.b(parent.getContext(), R.color.colorCardTV);
        FrameLayout cardView = new k0(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                // Both colors are reapplied on every selection change, so a focused card keeps the
                // same white and green look.
                setBackgroundColor(PlaylistCardPresenter.sWhite);
                findViewById(R.id.info_field).setBackgroundColor(PlaylistCardPresenter.sGreen);
                super.setSelected(selected);
            }
        };
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(PlaylistCardPresenter.sWhite);
        cardView.findViewById(R.id.info_field).setBackgroundColor(PlaylistCardPresenter.sGreen);
        return new o1.a(cardView);
    }

    /**
     * Drops the main image when the holder is released, so a reused card never briefly shows an
     * old logo.
     */
    @Override
    public void e(o1.a viewHolder) {
        ((k0) viewHolder.b).setMainImage(null);
    }
}
