package app.iptv.util;

/** Holds the listener that the channel list calls when a channel card is pressed. */
public final class ChannelSelection {

    private ChannelSelection() {
    }

    /** Receives a tapped or long-pressed channel of the list. */
    public interface Listener {
        void onChannelClick(String stream, String name, String icon, String category);

        void onChannelLongClick(String stream);
    }
}
