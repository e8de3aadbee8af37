package app.iptv.lite.core.ads;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.playlist.PlaylistActivity;

import app.layout.DualInputBinding;

/**
 * OK of the add-URL dialog: saves the URL (urlInput) under the name (nameInput, or the URL's
 * last segment when empty) and closes the dialog; an invalid URL keeps it open with an error.
 */
public final class AddUrlPlaylistClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final PlaylistActivity activity;
    public final DualInputBinding binding;

    public AddUrlPlaylistClickListener(AlertDialog dialog, PlaylistActivity activity, DualInputBinding binding) {
        this.dialog = dialog;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        String url = binding.urlInput.getText().toString().trim();
        if (!URLUtil.isNetworkUrl(url)) {
            binding.urlInput.setError(activity.getString(R.string.playlist_url_invalid));
            return;
        }
        String name = binding.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = url.substring(url.lastIndexOf("/") + 1);
        }
        activity.presenter.addUrlPlaylist(url, name);
        dialog.dismiss();
    }
}
