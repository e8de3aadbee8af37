package app.base.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment base that forwards MvpView calls to its BaseMvpActivity host. The remaining MvpView
 * methods are left to subclasses.
 */
public abstract class BaseMvpFragment extends Fragment implements MvpView {

    public BaseMvpActivity activity;

    public BaseMvpFragment() {
        getClass().getSimpleName();
    }

    @Override
    public void G1(Context context) {
        super.G1(context);
        // activity is set only when the host is a BaseMvpActivity. Any other host leaves it null.
        if (context instanceof BaseMvpActivity) {
            this.activity = (BaseMvpActivity) context;
        }
    }

    @Override
    public void J1(Bundle savedInstanceState) {
        super.J1(savedInstanceState);
        r2(false);
    }

    @Override
    public void g2(View view, Bundle savedInstanceState) {
    }

    @Override
    public void Q1() {
        // From here on getHostActivity returns null; hideSoftKeyboard checks for this, but
        // copyText does not.
        activity = null;
        E = true;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void copyText(String text) {
        c.u.a.a(activity, text);
    }

    @Override
    public void hideSoftKeyboard() {
        if (activity != null) {
            activity.hideSoftKeyboard();
        }
    }

    @Override
    public void O1() {
        E = true;
    }

    @Override
    public void showMessage(String message) {
    }
}
