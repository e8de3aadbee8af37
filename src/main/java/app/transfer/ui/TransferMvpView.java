package app.transfer.ui;

import app.base.mvp.Presenter;

/**
 * MVP presenter contract for the transfer screen.
 */
public interface TransferMvpView<V extends TransferViewState> extends Presenter<V> {
}
