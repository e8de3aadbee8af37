/*
 * Seeds the application's store with two recent channels and one favourite, builds
 * BelnoTroActivity over it, and drives its Recent and Favourite tabs through rows, dialogs, menu
 * items and search. The lists fill asynchronously, so every test first waits for the expected
 * adapter counts with waitFor, which pumps the main looper until the condition holds or five
 * seconds pass. Rows are reached through row, which forces a layout pass before looking up a view
 * holder. Results are checked in the visible adapters, back in the store and in the shared lists
 * held by AppState.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;
import com.lanvavo.lite.iptv.ui.mobile.fav_his.BelnoTroActivity;
import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.iptv.adapter.FavoritesFilter;
import app.iptv.adapter.RecentFilter;
import app.state.AppState;
import store.facade.Store;
import store.facade.data.entity.StoreEntry;
import store.facade.data.entity.StoreItem;

/** The Recent and Favourite tabs of BelnoTroActivity over the app's own store. */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

    /** A row without an icon would make Picasso fetch the adapters' default logo off this machine. */
    private static final String ICON = "http://127.0.0.1:1/icon.png";

    private Store store;
    private BelnoTroActivity activity;

    @Before
    public void setUp() {
        // The store is the one held by the application's component, so rows added here are what
        // the activity reads; the activity must therefore be built only after the seeding below.
        store = ((ThisApp) RuntimeEnvironment.getApplication()).appComponent.getStore();
        // One TV is added before Two TV; the tests rely on the newer one, Two TV, being listed at
        // position 0 and One TV at position 1.
        store.addRecent(recent("One TV", "http://127.0.0.1:1/one.m3u8"));
        store.addRecent(recent("Two TV", "http://127.0.0.1:1/two.m3u8"));
        StoreEntry favourite = new StoreEntry();
        favourite.name = "Fav TV";
        favourite.stream = "http://127.0.0.1:1/fav.m3u8";
        favourite.category = "News";
        favourite.icon = ICON;
        store.addFavorite(favourite);
        activity = Robolectric.buildActivity(BelnoTroActivity.class).setup().get();
    }

    private static StoreItem recent(String name, String stream) {
        StoreItem item = new StoreItem();
        item.name = name;
        item.stream = stream;
        item.category = "Sport";
        item.icon = ICON;
        return item;
    }

    /**
     * Polls the condition and fails with "timed out" once 5000 ms have passed; each round runs
     * queued main-looper tasks and sleeps 10 ms so background work has time to post its results.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private RecyclerView recentList() {
        return activity.recentFragment.binding.recyclerView;
    }

    private RecyclerView favouriteList() {
        return activity.favouriteFragment.binding.recyclerView;
    }

    /**
     * Measures and lays out the list at an exact 1080 by 1920 before fetching the holder; without
     * a layout pass no holder is found for the position.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Long-pressing row 0, Two TV, opens its options dialog, which is returned as the latest
     * dialog shown.
     */
    private Dialog longPressFirstRecent() {
        waitFor(() -> recentList().getAdapter().getItemCount() == 2);
        row(recentList(), 0).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabsListTheStoredRecentsAndFavourites() {
        waitFor(() -> recentList().getAdapter().getItemCount() == 2
                && favouriteList().getAdapter().getItemCount() == 1);
        assertEquals("Recent", activity.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals(View.GONE, activity.recentFragment.binding.emptyText.getVisibility());
        assertEquals(2, AppState.recentItems.size());
    }

    @Test
    public void removingARecentThroughItsOptionsDeletesIt() {
        Dialog dialog = longPressFirstRecent();
        dialog.findViewById(R.id.btnRemoveFromRecent).performClick();
        waitFor(() -> recentList().getAdapter().getItemCount() == 1);
        // Only One TV is left in the store, since the removed row at position 0 was Two TV.
        assertEquals(1, store.getRecent().size());
        // The newest recent comes first
        assertNull(store.findRecent("http://127.0.0.1:1/two.m3u8"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void addingARecentToFavouritesShowsItInTheFavouriteTab() {
        Dialog dialog = longPressFirstRecent();
        dialog.findViewById(R.id.btnAddFavorite).performClick();
        // The dialog closing marks the end of the add; the new favourite is then looked up by its
        // stream.
        waitFor(() -> !dialog.isShowing());
        assertNotNull(store.findFavorite("http://127.0.0.1:1/two.m3u8"));

        // Switching to the second tab shows the favourite list, which must now hold the seeded
        // favourite and the added one.
        activity.binding.viewPager.setCurrentItem(1);
        waitFor(() -> favouriteList().getAdapter().getItemCount() == 2);
    }

    @Test
    public void clearHistoryEmptiesTheRecentTab() {
        waitFor(() -> recentList().getAdapter().getItemCount() == 2);
        // The clear-history menu item empties both the adapter and the store, and the empty text
        // becomes visible.
        shadowOf(activity).clickMenuItem(R.id.action_clear_recent);
        waitFor(() -> recentList().getAdapter().getItemCount() == 0);
        assertEquals(0, store.getRecent().size());
        assertEquals(View.VISIBLE, activity.recentFragment.binding.emptyText.getVisibility());
    }

    @Test
    public void searchFiltersTheRecentList() {
        waitFor(() -> recentList().getAdapter().getItemCount() == 2);
        // The toolbar menu appears asynchronously, so the search item is awaited before it is
        // looked up.
        waitFor(() -> activity.binding.toolbar.getMenu().findItem(R.id.action_search_recent) != null);
        MenuItem search = activity.binding.toolbar.getMenu().findItem(R.id.action_search_recent);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("two", false);
        // With submit false only the query text changes, yet the list still narrows to the one row
        // whose name contains "two", so "Two TV" matches regardless of case.
        waitFor(() -> recentList().getAdapter().getItemCount() == 1);
        // row is called only for its layout pass, so filteredItems is read after the adapter has
        // shown the filtered rows.
        row(recentList(), 0);
        assertEquals("Two TV", activity.recentFragment.adapter.filteredItems.get(0).name);
    }

    @Test
    public void filteringOffTheMainThreadLeavesTheShownRowsToItsPublishStep() {
        waitFor(() -> recentList().getAdapter().getItemCount() == 2
                && favouriteList().getAdapter().getItemCount() == 1);
        // performFiltering is called directly on the test thread; the counts staying at 2 and 1
        // show it computes a result without changing the rows the adapters show.
        new RecentFilter(activity.recentFragment.adapter).performFiltering("two");
        new FavoritesFilter(activity.favouriteFragment.adapter).performFiltering("none");
        assertEquals(2, recentList().getAdapter().getItemCount());
        assertEquals(1, favouriteList().getAdapter().getItemCount());
    }

    @Test
    public void tappingAFavouriteStartsThePlayerOnItsStream() {
        waitFor(() -> favouriteList().getAdapter().getItemCount() == 1);
        // Besides the stream, category and the favorite source tag in the intent, the tap leaves
        // AppState.favoriteEntries holding the one seeded favourite.
        row(favouriteList(), 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/fav.m3u8", intent.getStringExtra("ITEM_STREAM"));
        assertEquals("News", intent.getStringExtra("ITEM_CATEGORY"));
        assertEquals("favorite", intent.getStringExtra("FROM_ACTIVITY"));
        assertEquals(1, AppState.favoriteEntries.size());
    }

    @Test
    public void longPressingAFavouriteOffersToRemoveIt() {
        waitFor(() -> favouriteList().getAdapter().getItemCount() == 1);
        row(favouriteList(), 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the confirmation dialog performs the removal; both the list and
        // the store end up empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> favouriteList().getAdapter().getItemCount() == 0);
        assertTrue(store.getFavorites().isEmpty());
    }

    @Test
    public void tappingARecentStartsThePlayerFromRecent() {
        waitFor(() -> recentList().getAdapter().getItemCount() == 2);
        // Position 1 is One TV, the older recent, so its stream is expected; a start from this tab
        // carries FromRecent rather than the favourite tab's favorite.
        row(recentList(), 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:1/one.m3u8", intent.getStringExtra("ITEM_STREAM"));
        assertEquals("FromRecent", intent.getStringExtra("FROM_ACTIVITY"));
    }
}
