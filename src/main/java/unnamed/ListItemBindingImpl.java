/*
 * Data binding class for a layout whose root is a ConstraintLayout with 14 child views that have
 * ids. The static map gives each id its slot in the bindings array, and mapBindings fills that
 * array. The constructor hands eight of those views to the superclass. No variables or observable
 * fields are bound, so the dirty flags are the only state that changes.
 */
package unnamed;

import android.view.View;

import q.p.x.v.u.w.ng.R;

public final class ListItemBindingImpl extends ListItemBinding  {

    /**
     * Maps each view id to an index in the 15-slot bindings array. Index 0 is the root and has no
     * entry here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.kTopGl, 1);
        sViewsWithIds.put(R.id.kTop2Gl, 2);
        sViewsWithIds.put(R.id.mTopLl, 3);
        sViewsWithIds.put(R.id.mBackIv, 4);
        sViewsWithIds.put(R.id.mInputEt, 5);
        sViewsWithIds.put(R.id.mClearIv, 6);
        sViewsWithIds.put(R.id.mSearchIv, 7);
        sViewsWithIds.put(R.id.mSRv, 8);
        sViewsWithIds.put(R.id.mHeaderRl, 9);
        sViewsWithIds.put(R.id.mRv, 10);
        sViewsWithIds.put(R.id.mFooterRl, 11);
        sViewsWithIds.put(R.id.mEmptyIv, 12);
        sViewsWithIds.put(R.id.mEmptyTv, 13);
        sViewsWithIds.put(R.id.mLoadingIv, 14);
    }

    public ListItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The 15 slots are the root plus the 14 mapped ids, which covers the highest index, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in a fixed order. If a view in the layout has a
        // different type, its cast throws ClassCastException.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (app.widget.TouchInterceptRefreshLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            );
        androidx.constraintlayout.widget.Guideline kTop2Gl = (androidx.constraintlayout.widget.Guideline) bindings[2];
        androidx.constraintlayout.widget.Guideline kTopGl = (androidx.constraintlayout.widget.Guideline) bindings[1];
        com.scwang.smart.refresh.footer.ClassicsFooter mFooterRl = (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[11];
        com.scwang.smart.refresh.header.ClassicsHeader mHeaderRl = (com.scwang.smart.refresh.header.ClassicsHeader) bindings[9];
        android.widget.ImageView mLoadingIv = (android.widget.ImageView) bindings[14];
        android.widget.LinearLayout mTopLl = (android.widget.LinearLayout) bindings[3];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock is shared with hasPendingBindings and executeBindings, so flag writes are seen
        // across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any id and value are accepted and reported as set, but nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
