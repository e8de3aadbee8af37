/*
 * Holds the root and frame of a layout with an app bar, a toolbar and a floating action button.
 * The constructor accepts appbar, fab and toolbar but does not store them, and no lookup happens
 * here.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabFrameBinding {
    public final RelativeLayout root;

    public final FrameLayout frame;

    public FabFrameBinding(RelativeLayout rootView, AppBarLayout appbar, FloatingActionButton fab,
                           FrameLayout frame, Toolbar toolbar) {
        this.root = rootView;
        this.frame = frame;
    }

}
