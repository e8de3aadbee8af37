package app.settings.prefs;

import java.lang.ref.WeakReference;

/**
 * PreferenceActivity that routes content views, menus and lifecycle events through one lazily
 * created delegate.
 */
public abstract class ToolbarActivity extends android.preference.PreferenceActivity {
  
  public c.b.c.l delegate;
  
  public ToolbarActivity() {
    super();
  }
  
  public final c.b.c.l getDelegate() {
    // Created on first use, so every override below shares the same instance.
    if(delegate == null) {
      c.f.c_2<WeakReference<c.b.c.l>> delegates = c.b.c.l.b;
      delegate = new c.b.c.m(this, null, null, this);
    }
    
    return delegate;
  }
  
  @Override
  public void addContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    getDelegate().c(view, params);
  }
  
  @Override
  public android.view.MenuInflater getMenuInflater() {
    return getDelegate().h();
  }
  
  @Override
  public void invalidateOptionsMenu() {
    getDelegate().k();
  }
  
  @Override
  public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    getDelegate().l(newConfig);
  }
  
  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // Both delegate calls come before super.onCreate; keep that order when adding setup here.
    getDelegate().j();
    getDelegate().m(savedInstanceState);
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public void onDestroy() {
    // The teardown and post-lifecycle hooks call super first and then forward to the delegate.
    super.onDestroy();
    getDelegate().n();
  }
  
  @Override
  public void onPostCreate(android.os.Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getDelegate().o(savedInstanceState);
  }
  
  @Override
  public void onPostResume() {
    super.onPostResume();
    getDelegate().p();
  }
  
  @Override
  public void onStop() {
    super.onStop();
    getDelegate().s();
  }
  
  @Override
  public void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    getDelegate().A(title);
  }
  
  /**
   * The setContentView variants and addContentView skip super entirely and go only to the
   * delegate.
   */
  @Override
  public void setContentView(int layoutResID) {
    getDelegate().v(layoutResID);
  }
  
  @Override
  public void setContentView(android.view.View view) {
    getDelegate().w(view);
  }
  
  @Override
  public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    getDelegate().x(view, params);
  }
}
