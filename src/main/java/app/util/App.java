package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.prefs.AppPreferences;

/**
 * Player helpers: system bars, the stream data source and the ad and theme checks MediaPlayerActivity
 * runs.
 */
public final class App {

    private App() {
    }

    /** Hides the status and navigation bars (immersive full screen). */
    public static void hideSystemUi(Activity activity) {
        AppUtils.hideSystemUi(activity);
    }

    /** Shows the status and navigation bars again. */
    public static void showSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** HTTP and local sources, with a user agent named for the app. */
    public static DataSource.Factory buildDataSourceFactory(Context context, String appName) {
        return new DefaultDataSourceFactory(context, Util.getUserAgent(context, appName));
    }

    /** Video ads are not served, so the interstitial path is taken. */
    public static boolean isEnableVideoAd() {
        return false;
    }

    /** Re-checks the stored theme when the player comes back to the front. */
    public static void applyPreferences(Activity activity, AppPreferences preferences) {
        AppUtils.recreateIfThemeChanged(activity, preferences);
    }
}
