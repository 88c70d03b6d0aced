/*
 * Holds the views of the no_breach_found screen without binding any data to them. The public
 * constructor has mapBindings collect six views: the root RelativeLayout in slot 0 and five views
 * with ids in slots 1–5. The private constructor hands these to the parent class in its parameter
 * order. setVariable stores nothing, and executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package com.android.mcafee.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.mcafee.identity.R;

public class NoBreachFoundBindingImpl extends NoBreachFoundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers must match the indexes cast in the private constructor: toolbar 1,
        // image 2, title 3, button 4, go-back 5.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.asset_img, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.add_another_asset, 4);
        sViewsWithIds.put(R.id.go_back, 5);
    }

    public NoBreachFoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root in slot 0 plus the five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NoBreachFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, so the button from slot 4 comes first
        // and the root from slot 0 comes third.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.MaterialButton) bindings[4]
            , (com.android.mcafee.widget.ImageView) bindings[2]
            , (com.android.mcafee.widget.RelativeLayout) bindings[0]
            , (com.android.mcafee.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[3]
            );
        // Clears the tag on the root RelativeLayout after it has been mapped.
        this.frameLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the single flag bit is 0x1, since this layout has no variables that would
                // need a bit of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is evaluated, so a rebind only marks the screen as up to date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
