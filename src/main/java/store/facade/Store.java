/*
 * Joins the record-store and settings contracts into the single type that CompositeStore
 * implements.
 */
package store.facade;

import tv.iptv.lite.app.data.db.ReadableStore;
import app.prefs.SettingsStore;

public interface Store extends ReadableStore, SettingsStore {}
