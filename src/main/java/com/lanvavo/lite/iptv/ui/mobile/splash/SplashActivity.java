/*
 * Shows the mobile splash screen and hands the decision of where to go next to a presenter.
 * onCreate inflates the layout, checks that the required views exist, and builds the binding. It
 * then creates a presenter from the injected store and records any ACTION_VIEW intent data in
 * AppState before fading in the container. The presenter holds this activity as its view, so the
 * SplashView methods below are its callbacks: toggle the loading dots, open the welcome or TV
 * splash screen, or show a device-type list. That list can lead to showConfirmDialog. The binding
 * is the shared state, set in onCreate and cleared in onDestroy.
 */
package com.lanvavo.lite.iptv.ui.mobile.splash;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvavo.lite.iptb.R;
import com.lanvavo.lite.iptv.ui.mobile.welcome.WelcomeActivity;
import com.lanvavo.lite.iptv.ui.television.tv_splash.SplashTVActivity;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import java.util.Objects;

import store.facade.Store;
import app.layout.ProgressBinding;
import app.theme.di.component.DaggerActivityComponent;
import app.base.mvp.BaseMvpActivity;
import app.splash.ui.ConfirmClickListener;
import app.splash.ui.CancelClickListener;
import app.splash.ui.DeviceTypeListener;
import app.splash.ui.SplashPresenter;
import app.splash.ui.SplashPresenterImpl;
import app.splash.ui.SplashView;
import app.state.AppState;
import app.util.AppUtils;

public class SplashActivity extends BaseMvpActivity implements SplashView {
    public ProgressBinding binding;
    public SplashPresenter<SplashView> presenter;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView further down, or Android throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.hideSystemUi(this);

        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // Each required view is looked up in turn; a missing one is reported by its resource name
        int missingId = R.id.dot_progress_bar;
        DotProgressBar loadingDots = view.findViewById(R.id.dot_progress_bar);
        if (loadingDots != null) {
            missingId = R.id.ll_name_holder;
            LinearLayout container = view.findViewById(R.id.ll_name_holder);
            if (container != null) {
                missingId = R.id.tv_powered_by;
                TextView poweredBy = view.findViewById(R.id.tv_powered_by);
                if (poweredBy != null) {
                    // The cast assumes the layout's root is a RelativeLayout; any other root type
                    // fails here with a ClassCastException.
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new ProgressBinding(root, loadingDots, container, poweredBy);
                    setContentView(root);

                    // The base class's component is cast to the generated Dagger type to reach the
                    // app component, so only that concrete component type works here.
                    DaggerActivityComponent activityComponent = (DaggerActivityComponent) this.activityComponent;
                    Store store = activityComponent.appComponent.getStore();
                    dagger.internal.Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
                    SplashPresenterImpl<SplashView> splashPresenter = new SplashPresenterImpl<>(store);
                    presenter = splashPresenter;
                    // The presenter's view is set directly, and this must happen before onResume
                    // calls checkSetup, which runs after onCreate returns.
                    splashPresenter.view = this;

                    Intent intent = getIntent();
                    String action = intent.getAction();

                    // A file or link opened with the app is remembered for later playback
                    if (Intent.ACTION_VIEW.equals(action)) {
                        try {
                            AppState.hasIntentPlaylist = true;
                            // If the intent carries no data, this throws and the catch below
                            // swallows it and sets hasIntentPlaylist back to false.
                            AppState.intentData = Objects.requireNonNull(intent.getData()).toString();
                            // A file URI keeps only its path, with dataType 1. Any other scheme,
                            // such as content or http, keeps the whole URI string, with dataType
                            // 2. The string from the line above is then overwritten in both
                            // branches.
                            if ("file".equals(intent.getData().getScheme())) {
                                AppState.intentData = Objects.requireNonNull(intent.getData()).getPath();
                                AppState.dataType = 1;
                            } else {
                                AppState.intentData = Objects.requireNonNull(intent.getData()).toString();
                                AppState.dataType = 2;
                            }
                        } catch (Exception e) {
                            String message = "intentForFileOpen: ";
                            message += e;
                            AppState.hasIntentPlaylist = false;
                        }
                    }

                    // The fade-in only starts once every view was found and the content was set.
                    Animation animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fragment_fade_enter);
                    binding.container.startAnimation(animFadeIn);
                    return;
                }
            }
        }
        // This is reached only when a lookup returned null. Because missingId is updated just
        // before each lookup, it names the first missing view in the order dots, name holder,
        // powered-by.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so coming back to this screen repeats the
        // setup check.
        presenter.checkSetup();
    }

    @Override
    public void onDestroy() {
        // The binding is dropped so the destroyed view is not held. A setLoadingVisibility call after this
        // would throw.
        binding = null;
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        // The value is passed straight to setVisibility, so it must be VISIBLE, INVISIBLE or
        // GONE.
        binding.loadingDots.setVisibility(visibility);
    }

    @Override
    public void showInstallPrompt() {
        startActivity(new Intent(this, WelcomeActivity.class));
        // Finishing removes the splash from the back stack, so pressing back from the welcome
        // screen does not return here.
        finish();
    }

    @Override
    public void showMobileLayout() {
        // The list shows items in this order (mobile, TV, none), so the index DeviceTypeListener
        // receives follows it: 0, 1 or 2.
        String[] items = {
                getString(R.string.mobile_or_tablet),
                getString(R.string.tv_or_box),
                getString(R.string.none_of_them)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.device_choice_title);
        builder.setItems(items, new DeviceTypeListener(this));
        builder.create();
        Dialog alert = builder.create();
        // Touching outside does not dismiss the list, but the dialog stays cancelable, so the back
        // key still closes it without a choice.
        alert.setCanceledOnTouchOutside(false);
        alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alert.show();
    }

    @Override
    public void showTvLayout() {
        // As with the welcome screen, finish keeps the splash out of the back stack once the TV
        // splash is opened.
        startActivity(new Intent(this, SplashTVActivity.class));
        finish();
    }

    /**
     * Asks the user to confirm a device choice. The option is passed unchanged to the confirm
     * listener. A missing view in the layout throws, naming that view.
     */
    public final void showConfirmDialog(String message, int option) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_device, null, false);

        int missingId = R.id.btnCancel;
        Button btCancel = view.findViewById(R.id.btnCancel);
        if (btCancel != null) {
            missingId = R.id.btnConfirm;
            Button btConfirm = view.findViewById(R.id.btnConfirm);
            if (btConfirm != null) {
                LinearLayout root = (LinearLayout) view;
                // This view is only checked for presence; nothing else reads or changes it.
                if (view.findViewById(R.id.tv_alert_permission) != null) {
                    TextView tvConfirmDevice = view.findViewById(R.id.tv_confirm_device);
                    if (tvConfirmDevice != null) {
                        builder.setView(root);
                        tvConfirmDevice.setText(message);

                        AlertDialog dialog = builder.create();
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                        dialog.show();

                        // The listeners are attached after show, and both receive the shown dialog
                        // instance; the confirm listener also carries the option unchanged.
                        btCancel.setOnClickListener(new CancelClickListener(this, dialog));

                        btConfirm.setOnClickListener(new ConfirmClickListener(this, dialog, option));
                        return;
                    }
                    // Here missingId is set after the failed lookup, because this branch is only
                    // reached when the text view is absent.
                    missingId = R.id.tv_confirm_device;
                } else {
                    missingId = R.id.tv_alert_permission;
                }
            }
        }
        // As in onCreate, the exception names the first missing view in the order cancel, confirm,
        // alert text, confirm text.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
