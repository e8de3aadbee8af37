package com.lanvavo.lite.iptv;

import android.app.Application;

import com.squareup.picasso.Picasso;

import app.prefs.AppPreferencesFactory;
import app.store.playlist.PlaylistDatabase;
import app.theme.di.component.AppComponent;
import store.facade.CompositeStoreFactory;
import store.facade.Store;

/**
 * The application: builds the image loader and the AppComponent whose Store joins the database
 * and the default preferences file.
 */
public class ThisApp extends Application {

    public static Picasso imageLoader;

    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        imageLoader = new Picasso.Builder(this).build();
        try {
            Picasso.setSingletonInstance(imageLoader);
        } catch (IllegalStateException alreadySet) {
            // A second Application in the same process (as under test) keeps its own loader
        }

        PlaylistDatabase database = new PlaylistDatabase(this);
        // The file new AppPreferences(context) opens, so both see the same settings
        String preferencesName = getPackageName() + "_preferences";
        Store store = (Store) new CompositeStoreFactory(() -> this, () -> database,
                new AppPreferencesFactory(() -> this, () -> preferencesName)).get();
        appComponent = () -> store;
    }
}
