/*
 * Supplies AppPreferences through the javax.inject Provider interface. Each get call queries both
 * providers again and builds a new AppPreferences over the named preferences file.
 */
package app.prefs;

import android.content.Context;

public final class AppPreferencesFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Context> contextProvider;
  public final javax.inject.Provider<String> nameProvider;

  public AppPreferencesFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  /**
   * The class implements the raw Provider type, so get returns Object and callers must cast the
   * result to AppPreferences.
   */
  @Override
  public Object get() {
    Context context = contextProvider.get();
    String name = nameProvider.get();
    return new AppPreferences(context, name);
  }
}
