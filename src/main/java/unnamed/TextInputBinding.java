/*
 * Abstract data-binding class that keeps final references to a text input's label, counter, edit
 * field and helper text views, supplied through the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {

   public static final int mDirtyFlags = 0;

   public final TextView labelView;

   public final TextView counterView;

   public final EditText inputField;

   public final TextView helperView;


   /**
    * The parameter textView becomes labelView and textView2 becomes helperView. Passing 0 to
    * ViewDataBinding sets the number of observed local fields.
    */
   public TextInputBinding(DataBindingComponent component, View view, TextView textView, TextView counterView, EditText inputField, TextView textView2) {
     super((Object) component, view, 0);


    this.labelView = textView;


    this.counterView = counterView;


    this.inputField = inputField;


    this.helperView = textView2;


   }



        }
