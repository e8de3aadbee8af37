package com.lanvavo.lite.iptv.ui.television.tv_dialog.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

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
import tv.iptv.lite.app.browse.ChannelBrowser;
import tvlist.adapter.CardListAdapter;

/**
 * Opens the saved playlist named by FROM_TASK (its URL or file path), lists its channels as cards,
 * and plays the chosen one in the full-screen player.
 */
public class DialogExampleActivity extends Activity implements ChannelBrowser.ChannelListener {
    public RecyclerView recyclerView;
    public List<ChannelItem> channels = new ArrayList<>();

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
        final String playlist = getIntent().getStringExtra("FROM_TASK");
        new AsyncTask<Void, Void, List<ChannelItem>>() {
            @Override
            protected List<ChannelItem> doInBackground(Void... voids) {
                StringBuilder text = new StringBuilder();
                try (InputStream in = playlist.startsWith("http") ? new URL(playlist).openStream()
                        : getContentResolver().openInputStream(Uri.parse(c.u.a.A(playlist)))) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    for (String line; (line = reader.readLine()) != null; ) {
                        text.append(line).append('\n');
                    }
                } catch (Exception e) {
                    return new ArrayList<>();
                }
                return c.u.a.L(text.toString()).channels;
            }

            @Override
            protected void onPostExecute(List<ChannelItem> result) {
                if (result.isEmpty()) {
                    c.u.a.a(DialogExampleActivity.this, getString(R.string.error));
                }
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
        Intent intent = new Intent(this, MediaPlayerActivity.class);
        intent.putExtra("ITEM_NAME", name);
        intent.putExtra("ITEM_STREAM", url);
        intent.putExtra("ITEM_ICON", iconUrl);
        intent.putExtra("FROM_ACTIVITY", "FromMain");
        startActivity(intent);
    }
}
