package app.about.rating;

public abstract interface AboutMvpPresenter<V extends AboutView> extends app.base.mvp.Presenter<V> {
  
  /**
   * Takes whole stars; AboutPresenter splits the ratings at 3.
   */
  public abstract void submitRating(int rating);
  
  public abstract int getThemeId();
  
  public abstract void onShareClicked(int viewId);

  /** The stored rating, shown on the stars when the screen opens. */
  int getRating();
}
