package app.iptv.main.presenter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvavo.lite.iptb.R;

import app.state.AppState;
import app.util.NetworkUtil;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Resolves a playlist URL by following at most one redirect, then hands the result to LoadUrlTask.
 * The result lives in the shared static AppState.resolvedUrl.
 */
public class FetchPlaylistTask extends AsyncTask<Void, Void, String> {

  public final String url;
  public final MainPresenterImpl owner;

  public FetchPlaylistTask(MainPresenterImpl owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override
  protected String doInBackground(Void... args) {

    try {
      // This is set before the parse and the request, so a URL that fails to parse or connect
      // returns itself, never the value left from an earlier call.
      AppState.resolvedUrl = url;
      HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();

      con.setReadTimeout(10000);
      con.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
      con.addRequestProperty("User-Agent", "Mozilla");
      con.addRequestProperty("Referer", "google.com");
      System.out.println("Request URL ... " + url);
      boolean redirect = false;

      // normally, 3xx is redirect
      int status = con.getResponseCode();
      // Only 301, 302 and 303 count as redirects. 307, 308 and other codes return the original
      // URL.
      if (status != HttpURLConnection.HTTP_OK) {
        if (status == HttpURLConnection.HTTP_MOVED_TEMP
            || status == HttpURLConnection.HTTP_MOVED_PERM
            || status == HttpURLConnection.HTTP_SEE_OTHER) {
          redirect = true;
        }
      }

      // The second connection is only configured, never opened, so the result is the Location
      // value without following further hops. A missing Location makes new URL throw, and the
      // original URL is kept.
      if (redirect) {

        // get redirect url from "location" header field
        String newUrl = con.getHeaderField("Location");

        // get the cookie if needed
        String cookies = con.getHeaderField("Set-Cookie");

        // open the new connection again
        HttpURLConnection redirectConnection = (HttpURLConnection) new URL(newUrl).openConnection();
        redirectConnection.setRequestProperty("Cookie", cookies);
        redirectConnection.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
        redirectConnection.addRequestProperty("User-Agent", "Mozilla");
        redirectConnection.addRequestProperty("Referer", "google.com");

        System.out.println("Redirect to URL : " + newUrl);
        AppState.resolvedUrl = newUrl;
      }
      con.disconnect();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return AppState.resolvedUrl;
  }

  @SuppressLint("StaticFieldLeak")
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    owner.view.showLoading();
    owner.view.showPlainToast(owner.view.getActivity().getString(R.string.preparing));
  }

  @Override
  protected void onPostExecute(String playListUrl) {
    super.onPostExecute(playListUrl);
    // An empty result shows the invalid-URL text and hides loading; with no network the internet
    // error is shown and loading is hidden too.
    if (TextUtils.isEmpty(playListUrl)) {
      owner.view.showPlainToast(owner.view.getActivity().getString(R.string.invalid_url));
      owner.view.hideLoading();
    } else if (NetworkUtil.isConnected(owner.view.getActivity())) {

      // The file name is the text after the last slash. ".m3u" is appended unless that text
      // already contains "m3u". For example, ".../list" becomes "list.m3u", while ".../tv.m3u8"
      // stays "tv.m3u8".
      if (!playListUrl.substring(playListUrl.lastIndexOf("/") + 1).contains("m3u")) {
        owner.playlistName = playListUrl.substring(playListUrl.lastIndexOf("/") + 1) + ".m3u";
      } else {
        owner.playlistName = playListUrl.substring(playListUrl.lastIndexOf("/") + 1);
      }
      new LoadUrlTask(owner, playListUrl).execute();
    } else {
      owner.view.showPlainToast(owner.view.getActivity().getString(R.string.internet_errror));
      owner.view.hideLoading();
    }
  }
}
