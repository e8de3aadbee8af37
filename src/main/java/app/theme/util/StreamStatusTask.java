package app.theme.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import app.util.NetworkUtil;

/**
 * Requests the address the activity is about to play, off the main thread, and logs the answer's
 * status line.
 */
public class StreamStatusTask extends AsyncTask<String, Void, String> {

    public final Activity activity;

    public StreamStatusTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... urls) {
        return NetworkUtil.fetchStatusLine(urls[0]);
    }

    @Override
    protected void onPostExecute(String status) {
        Log.d(activity.getClass().getSimpleName(), "stream status: " + status);
    }
}
