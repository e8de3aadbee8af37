package app.util;

/** Receives the path or URL that the user chose. */
public interface UrlCallback {
    void submitUrl(String url);
}
