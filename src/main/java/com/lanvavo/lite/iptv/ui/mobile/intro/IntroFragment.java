/*
 * Runs a four-page onboarding sequence on the leanback onboarding base, where each page takes its
 * title, description and frame animation from three parallel arrays indexed by page position. A
 * single ImageView is the content view. The entry animation and each page change swap its
 * drawable, start the frame animation and fade it, and the running animator is kept in
 * currentAnimator so the next change can end it first. Finishing records the completed welcome
 * flag, opens the TV splash screen and closes the host activity.
 */
package com.lanvavo.lite.iptv.ui.mobile.intro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.app.OnboardingSupportFragment;

import com.lanvavo.lite.iptv.ui.television.tv_splash.SplashTVActivity;

import java.util.ArrayList;

import app.prefs.AppPreferences;

public class IntroFragment extends OnboardingSupportFragment {
    /**
     * Drives getPageCount. descriptionResIds and animationDrawableIds are read with the same
     * position, so all three arrays must keep the same length, four here.
     */
    public static final int[] titleResIds = {
            com.lanvavo.lite.iptb.R.string.title_intro_1,
            com.lanvavo.lite.iptb.R.string.title_intro_2,
            com.lanvavo.lite.iptb.R.string.title_intro_3,
            com.lanvavo.lite.iptb.R.string.title_intro_4
    };
    public static final int[] descriptionResIds = {
            com.lanvavo.lite.iptb.R.string.description_intro_1,
            com.lanvavo.lite.iptb.R.string.description_intro_2,
            com.lanvavo.lite.iptb.R.string.description_intro_3,
            com.lanvavo.lite.iptb.R.string.description_intro_4
    };
    public final int[] animationDrawableIds = {
            com.lanvavo.lite.iptb.R.drawable.tv_animation_a,
            com.lanvavo.lite.iptb.R.drawable.tv_animation_b,
            com.lanvavo.lite.iptb.R.drawable.tv_animation_c,
            com.lanvavo.lite.iptb.R.drawable.tv_animation_d
    };
    /**
     * The last animator started, either the entry fade-in or a page-change set; it is null until
     * onCreateEnterAnimation runs.
     */
    public Animator currentAnimator;
    public ImageView imageView;

    @Override
    public CharSequence getPageDescription(int position) {
        return getString(descriptionResIds[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getString(titleResIds[position]);
    }

    @Override
    public int getPageCount() {
        return titleResIds.length;
    }

    @Override
    public View onCreateBackgroundView(LayoutInflater inflater, ViewGroup container) {
        View view = new View(getActivity());
        view.setBackgroundColor(getResources().getColor(com.lanvavo.lite.iptb.R.color.colorCardTV));
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Padding values are pixels, so the 32 above and below do not scale with screen density.
        imageView.setPadding(0, 32, 0, 32);
        return imageView;
    }

    @Override
    public Animator onCreateEnterAnimation() {
        // This sets page 0's drawable, and onPageChanged sets the others. The frame animation has
        // to be started explicitly, and the cast expects each listed drawable to be an
        // AnimationDrawable.
        imageView.setImageDrawable(getResources().getDrawable(animationDrawableIds[0]));
        ((AnimationDrawable) imageView.getDrawable()).start();
        currentAnimator = createFadeInAnimator(imageView);
        return currentAnimator;
    }

    @Override
    public View onCreateForegroundView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onFinishFragment() {
        // The flag is written before the splash screen starts, and finish() takes the intro off
        // the back stack.
        new AppPreferences(getActivity()).setCompletedOnWelcomeTv(true);
        startActivity(new Intent(getActivity(), SplashTVActivity.class));
        getActivity().finish();
    }

    @Override
    public void onPageChanged(final int position, int previousPosition) {
        // Ending the previous animator jumps it to its final state, so an interrupted change
        // finishes its drawable swap and leaves the image at alpha 1, where the new fade-out
        // starts.
        if (currentAnimator != null) {
            currentAnimator.end();
        }
        ArrayList<Animator> animators = new ArrayList<>();
        Animator fadeOutAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0f).setDuration(500);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs between the two halves. After the 500 ms fade-out, the drawable for the new
                // position is set and started, then the fade-in restores it, 1000 ms in all.
                imageView.setImageDrawable(getResources().getDrawable(animationDrawableIds[position]));
                ((AnimationDrawable) imageView.getDrawable()).start();
            }
        });
        animators.add(fadeOutAnimator);
        animators.add(createFadeInAnimator(imageView));

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animators);
        set.start();
        currentAnimator = set;
    }

    /**
     * A 500 ms alpha ramp from 0 to 1, used by the entry animation and by the second half of each
     * page change.
     */
    public final Animator createFadeInAnimator(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The logo is set before the base class builds its views.
        setLogoResourceId(com.lanvavo.lite.iptb.R.drawable.ic_launcher_192);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
