/*
 * Marker view type for the explorer screen; adds nothing to MvpView.
 */
package explorer;

import app.base.mvp.MvpView;

public interface ExplorerView extends MvpView {

}
