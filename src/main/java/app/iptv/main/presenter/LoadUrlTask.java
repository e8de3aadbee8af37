/*
 * Runs the download on a worker thread and reports on the UI thread. A failure in doInBackground
 * becomes a null result. onPostExecute always hides the loading indicator, then either shows an
 * error toast or hands the file path to the view. A file written with zero bytes is treated the
 * same as a failed download.
 */
package app.iptv.main.presenter;

import android.os.AsyncTask;

import com.lanvavo.lite.iptb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a playlist URL into the app's files, under the owner's playlistName, and then loads
 * that file on the main screen as if it had been chosen from storage.
 */
public class LoadUrlTask extends AsyncTask<String, Void, File> {

    public final MainPresenterImpl owner;
    public final String url;

    public LoadUrlTask(MainPresenterImpl owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    protected File doInBackground(String... args) {
        // playlistName is read when the task runs, so it must be set before execute. If it is
        // empty, the file is named playlist.m3u.
        String name = owner.playlistName.isEmpty() ? "playlist.m3u" : owner.playlistName;
        File file = new File(owner.view.getActivity().getFilesDir(), name);
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            // Only the read timeout is set, so connecting uses the default timeout.
            con.setReadTimeout(10000);
            con.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
            con.addRequestProperty("User-Agent", "Mozilla");
            con.addRequestProperty("Referer", "google.com");
            try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
            // Set only after the whole copy succeeds, so a failed download leaves cacheFile as it
            // was.
            owner.cacheFile = file;
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        MainView view = (MainView) owner.view;
        view.hideLoading();
        if (file == null || file.length() == 0) {
            view.showPlainToast(view.getActivity().getString(R.string.invalid_url));
            return;
        }
        // A parse or load error from the file shows try_another instead of invalid_url.
        try {
            view.loadPlaylistFile(file.getPath());
        } catch (Exception e) {
            view.showPlainToast(view.getActivity().getString(R.string.try_another));
        }
    }
}
