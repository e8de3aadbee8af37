/*
 * Exposes one public static mutable string list, starting empty.
 */
package app.constants;

import java.util.ArrayList;
import java.util.List;

public class AppConstants {
    public static final List<String> items = new ArrayList<>();
}
