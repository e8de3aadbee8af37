/*
 * Checks connectivity off the main thread and reports the outcome as a toast. Before the work
 * starts, the presenter's view shows a loading indicator and a checking message. The background
 * step runs one ping and, if the host answers, also checks the active network, which yields a
 * status text. The result step toasts that text and hides the loading indicator.
 */
package app.iptv.main.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import com.lanvavo.lite.iptb.R;

import java.io.IOException;

public class InternetCheckTask extends AsyncTask<Void, Void, String> {

    public final Context context;
    public final MainPresenterImpl presenter;

    public InternetCheckTask(MainPresenterImpl presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void onPreExecute() {
        presenter.view.showLoading();
        presenter.view.showPlainToast(presenter.view.getActivity().getString(R.string.checking));
        super.onPreExecute();
    }

    @Override
    public String doInBackground(Void... args) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Stays empty when the host answers but no active network is reported
        String status = "";
        try {
            Process process = Runtime.getRuntime().exec("ping -c 1 google.com");

            // waitFor blocks this worker thread until the single ping exits; exit code 0 means a
            // reply came back, and any other code counts as unreachable.
            boolean reachable = (process.waitFor() == 0);
            process.destroy();
            if (reachable) {
                if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                        && connectivityManager.getActiveNetworkInfo().isConnected()) {

                    status = "Internet Stable";

                }
            } else {
                status = "Internet is not Stable\nMake sure your internet connection is ACTIVE";
            }
        } catch (InterruptedException e) {
            status = e.getMessage();
        } catch (IOException e) {
            status = e.getMessage();
        }
        return status;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

        // The toast shows whatever text the background step returned, including the empty status.
        presenter.view.showPlainToast(result);
        presenter.view.hideLoading();

    }

}
