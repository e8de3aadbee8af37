package store.facade.data.entity;

/**
 * One recently played channel, as stored in the recents table.
 */
public class StoreItem {
    public int id;
    public String name;
    public String stream;
    public String icon;
    public String category;

    public StoreItem() {
    }
}
