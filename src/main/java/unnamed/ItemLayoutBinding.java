/*
 * Abstract data-binding holder for an item layout. It stores references to its text views, images,
 * linear layouts, a root constraint layout and two nested bindings. The constructor only assigns
 * these views, and subclasses provide the binding behavior.
 */
package unnamed;

import app.widget.ExtraLayoutBinding;
import app.widget.InnerLayoutBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLayoutBinding extends ViewDataBinding {
    public final TextView actionText;
    public final ImageView bagedImage;
    public final LinearLayout bottomLayout;
    public final ImageView closeImage;
    public final LinearLayout contentLayout;
    public final TextView countText;
    public final TextView detailText;
    public final ExtraLayoutBinding extraBinding;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final ImageView iconImage;
    public final ImageView imageView;
    public final InnerLayoutBinding innerBinding;
    public final ImageView leftImage;
    public final TextView mainText;
    public final ConstraintLayout rootLayout;
    public final ImageView rightImage;
    public final LinearLayout middleLayout;
    public final LinearLayout topLayout;

    /**
     * Arguments are matched to fields by position, not by name, so callers must pass them in
     * exactly this order. For example, textView2 (a LinearLayout) becomes middleLayout, and view2
     * becomes headerLayout. Likewise, imageView4 (a TextView) becomes mainText, and textView6 (an
     * ImageView) becomes bagedImage. Also, linearLayout2 is the ExtraLayoutBinding stored in
     * extraBinding, and textView9 (an ImageView) becomes leftImage.
     */
    public ItemLayoutBinding(DataBindingComponent bindingComponent, View view, TextView textView, ImageView imageView2, LinearLayout textView2, ImageView imageView3, LinearLayout view2, LinearLayout textView3, LinearLayout textView4, LinearLayout textView5, TextView imageView4, ImageView textView6, LinearLayout textView7, InnerLayoutBinding innerLayoutBinding, ExtraLayoutBinding linearLayout2, TextView textView8, ImageView textView9, ImageView imageView5, ImageView imageView6, TextView textView10, ConstraintLayout constraintLayout) {
        // A local field count of zero means no observable fields are tracked.
        super((Object) bindingComponent, view, 0);
        this.actionText = textView;
        this.iconImage = imageView2;
        this.middleLayout = textView2;
        this.imageView = imageView3;
        this.headerLayout = view2;
        this.contentLayout = textView3;
        this.footerLayout = textView4;
        this.topLayout = textView5;
        this.mainText = imageView4;
        this.bagedImage = textView6;
        this.bottomLayout = textView7;
        this.innerBinding = innerLayoutBinding;
        this.extraBinding = linearLayout2;
        this.countText = textView8;
        this.leftImage = textView9;
        this.rightImage = imageView5;
        this.closeImage = imageView6;
        this.detailText = textView10;
        this.rootLayout = constraintLayout;
    }
}
