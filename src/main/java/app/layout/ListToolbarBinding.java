/*
 * Holds a ListView and a toolbar under a RelativeLayout root, as the caller passes them. Of the
 * six arguments, appbar, the ProgressBar loading and the TextView loadingText are accepted but not
 * stored, so callers cannot reach them through this binding.
 */
package app.layout;

import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

public final class ListToolbarBinding {
    public final RelativeLayout root;

    public final ListView listView;

    public final Toolbar toolbar;

    public ListToolbarBinding(RelativeLayout rootView, AppBarLayout appbar, ProgressBar loading,
                              TextView loadingText, ListView listView, Toolbar toolbar) {
        this.root = rootView;
        this.listView = listView;
        this.toolbar = toolbar;
    }

}
