/*
 * Declares the settings operations that AppPreferences implements: run count, rating, first-launch
 * flag, playlist path, device choice and theme, plus a reset of all settings.
 */
package app.prefs;

public interface SettingsStore {
  int getRunCount();

  void setRunCount(int runCount);

  void setLastPlayedFavouritePath(String path);

  int getRating();

  boolean isFirstTimeLaunch();

  void setM3uPath(String path);

  void setRating(int rating);

  void setFirstTimeLaunch(boolean isFirstTime);

  String getM3uPath(String defaultPath);

  void setDeviceChosen(int deviceChosen);

  int getDeviceChosen();

  void clearSettings();

  boolean isCompletedOnWelcomeTv();

  int getThemeResId();

  /** The onboarding gate (WelcomeActivity): true until the first-run slides are done. */
  default boolean isPremium() {
    // Reads the same flag as isFirstTimeLaunch; in AppPreferences that flag is true while it has
    // never been set.
    return isFirstTimeLaunch();
  }

  /**
   * Delegates to setFirstTimeLaunch, so calling it changes what isFirstTimeLaunch and isPremium
   * return.
   */
  default void setChildrenVisible(boolean visible) {
    setFirstTimeLaunch(visible);
  }
}
