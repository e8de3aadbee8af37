/*
 * A marker presenter contract for the share screen that adds nothing to Presenter.
 */
package app.share.ui;

import app.base.mvp.Presenter;

public interface SharePresenter<V extends ShareView> extends Presenter<V> {
}
