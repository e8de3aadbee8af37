/*
 * Base activity that implements the shared MvpView contract for presenters. onCreate builds the
 * per-activity Dagger component from the application's component and creates the loading dialog,
 * which showLoading and hideLoading then use. Subclasses must call super.onCreate before touching
 * activityComponent or loadingDialog. It also supplies themed snackbars, custom red toasts,
 * keyboard hiding, null-tolerant ad lifecycle helpers and a URL status fetch that runs only while
 * the device is connected.
 */
package app.base.mvp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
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
import app.util.NetworkUtil;
import app.theme.util.StreamStatusTask;
import app.util.AppUtils;

import com.google.android.gms.ads.AdView;

public abstract class BaseMvpActivity extends androidx.appcompat.app.AppCompatActivity implements MvpView {

  /**
   * Null until onCreate has run.
   */
  public ActivityComponent activityComponent;
  /**
   * Created in onCreate; hideLoading dereferences it without a null check, so it must not be
   * called before onCreate.
   */
  public LoadingDialog loadingDialog;

  public BaseMvpActivity() {
    getClass().getSimpleName();
  }

  /**
   * A null view does nothing.
   */
  public void destroyAd(AdView adView) {
    if (adView != null) {
      adView.destroy();
    }
  }

  public void pauseAd(AdView adView) {
    if (adView != null) {
      adView.pause();
    }
  }

  public void resumeAd(AdView adView) {
    if (adView != null) {
      adView.resume();
    }
  }

  public void showSnackbar(View view, String message) {
    // Snackbar.make walks up from view to find a parent to attach to, so any view in the layout
    // can be passed.
    Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
    View snackbarView = snackbar.getView();
    // Tints the snackbar background and recolours the material library's snackbar_text view inside
    // it.
    snackbarView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.emptyBackground)));
    ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(getResources().getColor(R.color.colorPrimary));
    snackbar.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityModule module = new ActivityModule(this);
    // The application must be ThisApp with appComponent already set; otherwise the cast fails or
    // the check below throws.
    AppComponent appComponent = ((ThisApp) getApplication()).appComponent;
    // Each check throws IllegalStateException on a null argument, so a missing app component fails
    // here rather than later inside the component.
    dagger.internal.Preconditions.checkBuilderRequirement(module, ActivityModule.class);
    dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
    this.activityComponent = new DaggerActivityComponent(module, appComponent, null);

    loadingDialog = new LoadingDialog(this, R.drawable.ic_loading);
  }

  @Override
  public void closeView() {
    finish();
  }

  @Override
  public void hideLoading() {
    // Dismissal is skipped once the activity is finishing or destroyed, because dismissing a
    // dialog whose window is gone can throw.
    if (!isDestroyed() && !isFinishing()) {
      if (loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    }
  }

  @Override
  public void showLoading() {
    if (loadingDialog != null) {
      loadingDialog.show();
    }
  }

  @Override
  public void showPlainToast(String text) {
    AppUtils.showToast(this, text);
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  /**
   * Starts the activity with no extras or flags.
   */
  public void openActivity(Class activityClass) {
    startActivity(new Intent(this, activityClass));
  }

  @TargetApi(Build.VERSION_CODES.P)
  @Override
  public void hideSoftKeyboard() {
    View view = getCurrentFocus();
    // Hides the keyboard through whichever view has focus; when no view has focus, the keyboard is
    // left as it is.
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Same as hideSoftKeyboard, but it takes the window token from a view the caller supplies; a
   * null view is ignored.
   */
  public void hideKeyboard(View view) {
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Does nothing, so the adRequestAdMob message that BasePresenter.createAdRequest sends has no
   * visible effect in activities.
   */
  @Override
  public void showMessage(String message) {
  }

  @Override
  public void showToastRes(int resId) {
    LayoutInflater inflater = getLayoutInflater();
    // Inflates with a null parent, so the root's layout params are dropped; the layout must
    // contain a TextView with id textView1.
    View toastLayout = inflater.inflate(R.layout.red_toast, null);
    TextView textView = toastLayout.findViewById(R.id.textView1);
    textView.setText(resId);
    Toast toast = new Toast(this);
    toast.setView(toastLayout);
    // Shows the toast bottom-centred, offset 240 pixels up from the bottom edge, for the short
    // duration.
    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 240);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.show();
  }

  /**
   * Uses the same layout and position as showToastRes, but takes a string and shows it for the
   * long duration.
   */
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
    // When the device is offline nothing is fetched and no message is shown.
    if (NetworkUtil.isConnected(this)) {
      new StreamStatusTask(this).execute(url);
    }
  }
}
