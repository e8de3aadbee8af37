/*
 * Empty presenter contract for the explorer, typed to an ExplorerView.
 */
package explorer;

import app.base.mvp.Presenter;

@SuppressWarnings("unused")
public interface ExplorerPresenterContract<V extends ExplorerView> extends Presenter<V> {

}
