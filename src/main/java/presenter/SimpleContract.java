package presenter;

import app.base.mvp.Presenter;

/**
 * Declares no members beyond those of Presenter.
 */
@SuppressWarnings("unused")
public interface SimpleContract<V> extends Presenter<V> {
}
