/*
 * Generic presenter contract for any MvpView, declaring nothing beyond Presenter.
 */
package presenter;

import app.base.mvp.Presenter;

@SuppressWarnings("unused")
public interface SimpleContract<V extends app.base.mvp.MvpView> extends Presenter<V> {
}
