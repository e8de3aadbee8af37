package app.model;

import java.util.ArrayList;
import java.util.List;

/** The channels of one parsed M3U text, in file order. */
public class ChannelCatalog {
    public final List<ChannelItem> channels = new ArrayList<>();
}
