/*
 * A dismiss listener that does nothing. Since it has no state, the shared NO_OP instance can be
 * reused anywhere.
 */
package app.iptv.main.presenter;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
  public static final NoOpDismissListener NO_OP = new NoOpDismissListener();

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
  }
}
