package app.state;

import android.content.res.Configuration;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.model.ChannelItem;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

/** State shared between the screens while the app runs. */
public class AppState {
    /** Outcomes of a favourite toggle; compared with equals(). */
    public static final Integer RESULT_ADDED = 1;
    public static final Integer RESULT_REMOVED = 2;
    /** The item is a favourite already; a second toggle removes it. */
    public static final Integer RESULT_ALREADY_EXISTS = 3;

    public static int playCount;
    /** Set when a playlist is selected, so the main screen reloads its playlists. */
    public static boolean playlistsChanged;

    /** The group title chosen on the main screen, or the source ("Recent", "Favorite") of the player's list. */
    public static String selectedGroup;
    /** The playlist URL after following one redirect. */
    public static String resolvedUrl;
    /** The music stream volume last read by a volume gesture. */
    public static int currentVolume;
    /** True while sound is on: the volume button mutes then, and unmutes otherwise. */
    public static boolean volumeOn = true;

    /** The channels of the group chosen on the main screen, handed to the player. */
    public static List<ChannelItem> currentChannels = new ArrayList<>();
    /** The catalogs (group title, channels) of the loaded playlist, in the spinner's order. */
    public static ArrayList<Pair<String, List<ChannelItem>>> catalogs = new ArrayList<>();
    /** The recents and favourites handed to the player. */
    public static List<StoreItem> recentItems = new ArrayList<>();
    public static List<StoreEntry> favoriteEntries = new ArrayList<>();

    /** The action to resume once storage permission is granted: 101 file chooser, 102 URL dialog, 103 erase data. */
    public static int permissionRequest;
    public static String deviceId;

    /** A playlist handed in by a VIEW intent, loaded once by the main screen: dataType 1 is a local file, 2 a URL to download. */
    public static boolean hasIntentPlaylist;
    public static int dataType;
    public static String intentData;

    /** Set by a toggle that found the item already a favourite; the next toggle removes it. */
    public static boolean favoriteToggled;

    /** True while this device sends playlists on the transfer screen, false while it receives. */
    public static boolean sendMode;

    /** What the TV home's Now Playing card tells: the channel last played, or that none has played yet. */
    public static String nowPlayingDescription = "Nothing has played yet";
    public static String sourceTag;

    public static long lastPosition;
    /** The player's screen state for Back: portrait leaves the player, any other value leaves full screen first. */
    public static int orientation = Configuration.ORIENTATION_PORTRAIT;
    public static int displayMode;
}
