package store.facade;

import android.content.Context;

import tv.iptv.lite.app.data.db.ReadableStore;
import app.prefs.SettingsStore;

/**
 * Nothing is fetched at construction; each get() asks both store providers and builds a new
 * CompositeStore from what they return.
 */
public final class CompositeStoreFactory implements f.a.a {

    public final f.a.a<Context> contextProvider;
    public final f.a.a<ReadableStore> primaryProvider;
    public final f.a.a<SettingsStore> secondaryProvider;

    @Override
    public Object get() {
        // The context is requested but not passed on
        Context context = contextProvider.get();
        ReadableStore readableStore = primaryProvider.get();
        SettingsStore settingsStore = secondaryProvider.get();
        return new CompositeStore(readableStore, settingsStore);
    }

    public CompositeStoreFactory(f.a.a<Context> contextProvider,
                                 f.a.a<ReadableStore> primaryProvider,
                                 f.a.a<SettingsStore> secondaryProvider) {
        this.contextProvider = contextProvider;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }
}
