package store.facade.data.entity;

/**
 * One favourite channel, as stored in the favourites table.
 */
public class StoreEntry {
    public int id;
    public String name;
    public String stream;
    public String icon;
    public String category;

    public StoreEntry() {
    }
}
