/*
 * Contract for presenters: attach a view, report premium status, build ad requests and choose grid
 * column counts.
 */
package app.base.mvp;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

public interface Presenter<V extends MvpView> {

  void attachView(V view);

  AdRequest createAdRequest();

  boolean isPremium();

  int getColumnCount(Activity activity);

  int getLandscapeColumnCount(Activity activity);
}
