package app.model;

/** One channel of a parsed playlist: its name, stream URL, logo and group title. */
public class ChannelItem implements Comparable<ChannelItem> {
    public int id;
    public String name;
    public String stream;
    public String logoUrl;
    /** The group-title of the playlist entry, or null when it has none. */
    public String group;

    public ChannelItem() {
    }

    /** Orders channels by name, ignoring case; a null name sorts first. */
    @Override
    public int compareTo(ChannelItem other) {
        String thisName = name == null ? "" : name;
        String otherName = other.name == null ? "" : other.name;
        return thisName.compareToIgnoreCase(otherName);
    }
}
