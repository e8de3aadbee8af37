package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.lanvavo.lite.iptb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.ChannelCatalog;
import app.model.ChannelItem;
import app.prefs.AppPreferences;

/**
 * The app's own static helpers: toasts, theme,
 * screen and permission checks, the M3U parser and the playlist file chooser.
 */
public class AppUtils {
    /** The package of the app store whose installs pass I(). */
    public static final String STORE_PACKAGE = "com.android.vending";

    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");
    private static final Map<Activity, Integer> appliedThemes = new WeakHashMap<>();

    /** Shows a short message. */
    public static void showToast(Context context, String message) {
        CommonUtils.showToast(context, message);
    }

    /** Shows an error message. */
    public static void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Applies the stored light or dark theme; call before the content view is inflated. */
    public static void applyTheme(Activity activity, AppPreferences preferences) {
        int theme = preferences.selectTheme(R.style.LightTheme_NoActionBar, R.style.DarkTheme_NoActionBar);
        activity.setTheme(theme);
        appliedThemes.put(activity, theme);
    }

    /** Recreates the activity when the stored theme differs from the one applyTheme applied to it. */
    public static void recreateIfThemeChanged(Activity activity, AppPreferences preferences) {
        Integer applied = appliedThemes.get(activity);
        int theme = preferences.selectTheme(R.style.LightTheme_NoActionBar, R.style.DarkTheme_NoActionBar);
        if (applied != null && applied != theme) {
            activity.recreate();
        }
    }

    /** True on a large screen (tablet). */
    public static boolean isTablet(Activity activity) {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when the user should be told why the permission is needed before it is asked again. */
    public static boolean shouldShowPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Tells the user that the permission was denied. */
    public static void showPermissionDenied(Activity activity, String permission) {
        showError(activity, activity.getString(R.string.permission_denied_toast));
    }

    /** Hides the status and navigation bars until the user swipes them back. */
    public static void hideSystemUi(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /** Turns a stream given as a local path into a file URI; anything with a scheme stays as it is. */
    public static String toStreamUri(String stream) {
        if (stream.startsWith("/")) {
            return Uri.fromFile(new File(stream)).toString();
        }
        return stream;
    }

    /** True while the activity can take a click (present and not finishing). */
    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** True when ads are paid off; no purchase exists in this build, so never. */
    public static boolean H() {
        return false;
    }

    /** True only when the app was installed by the app store. */
    @SuppressWarnings("deprecation")
    public static boolean I(Activity activity) {
        try {
            PackageManager pm = activity.getPackageManager();
            return STORE_PACKAGE.equals(pm.getInstallerPackageName(activity.getPackageName()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parses M3U text: one channel per URL line that follows an #EXTINF line, named by the text
     * after its last comma, with its tvg-logo and group-title (an #EXTGRP line also sets the
     * group). Never null; text without channels gives an empty catalog.
     */
    public static ChannelCatalog parseM3u(String text) {
        ChannelCatalog catalog = new ChannelCatalog();
        if (text == null) {
            return catalog;
        }
        ChannelItem pending = null;
        for (String raw : text.split("\r\n|\r|\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#EXTINF:")) {
                pending = new ChannelItem();
                int comma = line.lastIndexOf(',');
                pending.name = comma >= 0 ? line.substring(comma + 1).trim() : "";
                Matcher m = ATTRIBUTE.matcher(comma >= 0 ? line.substring(0, comma) : line);
                while (m.find()) {
                    if (m.group(1).equals("tvg-logo")) {
                        pending.logoUrl = m.group(2);
                    } else if (m.group(1).equals("group-title") && !m.group(2).isEmpty()) {
                        pending.group = m.group(2);
                    }
                }
            } else if (line.startsWith("#EXTGRP:")) {
                if (pending != null && pending.group == null && line.length() > 8) {
                    pending.group = line.substring(8).trim();
                }
            } else if (!line.startsWith("#") && pending != null) {
                pending.stream = line;
                pending.id = catalog.channels.size();
                catalog.channels.add(pending);
                pending = null;
            }
        }
        return catalog;
    }

    /**
     * Builds, without showing, a dialog that browses folders from startDir and lists the files
     * ending in extension; picking a file passes its path to callback.
     */
    public static AlertDialog buildFileChooser(Activity activity, String startDir, String extension, UrlCallback callback) {
        ListView list = new ListView(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(startDir)
                .setView(list)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        new FileChooser(dialog, list, extension, callback).show(new File(startDir));
        return dialog;
    }

    /** The folder listing of the chooser built by buildFileChooser(). */
    static final class FileChooser implements AdapterView.OnItemClickListener {
        final AlertDialog dialog;
        final ArrayAdapter<String> adapter;
        final String extension;
        final UrlCallback callback;
        final List<File> files = new ArrayList<>();

        FileChooser(AlertDialog dialog, ListView list, String extension, UrlCallback callback) {
            this.dialog = dialog;
            this.extension = extension.toLowerCase();
            this.callback = callback;
            this.adapter = new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1);
            list.setAdapter(adapter);
            list.setOnItemClickListener(this);
        }

        /** Lists the parent (as ".."), then the folders, then the matching files of dir. */
        void show(File dir) {
            files.clear();
            adapter.clear();
            if (dir.getParentFile() != null) {
                files.add(dir.getParentFile());
                adapter.add("..");
            }
            File[] children = dir.listFiles();
            if (children != null) {
                Arrays.sort(children);
                for (File f : children) {
                    if (f.isDirectory()) {
                        files.add(f);
                        adapter.add(f.getName() + "/");
                    }
                }
                for (File f : children) {
                    if (f.isFile() && f.getName().toLowerCase().endsWith(extension)) {
                        files.add(f);
                        adapter.add(f.getName());
                    }
                }
            }
            dialog.setTitle(dir.getPath());
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            File f = files.get(position);
            if (f.isDirectory()) {
                show(f);
            } else {
                callback.submitUrl(f.getAbsolutePath());
            }
        }
    }
}
