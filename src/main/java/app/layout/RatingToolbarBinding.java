package app.layout;

import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of a toolbar layout with a rating bar and social icons.
 */
public final class RatingToolbarBinding {
  public final RelativeLayout root;

  public final AppCompatImageView ivFb;

  public final AppCompatImageView ivMail;

  public final AppCompatImageView ivShare;

  public final AppCompatImageView ivWa;

  public final RatingBar ratingBar;

  public final Toolbar toolbar;

  public final TextView txtAppVersion;

  /**
   * The social icons share one type and are positional. ivMessenger comes between ivMail
   * and ivShare, so a swapped argument compiles and binds the wrong icon.
   */
  public RatingToolbarBinding(
      RelativeLayout rootView,
      AppBarLayout appbar,
      AppCompatImageView appIcon,
      AppCompatImageView ivFb,
      AppCompatImageView ivMail,
      AppCompatImageView ivMessenger,
      AppCompatImageView ivShare,
      AppCompatImageView ivWa,
      RatingBar ratingBar,
      Toolbar toolbar,
      TextView tvAppDetails,
      TextView tvCompanyName,
      TextView tvDevelopedBy,
      TextView tvNameSuffix,
      TextView tvRateThisApp,
      TextView txtAppVersion) {
    this.root = rootView;
    this.ivFb = ivFb;
    this.ivMail = ivMail;
    this.ivShare = ivShare;
    this.ivWa = ivWa;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
    this.txtAppVersion = txtAppVersion;
  }
}
