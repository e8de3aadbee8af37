package app.transfer.ui;

import app.base.mvp.Presenter;

/**
 * MVP presenter contract for the transfer screen.
 */
public interface TransferMvpPresenter<V extends TransferView> extends Presenter<V> {
}
