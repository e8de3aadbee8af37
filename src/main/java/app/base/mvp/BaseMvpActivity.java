package app.base.mvp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ThisApp;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.theme.di.component.ActivityComponent;
import app.theme.di.component.AppComponent;
import app.theme.di.component.DaggerActivityComponent;
import app.theme.di.module.ActivityModule;
import app.theme.dialog.LoadingDialog;
import app.theme.util.NetworkUtil;
import app.theme.util.ShareTextTask;

import d.d.b.c.a.h_2;
import d.d.b.c.d.k;
import d.d.b.c.g.a.bn2;
import d.d.b.c.g.a.il2;
import d.d.b.d.y.o;

/**
 * Base activity that builds the DI component and owns the loading dialog. It supplies the toast,
 * snackbar and keyboard helpers that MvpView requires.
 */
public abstract class BaseMvpActivity extends c.b.c.j implements MvpView {

  public ActivityComponent component;
  public LoadingDialog loadingDialog;

  public BaseMvpActivity() {
    getClass().getSimpleName();
  }

  /**
   * A null view or an unset manager does nothing. RemoteException is logged, not thrown, so
   * callers need no try.
   */
  public void destroyAd(h_2 adView) {
    if (adView != null) {

      bn2 impl = adView.b;

      try {

        il2 adManager = impl.h;

        if (adManager != null) {
          adManager.destroy();
        }

      } catch (RemoteException e) {

        k.J2("#007 Could not call remote method.", e);
      }
    }
  }

  /**
   * Same guards as destroyAd.
   */
  public void pauseAd(h_2 adView) {
    if (adView != null) {

      bn2 impl = adView.b;

      try {

        il2 adManager = impl.h;

        if (adManager != null) {
          adManager.q();
        }

      } catch (RemoteException e) {

        k.J2("#007 Could not call remote method.", e);
      }
    }
  }

  /**
   * Same guards as destroyAd.
   */
  public void resumeAd(h_2 adView) {
    if (adView != null) {

      bn2 impl = adView.b;

      try {

        il2 adManager = impl.h;

        if (adManager != null) {
          adManager.E();
        }

      } catch (RemoteException e) {

        k.J2("#007 Could not call remote method.", e);
      }
    }
  }

  public void showSnackbar(View view, String s) {
    int[] styleAttrs = Snackbar.s;
    // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout as a fallback
    ViewGroup group = null;
    // A null view ends the loop at once, and the exception below is thrown.
    while (true) {
      if (view instanceof CoordinatorLayout) {
        group = (ViewGroup) view;
        break;
      }
      if (view instanceof FrameLayout) {
        if (view.getId() == android.R.id.content) {
          group = (ViewGroup) view;
          break;
        }
        group = (ViewGroup) view;
      }
      if (view != null) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
          view = (View) parent;
        } else {
          view = null;
        }
      }
      if (view == null) {
        break;
      }
    }
    // Reached only when neither a CoordinatorLayout nor any FrameLayout was found up to the root.
    if (group == null) {
      throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }
    LayoutInflater inflater = LayoutInflater.from(group.getContext());
    TypedArray array = group.getContext().obtainStyledAttributes(Snackbar.s);
    // -1 is the fallback when an attribute is absent. The material layout is chosen only if both
    // attributes resolve.
    int firstResId = array.getResourceId(0, -1);
    int secondResId = array.getResourceId(1, -1);
    // The array must not be read after recycle.
    array.recycle();
    boolean materialLayout = firstResId != -1 && secondResId != -1;
    SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(materialLayout
        ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, group, false);
    Snackbar snackbar = new Snackbar(group, layout, layout);
    ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getMessageView().setText(s);
    snackbar.e = -1;
    View snackbarView = snackbar.c_4;
    // The background is tinted emptyBackground and the message text colorPrimary.
    ColorStateList list = ColorStateList.valueOf(getResources().getColor(R.color.emptyBackground));
    snackbar.c_4.setBackgroundTintList(list);
    ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(getResources().getColor(R.color.colorPrimary));
    o manager = o.b();
    int timeout = snackbar.i();
    o.b_2 callback = snackbar.m;
    // Every read and write of the manager's fields below stays inside this lock.
    synchronized (manager.a) {
      if (manager.c(callback)) {
        o.c_2 current = manager.c;
        current.b = timeout;
        manager.b.removeCallbacksAndMessages(current);
        manager.g(manager.c);
      } else {
        if (manager.d(callback)) {
          manager.d.b = timeout;
        } else {
          manager.d = new o.c_2(timeout, callback);
        }
        o.c_2 current = manager.c;
        if (current == null || !manager.a(current, 4)) {
          manager.c = null;
          manager.h();
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The component exists only after super.onCreate returns, so subclasses must call super before
    // using it.
    ActivityModule module = new ActivityModule(this);
    AppComponent appComponent = ((ThisApp) getApplication()).appComponent;
    d.d.b.d.a.c(module, ActivityModule.class);
    d.d.b.d.a.c(appComponent, AppComponent.class);
    this.component = new DaggerActivityComponent(module, appComponent, null);

    loadingDialog = new LoadingDialog(this, R.drawable.ic_loading);
  }

  @Override
  public void closeView() {
    finish();
  }

  @Override
  public void hideLoading() {
    // Dismissing is skipped once the activity is finishing or destroyed. loadingDialog must
    // already exist from onCreate.
    if (!isDestroyed() && !isFinishing()) {
      if (loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    }
  }

  @Override
  public void showLoading() {
    // Null until onCreate runs, so earlier calls do nothing.
    if (loadingDialog != null) {
      loadingDialog.show();
    }
  }

  @Override
  public void copyText(String text) {
    c.u.a.a(this, text);
  }

  @Override
  public Activity getHostActivity() {
    return this;
  }

  public void openActivity(Class className) {
    startActivity(new Intent(this, className));
  }

  @TargetApi(28)
  @Override
  public void hideSoftKeyboard() {
    // With no focused view, the keyboard is left as it is.
    View view = getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Takes an explicit view for when focus has already moved or been cleared.
   */
  public void hideKeyboard(View view) {
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  @Override
  public void showMessage(String message) {
  }

  @Override
  public void showToastRes(int resId) {
    LayoutInflater inflater = getLayoutInflater();
    View toastLayout = inflater.inflate(R.layout.red_toast, null);
    TextView textView = toastLayout.findViewById(R.id.textView1);
    textView.setText(resId);
    Toast toast = new Toast(this);
    toast.setView(toastLayout);
    // Shown centered, 240 pixels up from the bottom edge.
    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 240);
    // Resource toasts are short and showToast's text toasts are long.
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }

  @Override
  public void showToast(String text) {
    LayoutInflater inflater = getLayoutInflater();
    View toastLayout = inflater.inflate(R.layout.red_toast, null);
    TextView textView = toastLayout.findViewById(R.id.textView1);
    textView.setText(text);
    Toast toast = new Toast(this);
    toast.setView(toastLayout);
    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 240);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.show();
  }

  @Override
  public void fetchUrl(String url) {
    // Without a connection the request is dropped silently.
    if (NetworkUtil.isConnected(this)) {
      new ShareTextTask(this).execute(url);
    }
  }
}
