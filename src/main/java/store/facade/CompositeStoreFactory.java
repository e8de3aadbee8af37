/*
 * A raw javax.inject Provider whose get() builds a CompositeStore from the store providers, so
 * callers receive an Object and must cast it. Each call builds a new facade.
 */
package store.facade;

import android.content.Context;

import tv.iptv.lite.app.data.db.ReadableStore;
import app.prefs.SettingsStore;

public final class CompositeStoreFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<ReadableStore> readableStoreProvider;
    public final javax.inject.Provider<SettingsStore> settingsStoreProvider;

    @Override
    public Object get() {
        // The context is requested but not passed on
        Context context = contextProvider.get();
        ReadableStore readableStore = readableStoreProvider.get();
        SettingsStore settingsStore = settingsStoreProvider.get();
        // Whether two facades share the same store instances depends only on what the injected
        // providers return.
        return new CompositeStore(readableStore, settingsStore);
    }

    public CompositeStoreFactory(javax.inject.Provider<Context> contextProvider,
                                 javax.inject.Provider<ReadableStore> readableStoreProvider,
                                 javax.inject.Provider<SettingsStore> settingsStoreProvider) {
        this.contextProvider = contextProvider;
        this.readableStoreProvider = readableStoreProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }
}
