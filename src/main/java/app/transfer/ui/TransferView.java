package app.transfer.ui;

import app.base.mvp.MvpView;

/**
 * MVP view interface for the transfer screen.
 */
public interface TransferView extends MvpView {
}
