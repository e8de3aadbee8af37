/*
 * Operations that screens offer presenters: toasts, a loading indicator, keyboard hiding, closing,
 * a URL status fetch and the host Activity.
 */
package app.base.mvp;

import android.app.Activity;

public interface MvpView {

  void showPlainToast(String text);

  void closeView();

  Activity getActivity();

  void hideSoftKeyboard();

  void fetchUrl(String url);

  void showToast(String message);

  void showToastRes(int resId);

  void showLoading();

  void hideLoading();

  void showMessage(String message);
}
