/*
 * Shows a full-screen, four-slide welcome pager, but only when the ChildrenVisibilityPresenter
 * reports isPremium. Otherwise it calls setChildrenVisible(false) and goes straight to
 * MainActivity. SlidePagerAdapter inflates slides from slideLayouts. pageChangeListener redraws
 * the dot indicator, switches the button labels and starts animations for the selected slide. On
 * the last slide, the next button requires all five checkboxes to be checked before it calls
 * setChildrenVisible(false) and opens MainActivity; skip jumps straight to the last slide.
 */
package com.lanvavo.lite.iptv.ui.mobile.welcome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.main.MainActivity;

import store.facade.Store;
import app.layout.ButtonPagerBinding;
import app.layout.WelcomeBinding;
import app.theme.di.component.DaggerActivityComponent;
import app.base.mvp.BaseMvpActivity;
import app.base.mvp.MvpView;
import app.transfer.ui.visibility.ChildrenVisibility;
import app.transfer.ui.visibility.ChildrenVisibilityPresenter;

public class WelcomeActivity extends BaseMvpActivity implements MvpView, View.OnClickListener {

    public ButtonPagerBinding binding;

    /**
     * Bound either when the last slide is selected or on the first finishing click, whichever
     * happens first.
     */
    public WelcomeBinding checkBindings;
    /**
     * Assigned only on the premium path. updateDots, the adapter and the listeners all read its
     * length, so they must not run before it is set.
     */
    public int[] slideLayouts;

    public ChildrenVisibility<Object> presenter;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which is called further down.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw behind the status bar without
            // the layout jumping when bars change.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        View view = getLayoutInflater().inflate(R.layout.activity_welcome, null, false);
        // Required views are looked up in turn; the first missing one is reported by name.
        int missingId = R.id.btn_next;
        Button btnNext = view.findViewById(R.id.btn_next);
        if (btnNext != null) {
            missingId = R.id.btn_skip;
            Button btnSkip = view.findViewById(R.id.btn_skip);
            if (btnSkip != null) {
                missingId = R.id.layoutDots;
                LinearLayout layoutDots = view.findViewById(R.id.layoutDots);
                if (layoutDots != null) {
                    missingId = R.id.view_pager;
                    ViewPager viewPager = view.findViewById(R.id.view_pager);
                    if (viewPager != null) {
                        // The cast requires activity_welcome's root to be a RelativeLayout.
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new ButtonPagerBinding(root, btnNext, btnSkip, layoutDots, viewPager);
                        setContentView(root);

                        DaggerActivityComponent component = (DaggerActivityComponent) this.activityComponent;
                        Store store = component.appComponent.getStore();
                        dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
                        ChildrenVisibilityPresenter<Object> visibilityPresenter = new ChildrenVisibilityPresenter<>(store);
                        presenter = visibilityPresenter;

                        visibilityPresenter.attachView(this);

                        // On the non-premium path no slides, adapter or click listeners are set up
                        // before the activity finishes.
                        if (!visibilityPresenter.isPremium()) {
                            presenter.setChildrenVisible(false);
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        } else {

                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                            slideLayouts = new int[]{
                                    R.layout.welcome_slide1,
                                    R.layout.welcome_slide2,
                                    R.layout.welcome_slide3,
                                    R.layout.welcome_slide4};

                            // Draws four dots with slide 0 active before the pager has an adapter.
                            updateDots(0);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Window window = getWindow();
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent
                                // status bar colour to take effect.
                                window.setStatusBarColor(Color.TRANSPARENT);
                            }

                            SlidePagerAdapter pagerAdapter = new SlidePagerAdapter();
                            binding.viewPager.setAdapter(pagerAdapter);
                            binding.viewPager.addOnPageChangeListener(pageChangeListener);
                            binding.btnSkip.setOnClickListener(this);
                            binding.btnNext.setOnClickListener(this);
                        }
                        return;
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // With four layouts the last position is 3. Selecting it turns next into start and
            // hides skip.
            if (position == slideLayouts.length - 1) {
                binding.btnNext.setText(getString(R.string.start));
                binding.btnSkip.setVisibility(View.GONE);
                // Rebound on every visit to the last slide. The checkboxes are looked up from the
                // activity root, so they must belong to a slide the pager has attached.
                checkBindings = WelcomeBinding.bind(binding.rootView);
                String text = getString(R.string.welcome_there);
                Spanned result;
                // FROM_HTML_MODE_COMPACT needs API 24; older versions fall back to the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    result = Html.fromHtml(text);
                }
                checkBindings.appNameText.setText(result);
                Animation slideInLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
                Animation slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
                // Checkboxes alternate direction. Boxes 1, 3 and 5 share one left Animation
                // instance, and 2 and 4 share the right one.
                checkBindings.welcomeCheckBox1.startAnimation(slideInLeft);
                checkBindings.welcomeCheckBox2.startAnimation(slideInRight);
                checkBindings.welcomeCheckBox3.startAnimation(slideInLeft);
                checkBindings.welcomeCheckBox4.startAnimation(slideInRight);
                checkBindings.welcomeCheckBox5.startAnimation(slideInLeft);
            } else {
                binding.btnNext.setText(getString(R.string.next));
                binding.btnSkip.setVisibility(View.VISIBLE);
                // Positions 0 to 2 each zoom their own slide's image, title and details. The ids
                // differ per slide, so a lookup from the root finds the right slide's views.
                if (position == 0) {
                    ImageView imageView = requireView(binding.rootView, R.id.iv_wc_1);
                    TextView imageDetails = requireView(binding.rootView, R.id.tv_details_wc_1);
                    TextView imageTitle = requireView(binding.rootView, R.id.tv_title_wc_1);
                    zoomInViews(WelcomeActivity.this, imageView, imageTitle, imageDetails);
                } else if (position == 1) {
                    ImageView imageView = requireView(binding.rootView, R.id.iv_wc_2);
                    TextView imageDetails = requireView(binding.rootView, R.id.tv_details_wc_2);
                    TextView imageTitle = requireView(binding.rootView, R.id.tv_title_wc_2);
                    zoomInViews(WelcomeActivity.this, imageView, imageTitle, imageDetails);
                } else if (position == 2) {
                    ImageView imageView = requireView(binding.rootView, R.id.iv_wc_3);
                    TextView imageDetails = requireView(binding.rootView, R.id.tv_details_wc_3);
                    TextView imageTitle = requireView(binding.rootView, R.id.tv_title_wc_3);
                    zoomInViews(WelcomeActivity.this, imageView, imageTitle, imageDetails);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    // Finds a view that the current slide must contain; a missing one is reported by its resource name.
    private static <T extends View> T requireView(View root, int id) {
        // The result is cast to the caller's type T, so a view of another type throws
        // ClassCastException at the assignment.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * One Animation instance drives all three views, so they zoom in together. The activity is
     * passed only to supply the application context.
     */
    public static void zoomInViews(WelcomeActivity activity, ImageView imageView, TextView imageTitle, TextView imageDetails) {

        Animation animation = android.view.animation.AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_in);
        imageView.startAnimation(animation);
        imageTitle.startAnimation(animation);
        imageDetails.startAnimation(animation);
    }

    /**
     * Rebuilds the indicator on each call. It removes all dots, adds one bullet TextView per slide
     * in the inactive colour for currentPage, then recolours the current dot. For example,
     * currentPage 2 gives four dots in colorsInactive[2], with dot 2 in colorsActive[2]. Both
     * colour arrays need at least slideLayouts.length entries.
     */
    public void updateDots(int currentPage) {

        TextView[] dots = new TextView[slideLayouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        binding.layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // The entity renders as a bullet character.
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            binding.layoutDots.addView(dots[i]);
        }

        // This guard skips recolouring when there are no slides, because dots[currentPage] would
        // not exist.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    public class SlidePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            // One page per entry in slideLayouts.
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Matches by identity because instantiateItem returns the view it added as the page object.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with attachToRoot set to false and then calling addView gives the page
            // layout params from the container. The same view is returned as the page object.
            View view = inflater.inflate(slideLayouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_skip:
                // Jumping to the last index fires onPageSelected for the last slide, which hides
                // skip and starts the checkbox animations.
                binding.viewPager.setCurrentItem(slideLayouts.length - 1);
                break;
            case R.id.btn_next: {
                // For example, on slide 1 the value is 2, which is less than 4, so the pager moves
                // on. On slide 3 the value is 4, so the finishing branch runs.
                int current = binding.viewPager.getCurrentItem() + 1;
                if (current < slideLayouts.length) {
                    binding.viewPager.setCurrentItem(current);
                } else {
                    // Binds here if the last slide has not yet been bound through onPageSelected.
                    if (checkBindings == null)
                        checkBindings = WelcomeBinding.bind(binding.rootView);
                    if (checkBindings.welcomeCheckBox1.isChecked() && checkBindings.welcomeCheckBox2.isChecked() &&
                            checkBindings.welcomeCheckBox3.isChecked() && checkBindings.welcomeCheckBox4.isChecked() &&
                            checkBindings.welcomeCheckBox5.isChecked()) {
                        // The same setChildrenVisible(false) call as on the non-premium path runs
                        // before MainActivity opens.
                        presenter.setChildrenVisible(false);
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        showSnackbar(binding.rootView, "READ and CHECK all the above queries.");
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy. The page listener and click handler read binding, so they
        // must not run after this point.
        binding = null;
    }
}
