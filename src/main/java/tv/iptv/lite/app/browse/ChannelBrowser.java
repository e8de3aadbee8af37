package tv.iptv.lite.app.browse;

/** The TV channel list: its cards report the chosen channel to a ChannelListener. */
public interface ChannelBrowser {

    interface ChannelListener {
        void onChannelSelected(int id, String name, String iconUrl, String url);
    }
}
