/*
 * A marker view contract for the share screen that adds nothing to MvpView.
 */
package app.share.ui;

import app.base.mvp.MvpView;

public interface ShareView extends MvpView {

}
