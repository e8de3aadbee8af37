package app.iptv.lite.core.config;

/** Switches for acting on the launcher-shortcut actions of the library, playlist and transfer screens. */
public class RuntimeFlags {
    public static boolean launchActionEnabled = true;
    public static boolean shortcutsEnabled = true;
    public static boolean transferEnabled = true;
}
