/*
 * Forwards each rating-bar change to the about activity's presenter. fromUser is ignored, so
 * changes made in code are submitted too.
 */
package app.about.rating;

public final class AboutRatingListener implements android.widget.RatingBar.OnRatingBarChangeListener {
  
  public final com.lanvavo.lite.iptv.ui.mobile.about.AboutActivity activity;
  
  @Override
  public final void onRatingChanged(android.widget.RatingBar ratingBar, float rating, boolean fromUser) {
    // The cast truncates, so a rating of 4.5 is submitted as 4.
    activity.presenter.submitRating((int) rating);
  }
  
  public AboutRatingListener(com.lanvavo.lite.iptv.ui.mobile.about.AboutActivity activity) {
    super();
    this.activity = activity;
  }
}
