/*
 * Saves the user's star rating in the Store and sends the view to the store listing or a feedback
 * dialog depending on its value. It also reads the theme and the stored rating, and maps
 * share-icon ids to the matching view call.
 */
package app.about.rating;

import com.lanvavo.lite.iptb.R;

import app.base.mvp.BasePresenter;
import store.facade.Store;

public class AboutPresenter<V extends AboutView> extends BasePresenter<V> implements AboutMvpPresenter<V> {
  
  public AboutPresenter(Store store) {
    super(store);
  }
  
  @Override
  public void submitRating(int rating) {
    // Example: a rating of 4 or 5 calls openPlayStore, while 3 or lower, including 0, shows the
    // feedback dialog; both branches save the rating first.
    if (rating > 3) {
      store.setRating(rating);
      view.openPlayStore();
    }else {
      store.setRating(rating);
      view.showFeedbackDialog();
    }
  }
  
  @Override
  public void attachView(V v) {
    // submitRating and onShareClicked dereference view, so this must run before either is called.
    this.view = v;
  }
  
  @Override
  public int getThemeId() {
    return store.getThemeResId();
  }
  
  @Override
  public int getRating() {
    return store.getRating();
  }

  @Override
  public void onShareClicked(int viewId) {
    // An id that matches none of the four cases does nothing.
    switch (viewId) {
      case R.id.ivFb:
        view.shareFacebook();
        return;
      case R.id.ivMail:
        view.sendMail();
        return;
      case R.id.ivShare:
        view.shareAny();
        return;
      case R.id.ivWa:
        view.shareWhatsApp();
    }
  }
}
