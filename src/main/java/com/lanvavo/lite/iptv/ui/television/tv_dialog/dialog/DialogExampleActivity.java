/*
 * Builds the screen in code, with a search field above a RecyclerView. It reads the playlist text
 * on a background thread, parses it as M3U, and then sets a CardListAdapter over the channels on
 * the UI thread. Until that adapter exists, typed search text is not applied. Choosing a card
 * copies the loaded channels into AppState and opens MediaPlayerActivity with the chosen channel's
 * name, stream, icon and group.
 */
package com.lanvavo.lite.iptv.ui.television.tv_dialog.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.mediaplayer.MediaPlayerActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.model.ChannelItem;
import app.state.AppState;
import app.util.AppUtils;
import tv.iptv.lite.app.browse.ChannelBrowser;
import tvlist.adapter.CardListAdapter;

/**
 * Opens the saved playlist named by FROM_TASK (its URL or file path), lists its channels as cards,
 * and plays the chosen one in the full-screen player.
 */
public class DialogExampleActivity extends Activity implements ChannelBrowser.ChannelListener {
    public RecyclerView recyclerView;
    /** Filters the cards by channel name, as the main screen's search field filters its channels. */
    public EditText searchEditText;
    /**
     * The list starts empty and is replaced once loading finishes. onChannelSelected indexes into
     * it.
     */
    public List<ChannelItem> channels = new ArrayList<>();

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEditText = new EditText(this);
        searchEditText.setHint(R.string.main_search_hint);
        searchEditText.setSingleLine();
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is null until the playlist has loaded, so any text typed earlier
                // filters nothing.
                if (recyclerView.getAdapter() != null) {
                    ((CardListAdapter) recyclerView.getAdapter()).getFilter().filter(s.toString());
                }
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(searchEditText);
        // A height of 0 with weight 1 lets the list fill all the space left below the search
        // field.
        layout.addView(recyclerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
        final String playlist = getIntent().getStringExtra("FROM_TASK");
        new AsyncTask<Void, Void, List<ChannelItem>>() {
            @Override
            protected List<ChannelItem> doInBackground(Void... voids) {
                StringBuilder text = new StringBuilder();
                try (InputStream in = playlist.startsWith("http") ? new URL(playlist).openStream()
                        : getContentResolver().openInputStream(Uri.parse(AppUtils.toStreamUri(playlist)))) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    // Lines are joined back with '\n', so the parser sees one kind of line ending
                    // whatever the source used.
                    for (String line; (line = reader.readLine()) != null; ) {
                        text.append(line).append('\n');
                    }
                } catch (Exception e) {
                    // Any failure while opening or reading yields an empty list, which
                    // onPostExecute reports with the error toast.
                    return new ArrayList<>();
                }
                return AppUtils.parseM3u(text.toString()).channels;
            }

            @Override
            protected void onPostExecute(List<ChannelItem> result) {
                // An empty result, whether from a read failure or a playlist with no channels,
                // shows the error. The empty adapter is still set, so the search field then has an
                // adapter to filter.
                if (result.isEmpty()) {
                    AppUtils.showToast(DialogExampleActivity.this, getString(R.string.error));
                }
                // This is assigned on the UI thread before the adapter is built, so the adapter
                // and onChannelSelected share the same list.
                channels = result;
                recyclerView.setAdapter(new CardListAdapter(DialogExampleActivity.this, channels,
                        DialogExampleActivity.this));
            }
        }.execute();
    }

    @Override
    public void onChannelSelected(int id, String name, String iconUrl, String url) {
        // The player lists the playlist's other channels beside the one it plays
        AppState.currentChannels.clear();
        AppState.currentChannels.addAll(channels);
        // The TV home's Now Playing card tells this name
        AppState.nowPlayingDescription = name;
        // The list handed over is the whole playlist, as the main screen's first catalog is
        AppState.selectedGroup = getString(R.string.default_catalog);
        Intent intent = new Intent(this, MediaPlayerActivity.class);
        intent.putExtra("ITEM_NAME", name);
        intent.putExtra("ITEM_STREAM", url);
        intent.putExtra("ITEM_ICON", iconUrl);
        // id is used as a position in channels, the full loaded list, to find the channel's group.
        intent.putExtra("ITEM_CATEGORY", channels.get(id).group);
        intent.putExtra("FROM_ACTIVITY", "FromMain");
        startActivity(intent);
    }
}
