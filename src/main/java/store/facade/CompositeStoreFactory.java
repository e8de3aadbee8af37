package store.facade;

import android.content.Context;

import tv.iptv.lite.app.data.db.ReadableStore;
import app.prefs.SettingsStore;

/**
 * Nothing is fetched at construction; each get() asks both store providers and builds a new
 * CompositeStore from what they return.
 */
public final class CompositeStoreFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<ReadableStore> primaryProvider;
    public final javax.inject.Provider<SettingsStore> secondaryProvider;

    @Override
    public Object get() {
        // The context is requested but not passed on
        Context context = contextProvider.get();
        ReadableStore readableStore = primaryProvider.get();
        SettingsStore settingsStore = secondaryProvider.get();
        return new CompositeStore(readableStore, settingsStore);
    }

    public CompositeStoreFactory(javax.inject.Provider<Context> contextProvider,
                                 javax.inject.Provider<ReadableStore> primaryProvider,
                                 javax.inject.Provider<SettingsStore> secondaryProvider) {
        this.contextProvider = contextProvider;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }
}
