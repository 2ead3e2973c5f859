/*
 * Abstract data-binding class that keeps final references to the views of a dialog layout with two
 * buttons, a frame and a root constraint layout, all supplied through the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

   public static final int mDirtyFlags = 0;

   public final FrameLayout layout;

   public final AppCompatButton firstButton;

   public final AppCompatButton secondButton;

   public final ConstraintLayout rootLayout;


   /**
    * The parameter named layout is the ConstraintLayout and goes to rootLayout, while frameLayout
    * goes to the field named layout, so keep this mapping when changing the argument order.
    */
   public DialogButtonsBinding(DataBindingComponent component, View view, FrameLayout frameLayout, AppCompatButton firstButton, AppCompatButton secondButton, ConstraintLayout layout) {
     // Passes 0 to ViewDataBinding as the number of observed local fields.
     super((Object) component, view, 0);


    this.layout = frameLayout;


    this.firstButton = firstButton;


    this.secondButton = secondButton;


    this.rootLayout = layout;


   }



        }
