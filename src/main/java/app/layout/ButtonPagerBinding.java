package app.layout;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public final class ButtonPagerBinding {
    public final RelativeLayout root;

    public final Button firstButton;

    public final Button secondButton;

    public final LinearLayout buttonBar;

    public final ViewPager viewPager;

    /** The names the welcome screen uses for root, firstButton, secondButton and buttonBar. */
    public final RelativeLayout rootView;

    public final Button btnNext;

    public final Button btnSkip;

    public final LinearLayout layoutDots;

    /**
     * firstButton is the btnNext argument and secondButton is btnSkip. Both are
     * Buttons, so swapping them compiles.
     */
    public ButtonPagerBinding(RelativeLayout rootView, Button btnNext,
                              Button btnSkip, LinearLayout layoutDots, ViewPager viewPager) {
        this.root = rootView;
        this.firstButton = btnNext;
        this.secondButton = btnSkip;
        this.buttonBar = layoutDots;
        this.viewPager = viewPager;
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.layoutDots = layoutDots;
    }

}
