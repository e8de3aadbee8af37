/*
 * Holds a tabbed screen's root, frame, TabLayout, toolbar and ViewPager, as the caller passes
 * them, with no lookup.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
    public final RelativeLayout root;

    public final FrameLayout frame;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final ViewPager viewPager;

    public TabPagerBinding(RelativeLayout rootView, FrameLayout frame,
                           CoordinatorLayout coordinator, RelativeLayout root,
                           TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        // The root field takes rootView, the first argument. The fourth argument, a second
        // RelativeLayout named root, is not stored, and neither is coordinator.
        this.root = rootView;
        this.frame = frame;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
