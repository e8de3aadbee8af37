/*
 * One shared, stateless long-click listener that reports every long press as unconsumed.
 */
package tvlist.adapter;

import android.view.View;

public final class LongClickIgnorer implements android.view.View.OnLongClickListener {
    public static final LongClickIgnorer INSTANCE = new LongClickIgnorer();

    @Override
    public final boolean onLongClick(View view) {
        // The long click is left unhandled
        return false;
    }
}
