/*
 * Holds a RecyclerView and a toolbar under a RelativeLayout root, from the caller. The appbar
 * argument, second in order, is accepted but not stored, so only three views are reachable.
 */
package app.layout;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class RecyclerToolbarBinding {
  public final RelativeLayout root;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public RecyclerToolbarBinding(
      RelativeLayout rootView,
      AppBarLayout appbar,
      RecyclerView recyclerView,
      Toolbar toolbar) {
    this.root = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
