package app.transfer.ui;

import com.lanvavo.lite.iptv.ui.mobile.transfer.TransferActivity;

/**
 * A task created for the transfer activity; running it does nothing.
 */
public class FabAnimationEndAction implements Runnable {

    /**
     * Create a new fab animation end action.
     *
     * @param activity the transfer activity.
     */
    public FabAnimationEndAction(TransferActivity activity) {
        
    }

    /**
     * Running this task has no effect, and the constructor does not keep the activity.
     */
    @Override
    public void run() {
    }
}
