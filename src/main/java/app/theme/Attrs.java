package app.theme;

/**
 * Holds a single attribute id, so index 0 is the only valid index.
 */
public final class Attrs {
    /** Attribute resource ids. */
    public static final int[] attrs = {2130968778};
}
