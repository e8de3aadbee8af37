package com.lanvavo.lite.iptv.ui.television.tv_splash;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lanvavo.lite.iptv.ui.mobile.intro.IntroFragment;
import com.lanvavo.lite.iptv.ui.television.tv_playlist_organise.TVPlaylistHomeFragment;

import app.prefs.AppPreferences;

/**
 * The TV start: the intro until it has been finished once (IntroFragment then records it and
 * starts this screen again), and the TV home after that.
 */
public class SplashTVActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (new AppPreferences(this).isCompletedOnWelcomeTv()) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TVPlaylistHomeFragment()).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new IntroFragment()).commit();
        }
    }
}
