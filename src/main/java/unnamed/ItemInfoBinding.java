/*
 * Abstract binding for an item info layout that keeps final references to twelve views, among them
 * three guidelines, a progress view stored as adView and a shapeable thumbnail image. It registers
 * no observable fields, as the 0 passed to ViewDataBinding shows, so the view fields are all it
 * gives to subclasses and callers.
 */
package unnamed;

import app.widget.CircleProgressView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract  class ItemInfoBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final ImageView statusIcon;

  public final Guideline leftGuide;

  public final TextView titleText;

  public final TextView pathText;

  public final TextView statusText;

  public final Guideline rightGuide;

  public final CircleProgressView adView;

  public final ConstraintLayout contentLayout;

  public final ShapeableImageView thumbnail;

  public final Guideline bottomGuide;

  public final LinearLayout infoLayout;

  /**
   * Arguments are copied straight into the fields in order. Four parameter names differ from their
   * fields: ad goes to adView, mCl to contentLayout, mThumbnail to thumbnail and itemInfoLl to
   * infoLayout.
   */
  public ItemInfoBinding(DataBindingComponent _bindingComponent, View _root, ImageView backIcon, ImageView statusIcon, Guideline leftGuide, TextView titleText, TextView pathText, TextView statusText, Guideline rightGuide, CircleProgressView ad, ConstraintLayout mCl, ShapeableImageView mThumbnail, Guideline bottomGuide, LinearLayout itemInfoLl) {
    super((Object)_bindingComponent, _root, 0);
    this.backIcon = backIcon;
    this.statusIcon = statusIcon;
    this.leftGuide = leftGuide;
    this.titleText = titleText;
    this.pathText = pathText;
    this.statusText = statusText;
    this.rightGuide = rightGuide;
    this.adView = ad;
    this.contentLayout = mCl;
    this.thumbnail = mThumbnail;
    this.bottomGuide = bottomGuide;
    this.infoLayout = itemInfoLl;
  }
}
