package app.layout;

import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Views of a toolbar layout with a rating bar and star images.
 */
public final class RatingToolbarBinding {
  public final RelativeLayout root;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  public final AppCompatImageView thirdImage;

  public final AppCompatImageView fourthImage;

  public final RatingBar ratingBar;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * The star images share one type and are positional. fifthStarImage comes between secondImage
   * and thirdImage, so a swapped argument compiles and binds the wrong star.
   */
  public RatingToolbarBinding(
      RelativeLayout rootView,
      AppBarLayout appbar,
      AppCompatImageView bgImage,
      AppCompatImageView firstImage,
      AppCompatImageView secondImage,
      AppCompatImageView fifthStarImage,
      AppCompatImageView thirdImage,
      AppCompatImageView fourthImage,
      RatingBar ratingBar,
      Toolbar toolbar,
      TextView heading,
      TextView ratingTextView,
      TextView subHeading,
      TextView sub2Heading,
      TextView sub3Heading,
      TextView titleText) {
    this.root = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.ratingBar = ratingBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
