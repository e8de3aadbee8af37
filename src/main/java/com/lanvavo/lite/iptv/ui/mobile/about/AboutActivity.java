/*
 * Shows the about screen with the app icon, version, a rating bar and icons for sharing and
 * contacting. onCreate applies the stored theme, inflates the layout and checks each required view
 * in turn, then wraps them in a RatingToolbarBinding. It then builds an AboutPresenter from the
 * Store of the activity's Dagger component and attaches this activity as its view. Clicks on the
 * share icons go to the presenter by view id, and rating changes go to an AboutRatingListener
 * holding this activity. The AboutView methods here carry out the actions by starting intents or
 * calling CommonUtils helpers.
 */
package com.lanvavo.lite.iptv.ui.mobile.about;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.lanvavo.lite.iptb.R;
import com.google.android.material.appbar.AppBarLayout;

import store.facade.Store;
import app.prefs.AppPreferences;
import app.theme.di.component.DaggerActivityComponent;
import app.layout.RatingToolbarBinding;
import app.about.rating.AboutPresenter;
import app.about.rating.AboutRatingListener;
import app.about.rating.AboutView;
import app.about.rating.AboutMvpPresenter;
import app.base.mvp.BaseMvpActivity;
import app.util.CommonUtils;
import dagger.internal.Preconditions;

public class AboutActivity extends BaseMvpActivity implements AboutView, View.OnClickListener {

    /**
     * Holds every view found in onCreate; it is set only after all lookups succeed and cleared in
     * onDestroy, so it is null before creation finishes and after destruction.
     */
    public RatingToolbarBinding binding;
    /**
     * Assigned in onCreate before any click listener is registered, so onClick finds it set.
     */
    public AboutMvpPresenter<AboutView> presenter;

    /**
     * Built once with this activity during field initialisation and registered on the rating bar
     * only in onCreate.
     */
    public final RatingBar.OnRatingBarChangeListener ratingListener = new AboutRatingListener(this);


    @Override
    public void openPlayStore() {
        CommonUtils.rateApp(this);
        CommonUtils.showToast(this, getString(R.string.rate_this_application));
    }


    @Override
    public void shareWhatsApp() {
        PackageManager packageManager = getPackageManager();
        try {
            String phoneNumberWithCountryCode = "+15550100123";
            String message = "Hello ExampleStudio, ";

            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // lands in the catch and shows the toast instead of starting the intent; the same
            // catch also covers startActivity finding no handler.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", phoneNumberWithCountryCode, message))));
        } catch (Exception e) {
            CommonUtils.showToast(this, "Whatsapp have not been installed");
        }
    }

    @SuppressLint({"SetTextI18n", "SourceLockedOrientationActivity"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences settings = new AppPreferences(this);
        // The style is chosen from the stored preferences between the two NoActionBar styles; the
        // layout's toolbar is installed as the action bar further down.
        this.setTheme(settings.selectTheme(R.style.LightTheme_NoActionBar, R.style.DarkTheme_NoActionBar));

        // Look up every view of the layout, failing on the first one that is missing
        View rootView = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // code falls out of the nesting to the throw at the end with that id; for example, if
        // ivMail is absent, missingId is R.id.ivMail and the message names that view.
        int missingId = R.id.ab_about;
        AppBarLayout appBar = rootView.findViewById(R.id.ab_about);
        if (appBar != null) {
            missingId = R.id.app_icon;
            AppCompatImageView appIcon = rootView.findViewById(R.id.app_icon);
            if (appIcon != null) {
                missingId = R.id.ivFb;
                AppCompatImageView ivFb = rootView.findViewById(R.id.ivFb);
                if (ivFb != null) {
                    missingId = R.id.ivMail;
                    AppCompatImageView ivMail = rootView.findViewById(R.id.ivMail);
                    if (ivMail != null) {
                        missingId = R.id.ivMessenger;
                        AppCompatImageView ivMessenger = rootView.findViewById(R.id.ivMessenger);
                        if (ivMessenger != null) {
                            missingId = R.id.ivShare;
                            AppCompatImageView ivShare = rootView.findViewById(R.id.ivShare);
                            if (ivShare != null) {
                                missingId = R.id.ivWa;
                                AppCompatImageView ivWa = rootView.findViewById(R.id.ivWa);
                                if (ivWa != null) {
                                    missingId = R.id.rating;
                                    RatingBar rating = rootView.findViewById(R.id.rating);
                                    if (rating != null) {
                                        missingId = R.id.tb_about;
                                        Toolbar toolbar = rootView.findViewById(R.id.tb_about);
                                        if (toolbar != null) {
                                            missingId = R.id.tv_app_details;
                                            TextView tvAppDetails = rootView.findViewById(R.id.tv_app_details);
                                            if (tvAppDetails != null) {
                                                missingId = R.id.tv_company_name;
                                                TextView tvCompanyName = rootView.findViewById(R.id.tv_company_name);
                                                if (tvCompanyName != null) {
                                                    missingId = R.id.tv_developed_by;
                                                    TextView tvDevelopedBy = rootView.findViewById(R.id.tv_developed_by);
                                                    if (tvDevelopedBy != null) {
                                                        missingId = R.id.tv_name_suffix;
                                                        TextView tvNameSuffix = rootView.findViewById(R.id.tv_name_suffix);
                                                        if (tvNameSuffix != null) {
                                                            missingId = R.id.tv_rate_this_app;
                                                            TextView tvRateThisApp = rootView.findViewById(R.id.tv_rate_this_app);
                                                            if (tvRateThisApp != null) {
                                                                missingId = R.id.txt_view_app_version;
                                                                TextView txtAppVersion = rootView.findViewById(R.id.txt_view_app_version);
                                                                if (txtAppVersion != null) {
                                                                    // The layout's root view must be a RelativeLayout;
                                                                    // any other type would fail this cast with a
                                                                    // ClassCastException.
                                                                    RelativeLayout root = (RelativeLayout) rootView;
                                                                    binding = new RatingToolbarBinding(root, appBar, appIcon,
                                                                            ivFb, ivMail, ivMessenger, ivShare, ivWa, rating,
                                                                            toolbar, tvAppDetails, tvCompanyName, tvDevelopedBy,
                                                                            tvNameSuffix, tvRateThisApp, txtAppVersion);
                                                                    setContentView(root);

                                                                    // Build the presenter from the activity's component
                                                                    DaggerActivityComponent component = (DaggerActivityComponent) this.activityComponent;
                                                                    // The cast assumes activityComponent is a
                                                                    // DaggerActivityComponent; its app component
                                                                    // supplies the Store the presenter is built on.
                                                                    Store store = component.appComponent.getStore();
                                                                    // A null store throws a NullPointerException
                                                                    // with this message instead of reaching the
                                                                    // presenter.
                                                                    Preconditions.checkNotNull(store,
                                                                            "Cannot return null from a non-@Nullable component method");
                                                                    AboutPresenter<AboutView> aboutPresenter = new AboutPresenter<>(store);
                                                                    presenter = aboutPresenter;

                                                                    // Attached before the toolbar, texts and listeners
                                                                    // are set up, so every later call on the presenter,
                                                                    // here or from a listener, reaches an attached
                                                                    // presenter.
                                                                    aboutPresenter.attachView(this);

                                                                    setSupportActionBar(binding.toolbar);
                                                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                                    getSupportActionBar().setDisplayShowHomeEnabled(true);

                                                                    // The label from R.string.app_version is followed
                                                                    // directly by the version name, with no separator
                                                                    // added.
                                                                    binding.txtAppVersion.setText(getString(R.string.app_version) + CommonUtils.getVersionName(this));
                                                                    // The bar starts at the rating the presenter
                                                                    // returns; the listener is set only afterwards, so
                                                                    // this starting value is not reported as a change.
                                                                    binding.ratingBar.setRating(presenter.getRating());


                                                                    binding.ratingBar.setOnRatingBarChangeListener(ratingListener);

                                                                    // The four icons share this activity as their click
                                                                    // listener, and onClick tells them apart only by
                                                                    // view id.
                                                                    binding.ivFb.setOnClickListener(this);
                                                                    binding.ivWa.setOnClickListener(this);
                                                                    binding.ivMail.setOnClickListener(this);
                                                                    binding.ivShare.setOnClickListener(this);
                                                                    // Returning here skips the throw that ends the
                                                                    // method when any view is missing.
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full package:type/name form, so the message
        // names the missing view rather than printing a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showFeedbackDialog() {
        CommonUtils.openFeedback(this);
    }

    /**
     * Returns true without inflating any menu, so no menu items are added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        return true;
    }


    @Override
    public void onDestroy() {
        // Dropping the binding before super.onDestroy releases the references to this finished
        // activity's views.
        binding = null;
        super.onDestroy();
    }


    @SuppressLint("StaticFieldLeak")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // Up in the toolbar closes this activity with finish(); the item still goes to the
            // superclass, whose result is returned.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void sendMail() {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email. The address
        // comes from a string resource, the subject is prefilled with the app name and a colon,
        // and the apps are offered through a chooser.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.email_address), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": ");
        startActivity(Intent.createChooser(emailIntent, getString(R.string.select_email_client)));
    }

    /**
     * shareFacebook and shareAny hand the whole job to CommonUtils with this activity as context.
     */
    @Override
    public void shareFacebook() {
        CommonUtils.shareOnFacebook(this);
    }

    @Override
    public void shareAny() {
        CommonUtils.shareApp(this);

    }

    @Override
    public void onClick(View view) {
        // Only the clicked view's id reaches the presenter; it is all the presenter gets to choose
        // an action for R.id.ivFb, ivWa, ivMail or ivShare.
        presenter.onShareClicked(view.getId());
    }
}
