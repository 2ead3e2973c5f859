/*
 * Data Binding base that exposes ten LinearLayout rows and a title TextView as final fields, each
 * assigned once in the constructor. It observes no fields, hence the 0 passed to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PanelLayoutBinding extends ViewDataBinding {

    public final LinearLayout eighthRow;

    public final LinearLayout fifthRow;

    public final LinearLayout firstRow;

    public final LinearLayout fourthRow;

    public final LinearLayout ninthRow;

    public final LinearLayout secondRow;

    public final LinearLayout seventhRow;

    public final LinearLayout sixthRow;

    public final TextView titleText;

    public final LinearLayout tenthRow;

    public final LinearLayout thirdRow;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Argument order differs from the names: titleText comes between ninthRow and tenthRow, so
     * callers must pass the views in exactly this sequence.
     */
    public PanelLayoutBinding(DataBindingComponent dataBindingComponent, View view, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow, LinearLayout sixthRow, LinearLayout seventhRow, LinearLayout eighthRow, LinearLayout ninthRow, TextView titleText, LinearLayout tenthRow) {
        super((Object) dataBindingComponent, view, 0);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.eighthRow = eighthRow;
        this.ninthRow = ninthRow;
        this.titleText = titleText;
        this.tenthRow = tenthRow;
    }
}
