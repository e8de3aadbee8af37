package app.prefs;

import android.content.Context;

/**
 * Each get() call reads both providers and builds a new AppPreferences over the private file that
 * nameProvider names.
 */
public final class AppPreferencesFactory implements f.a.a {
  public final f.a.a<Context> contextProvider;
  public final f.a.a<String> nameProvider;

  public AppPreferencesFactory(f.a.a<Context> contextProvider, f.a.a<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    String name = nameProvider.get();
    return new AppPreferences(context, name);
  }
}
