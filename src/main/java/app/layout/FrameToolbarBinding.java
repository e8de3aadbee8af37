/*
 * Holds the root, a content FrameLayout and the toolbar of an app-bar layout, as the caller passes
 * them. The appbar argument is accepted but not stored.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class FrameToolbarBinding {
    public final RelativeLayout root;

    public final FrameLayout content;

    public final Toolbar toolbar;

    public FrameToolbarBinding(RelativeLayout rootView, AppBarLayout appbar, FrameLayout content,
                               Toolbar toolbar) {
        this.root = rootView;
        this.content = content;
        this.toolbar = toolbar;
    }

}
