/*
 * Screen actions the about presenter triggers: sharing, mail, the store listing after a high
 * rating, or a feedback dialog.
 */
package app.about.rating;

import app.base.mvp.MvpView;

public abstract interface AboutView extends MvpView {

  public abstract void shareFacebook();

  public abstract void openPlayStore();

  public abstract void shareWhatsApp();

  public abstract void shareAny();

  public abstract void sendMail();

  public abstract void showFeedbackDialog();
}
