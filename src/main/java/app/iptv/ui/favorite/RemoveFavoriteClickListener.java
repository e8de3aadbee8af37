/*
 * Holds the stream of the favourite shown in the dialog. On a click it asks the presenter to
 * delete that favourite, and it does not check which button was pressed.
 */
package app.iptv.ui.favorite;

import android.content.DialogInterface;

/** "Remove" in the dialog of a long-pressed favourite. */
public final class RemoveFavoriteClickListener implements DialogInterface.OnClickListener {
    private final FavoritesPresenter<?> presenter;
    private final String stream;

    public RemoveFavoriteClickListener(FavoritesPresenter<?> presenter, String stream) {
        this.presenter = presenter;
        this.stream = stream;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.removeFavorite(stream);
    }
}
