/*
 * A single shared instance of a click listener whose click does nothing.
 */
package app.iptv.tv.home;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View view) {
        // The click has no effect.
    }
}
