/*
 * Holds views of an app-bar layout with a floating action button, as the caller passes them. It
 * takes the same five arguments in the same order as FabFrameBinding but also keeps fab and
 * toolbar; only appbar is dropped.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabToolbarBinding {
    public final RelativeLayout root;

    public final FloatingActionButton fab;

    public final FrameLayout frame;

    public final Toolbar toolbar;

    public FabToolbarBinding(RelativeLayout rootView, AppBarLayout appbar,
                             FloatingActionButton fab, FrameLayout frame, Toolbar toolbar) {
        this.root = rootView;
        this.fab = fab;
        this.frame = frame;
        this.toolbar = toolbar;
    }

}
