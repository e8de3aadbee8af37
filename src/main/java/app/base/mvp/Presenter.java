package app.base.mvp;

import android.app.Activity;

import d.d.b.c.a.e_2;

/**
 * Contract shared by all presenters. attachView must precede any call that touches the view.
 */
public interface Presenter<V extends MvpView> {

  void attachView(V v);

  e_2 createAdRequest();

  boolean isPremium();

  int getColumnCount(Activity activity);

  int getLandscapeColumnCount(Activity activity);
}
