package app.iptv.player.core.util;

import java.lang.reflect.Method;

/** Reads an Android system property. */
public class SystemProperties {
    /** Returns the property's value, or def when it is unset or can't be read. */
    public static String get(String key, String def) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
