/*
 * Lets a PreferenceActivity use AppCompat by routing content views, menus, the title and lifecycle
 * events through an AppCompatDelegate. getDelegate creates the delegate on first use and keeps it.
 * onCreate installs the delegate's view factory before super.onCreate so that inflated views get
 * their AppCompat versions. Every other lifecycle forward calls super first and then the delegate.
 */
package app.settings.prefs;

import java.lang.ref.WeakReference;

public abstract class ToolbarActivity extends android.preference.PreferenceActivity {
  
  public androidx.appcompat.app.AppCompatDelegate delegate;
  
  public ToolbarActivity() {
    super();
  }
  
  public final androidx.appcompat.app.AppCompatDelegate getDelegate() {
    if(delegate == null) {
      // A null callback is passed, so no AppCompatCallback receives action mode events.
      delegate = androidx.appcompat.app.AppCompatDelegate.create(this, null);
    }
    
    return delegate;
  }
  
  @Override
  public void addContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    // Content is added through the delegate so it ends up inside the AppCompat decor view.
    getDelegate().addContentView(view, params);
  }
  
  @Override
  public android.view.MenuInflater getMenuInflater() {
    return getDelegate().getMenuInflater();
  }
  
  @Override
  public void invalidateOptionsMenu() {
    getDelegate().invalidateOptionsMenu();
  }
  
  @Override
  public void onConfigurationChanged(android.content.res.Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    getDelegate().onConfigurationChanged(newConfig);
  }
  
  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // Must come before super.onCreate, because the view factory can only be installed before any
    // view is inflated.
    getDelegate().installViewFactory();
    getDelegate().onCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    getDelegate().onDestroy();
  }
  
  @Override
  public void onPostCreate(android.os.Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getDelegate().onPostCreate(savedInstanceState);
  }
  
  @Override
  public void onPostResume() {
    super.onPostResume();
    getDelegate().onPostResume();
  }
  
  @Override
  public void onStop() {
    super.onStop();
    getDelegate().onStop();
  }
  
  @Override
  public void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    // Keeps the AppCompat title in step with the activity's title.
    getDelegate().setTitle(title);
  }
  
  @Override
  public void setContentView(int layoutResID) {
    // Each setContentView overload goes to the delegate, for the same reason as addContentView.
    getDelegate().setContentView(layoutResID);
  }
  
  @Override
  public void setContentView(android.view.View view) {
    getDelegate().setContentView(view);
  }
  
  @Override
  public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    getDelegate().setContentView(view, params);
  }
}
