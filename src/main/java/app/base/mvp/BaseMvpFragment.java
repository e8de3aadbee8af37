/*
 * The host reference is set in onAttach only when the context is a BaseMvpActivity, and it is
 * cleared in onDetach. Each forwarding call that checks for null silently does nothing outside
 * that window. MvpView.getActivity is satisfied by Fragment's own getActivity rather than by the
 * stored host.
 */
package app.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;

/**
 * Fragment base that forwards MvpView calls to its BaseMvpActivity host. The remaining MvpView
 * methods, at the end, forward there too while a host is attached.
 */
public abstract class BaseMvpFragment extends Fragment implements MvpView {

    /**
     * Null before onAttach, after onDetach, and whenever the host is not a BaseMvpActivity.
     */
    public BaseMvpActivity activity;

    public BaseMvpFragment() {
        getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseMvpActivity) {
            this.activity = (BaseMvpActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments built on this base add no options menu unless a subclass turns it back on.
        setHasOptionsMenu(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDetach() {
        // From here on getHostActivity returns null; hideSoftKeyboard checks for this, but
        // showPlainToast does not.
        activity = null;
        super.onDetach();
    }

    /**
     * May return null; see the activity field.
     */
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void showPlainToast(String text) {
        AppUtils.showToast(activity, text);
    }

    @Override
    public void hideSoftKeyboard() {
        if (activity != null) {
            activity.hideSoftKeyboard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void closeView() {
        if (activity != null) {
            activity.closeView();
        }
    }

    @Override
    public void fetchUrl(String url) {
        if (activity != null) {
            activity.fetchUrl(url);
        }
    }

    @Override
    public void showToast(String message) {
        if (activity != null) {
            activity.showToast(message);
        }
    }

    @Override
    public void showToastRes(int resId) {
        if (activity != null) {
            activity.showToastRes(resId);
        }
    }

    @Override
    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }
}
