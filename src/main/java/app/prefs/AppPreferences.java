/*
 * Stores the app's settings and counters in SharedPreferences, under fixed string keys or under
 * the names of SettingKey constants. Every setter writes through apply, which updates memory at
 * once and saves to disk in the background. isSettingEnabled and getSettingText fall back to
 * getDefaultValue when a key is absent. Java evaluates that default on every read, even when a
 * value is stored, and for DEVICE_UUID it also writes the identifier it creates.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.lanvavo.lite.iptb.R;

import java.io.File;
import java.util.UUID;

public class AppPreferences implements SettingsStore {
  public final SharedPreferences preferences;

  /**
   * Uses the app's default shared preferences; the second constructor opens the named private file
   * instead.
   */
  public AppPreferences(Context context) {
    this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public AppPreferences(Context context, String name) {
    this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  @Override
  public void setDeviceChosen(int deviceChosen) {
    preferences.edit().putInt("DEVICE_CHOSEN", deviceChosen).apply();
  }

  /**
   * Meant only for keys whose default is a Boolean: BEHAVIOR_RECEIVE, TRANSFER_NOTIFICATION,
   * BEHAVIOR_OVERWRITE, INTRO_SHOWN and UI_DARK. For the other four keys the default is a String,
   * and the cast throws ClassCastException.
   */
  public boolean isSettingEnabled(SettingKey settingKey) {
    return preferences.getBoolean(settingKey.name(), (boolean) getDefaultValue(settingKey));
  }

  @Override
  public boolean isCompletedOnWelcomeTv() {
    return preferences.getBoolean("COMPLETED_ON_WELCOMETV", false);
  }

  public void setCompletedOnWelcomeTv(boolean completed) {
    preferences.edit().putBoolean("COMPLETED_ON_WELCOMETV", completed).apply();
  }

  @Override
  public String getM3uPath(String defaultPath) {
    // The caller supplies the fallback, which is returned while M3U_PATH has never been set.
    return preferences.getString("M3U_PATH", defaultPath);
  }

  /**
   * Returns darkTheme when UI_DARK is on and lightTheme when it is off.
   */
  public int selectTheme(int lightTheme, int darkTheme) {
    return isSettingEnabled(SettingKey.UI_DARK) ? darkTheme : lightTheme;
  }

  @Override
  public boolean isFirstTimeLaunch() {
    // Defaults to true, so a fresh install or a cleared store counts as a first launch until
    // setFirstTimeLaunch(false) is called.
    return preferences.getBoolean("IS_FIRST_TIME_LAUNCH", true);
  }

  @Override
  public int getRunCount() {
    return preferences.getInt("APP_RUN_COUNT", 0);
  }

  @Override
  public int getDeviceChosen() {
    // -1 is returned while no device choice is stored; clearSettings brings it back.
    return preferences.getInt("DEVICE_CHOSEN", -1);
  }

  @Override
  public void clearSettings() {
    // Removes every key in this preferences file, DEVICE_UUID included, so the next read of that
    // key creates and stores a new identifier.
    preferences.edit().clear().apply();
  }

  @Override
  public void setM3uPath(String path) {
    preferences.edit().putString("M3U_PATH", path).apply();
  }

  @Override
  public int getRating() {
    return preferences.getInt("RATING", 0);
  }

  @Override
  public void setLastPlayedFavouritePath(String path) {
    preferences.edit().putString("LAST_PLAYED_FAVOURITE_PATH", path).apply();
  }

  public int getThemeResId() {
    // While UI_DARK has never been set, its default of false selects R.style.LightTheme.
    return selectTheme(R.style.LightTheme, R.style.DarkTheme);
  }

  @Override
  public void setFirstTimeLaunch(boolean isFirstTime) {
    preferences.edit().putBoolean("IS_FIRST_TIME_LAUNCH", isFirstTime).apply();
  }

  @Override
  public void setRunCount(int runCount) {
    preferences.edit().putInt("APP_RUN_COUNT", runCount).apply();
  }

  @Override
  public void setRating(int rating) {
    preferences.edit().putInt("RATING", rating).apply();
  }

  public Object getDefaultValue(AppPreferences.SettingKey settingKey) {
    switch (settingKey) {
      case BEHAVIOR_RECEIVE:
      case TRANSFER_NOTIFICATION:
        return true;
      case BEHAVIOR_OVERWRITE:
      case INTRO_SHOWN:
      case UI_DARK:
        return false;
      case DEVICE_NAME:
        return Build.MODEL;
      case DEVICE_UUID:
        // Keep an already stored identifier instead of generating a new one on every read
        if (preferences.contains(settingKey.name())) {
          return preferences.getString(settingKey.name(), null);
        }
        // The value is a random UUID wrapped in braces, so it is 38 characters long: the
        // 36-character UUID plus one brace on each side.
        String uuid = String.format("{%s}", UUID.randomUUID().toString());
        preferences.edit().putString(settingKey.name(), uuid).apply();
        return uuid;
      case TRANSFER_DIRECTORY:
        // Resolves to a Transfer folder inside a subfolder of Download on primary external
        // storage. DOWNLOAD_DIRECTORY below is that same subfolder, so transfers land inside the
        // download directory. Neither path is created here.
        return new File(
                new File(Environment.getExternalStorageDirectory(), "Download"), "IPTVLite/Transfer")
            .getAbsolutePath();
      case DOWNLOAD_DIRECTORY:
        return new File(
                new File(Environment.getExternalStorageDirectory(), "Download"), "IPTVLite")
            .getAbsolutePath();

      // No current SettingKey reaches this branch, because each of the nine constants has a case
      // above.
      default:
        return null;
    }
  }

  public String getSettingText(SettingKey settingKey) {
    // Meant for the String-valued keys. On the first call with DEVICE_UUID, the default is
    // computed before getString runs, so the new identifier is written and then returned; later
    // calls find it stored and return the same text.
    return preferences.getString(settingKey.name(), (String) getDefaultValue(settingKey));
  }

  /**
   * Each constant's name() is used as its preferences key, so renaming a constant leaves the value
   * stored under the old name unread.
   */
  public enum SettingKey {
    BEHAVIOR_RECEIVE,
    BEHAVIOR_OVERWRITE,
    DEVICE_NAME,
    DEVICE_UUID,
    INTRO_SHOWN,
    TRANSFER_DIRECTORY,
    DOWNLOAD_DIRECTORY,
    TRANSFER_NOTIFICATION,
    UI_DARK;
  }
}
