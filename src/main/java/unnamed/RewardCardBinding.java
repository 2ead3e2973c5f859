/*
 * Holds the views of a data-binding layout: one action button, six LinearLayout and ImageView
 * pairs named first to sixth, and two TextViews. The constructor passes the component and root
 * view to ViewDataBinding with 0 observed local fields, then keeps each view in a final field for
 * direct access.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RewardCardBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final ImageView firstIcon;
    public final LinearLayout firstLayout;
    public final TextView firstText;
    public final ImageView fifthIcon;
    public final LinearLayout fifthLayout;
    public final TextView secondText;
    public final ImageView fourthIcon;
    public final LinearLayout fourthLayout;
    public final ImageView secondIcon;
    public final LinearLayout secondLayout;
    public final ImageView sixthIcon;
    public final LinearLayout sixthLayout;
    public final ImageView thirdIcon;
    public final LinearLayout thirdLayout;
    /**
     * A static constant that stays 0; this class never changes or reads it.
     */
    public static final int mDirtyFlags = 0;

    /**
     * Parameter order differs from field order: icon and layout for rows one to four, then
     * firstText, the fifth pair, secondText and the sixth pair, so callers must pass views in
     * exactly this sequence or views land in the wrong fields.
     */
    public RewardCardBinding(DataBindingComponent component, View root,
                             AppCompatButton actionButton, ImageView firstIcon, LinearLayout firstLayout,
                             ImageView secondIcon, LinearLayout secondLayout, ImageView thirdIcon,
                             LinearLayout thirdLayout, ImageView fourthIcon, LinearLayout fourthLayout,
                             TextView firstText, ImageView fifthIcon, LinearLayout fifthLayout,
                             TextView secondText, ImageView sixthIcon, LinearLayout sixthLayout) {
        super((Object) component, root, 0);

        this.actionButton = actionButton;
        this.firstIcon = firstIcon;
        this.firstLayout = firstLayout;
        this.secondIcon = secondIcon;
        this.secondLayout = secondLayout;
        this.thirdIcon = thirdIcon;
        this.thirdLayout = thirdLayout;
        this.fourthIcon = fourthIcon;
        this.fourthLayout = fourthLayout;
        this.firstText = firstText;
        this.fifthIcon = fifthIcon;
        this.fifthLayout = fifthLayout;
        this.secondText = secondText;
        this.sixthIcon = sixthIcon;
        this.sixthLayout = sixthLayout;
    }
}
