package store.facade.data.entity;

/**
 * One saved playlist: url is where its file is read from, sourceUrl the address it was fetched
 * from ("" for a local file).
 */
public class PlaylistItem {
    public int id;
    public String name;
    public String url;
    public String sourceUrl;
    public String date;
    public String userAgent;
    public String deviceId;
    public String description;
    public String logoUrl;

    public PlaylistItem() {
    }
}
