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
     * firstButton is the buttonHalfQuarter argument and secondButton is buttonQuarter. Both are
     * Buttons, so swapping them compiles.
     */
    public ButtonPagerBinding(RelativeLayout rootView, Button buttonHalfQuarter,
                              Button buttonQuarter, LinearLayout buttonBar, ViewPager viewPager) {
        this.root = rootView;
        this.firstButton = buttonHalfQuarter;
        this.secondButton = buttonQuarter;
        this.buttonBar = buttonBar;
        this.viewPager = viewPager;
        this.rootView = rootView;
        this.btnNext = buttonHalfQuarter;
        this.btnSkip = buttonQuarter;
        this.layoutDots = buttonBar;
    }

}
