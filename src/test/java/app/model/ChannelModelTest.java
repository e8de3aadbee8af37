/*
 * Checks AppUtils.parseM3u on M3U text and AppUtils.buildFileChooser on a real temporary folder
 * tree. The parse tests show which lines make a channel and how the name, logo and group come from
 * #EXTINF lines. The chooser test walks the dialog's list from the root folder into a subfolder,
 * picks a file and collects the chosen path through the callback.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.util.AppUtils;


/** The M3U parser and the .m3u file chooser of AppUtils. */
@RunWith(RobolectricTestRunner.class)
public class ChannelModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void parsesChannelsWithAndWithoutGroups() {
        // The text mixes CRLF and LF endings and has a blank line; the expected 3 channels show
        // that a URL line with no #EXTINF before it, such as no-extinf.ts, does not become a
        // channel.
        String text = "#EXTM3U url-tvg=\"http://127.0.0.1/epg.xml\"\r\n"
                + "#EXTINF:-1 tvg-id=\"n1\" tvg-logo=\"http://127.0.0.1/n1.png\" group-title=\"News\",News One\r\n"
                + "http://127.0.0.1/news1.m3u8\r\n"
                + "\n"
                + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1/s.png\" group-title=\"Sport\",Sport, Live\n"
                + "http://127.0.0.1/sport.ts\n"
                + "#EXTINF:0,Plain Channel\n"
                + "rtmp://127.0.0.1/live/plain\n"
                + "http://127.0.0.1/no-extinf.ts\n";
        ChannelCatalog catalog = AppUtils.parseM3u(text);

        assertEquals(3, catalog.channels.size());
        ChannelItem news = catalog.channels.get(0);
        assertEquals("News One", news.name);
        assertEquals("http://127.0.0.1/n1.png", news.logoUrl);
        assertEquals("News", news.group);
        assertEquals("http://127.0.0.1/news1.m3u8", news.stream);
        ChannelItem sport = catalog.channels.get(1);
        // Here the name is what follows the last comma of the line, so "Sport, Live" gives "Live".
        assertEquals("Live", sport.name);
        assertEquals("Sport", sport.group);
        assertEquals("http://127.0.0.1/sport.ts", sport.stream);
        ChannelItem plain = catalog.channels.get(2);
        assertEquals("Plain Channel", plain.name);
        // An #EXTINF line without attributes leaves group and logo null rather than empty, and an
        // rtmp address is accepted as the stream.
        assertNull(plain.group);
        assertNull(plain.logoUrl);
        assertEquals("rtmp://127.0.0.1/live/plain", plain.stream);
    }

    @Test
    public void textWithoutChannelsGivesEmptyCatalog() {
        // A trailing #EXTINF with no URL after it and a comment line yield no channel, and empty
        // text still gives a catalog rather than null.
        assertTrue(AppUtils.parseM3u("#EXTM3U\n#EXTINF:-1,Dangling\n# comment\n").channels.isEmpty());
        assertNotNull(AppUtils.parseM3u(""));
    }

    @Test
    public void fileChooserBrowsesFoldersAndPicksMatchingFile() throws Exception {
        File sub = folder.newFolder("lists");
        // The upper-case .M3U name checks that the ".m3u" suffix is matched without regard to
        // case.
        File list = new File(sub, "tv.M3U");
        assertTrue(list.createNewFile());
        assertTrue(folder.newFile("notes.txt").exists());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();

        // The chooser is built but not shown; the test shows it itself before looking for its
        // list.
        AlertDialog dialog = AppUtils.buildFileChooser(activity, folder.getRoot().getPath(), ".m3u", chosen::add);
        assertFalse(dialog.isShowing());
        dialog.show();
        ListView view = findIn(dialog.getWindow().getDecorView());
        // "..", then "lists/"; notes.txt is left out.
        assertEquals(2, view.getAdapter().getCount());
        assertEquals("lists/", view.getAdapter().getItem(1));
        // Clicking the folder entry replaces the list with that folder's contents, where position
        // 1 is the file after the ".." entry.
        Shadows.shadowOf(view).performItemClick(1);
        assertEquals("tv.M3U", view.getAdapter().getItem(1));
        // Clicking a matching file hands its absolute path to the callback exactly once.
        Shadows.shadowOf(view).performItemClick(1);
        assertEquals(List.of(list.getAbsolutePath()), chosen);
    }

    /**
     * Depth-first search of the view tree for the first ListView; returns null when there is none.
     */
    private static ListView findIn(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
