/*
 * Holds a loading screen's root, its DotProgressBar and a LinearLayout container, all from the
 * caller and stored without any lookup or check; a null argument just leaves its field null.
 */
package app.layout;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

public final class ProgressBinding {
    public final RelativeLayout root;

    public final DotProgressBar loadingDots;

    public final LinearLayout container;

    /**
     * poweredBy has no field. Only root, loadingDots and container are exposed.
     */
    public ProgressBinding(RelativeLayout rootView, DotProgressBar loadingDots,
                           LinearLayout container, TextView poweredBy) {
        this.root = rootView;
        this.loadingDots = loadingDots;
        this.container = container;
    }

}
