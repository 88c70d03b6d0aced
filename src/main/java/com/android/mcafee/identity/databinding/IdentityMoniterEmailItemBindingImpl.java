/*
 * Binds a card row layout to an Asset model, though no view in the layout reads that model. The
 * public constructor has mapBindings collect five views into an array: the root card in slot 0 and
 * four views with ids in slots 1–4. The private constructor passes those views to the parent
 * class. There are no bound expressions, so executeBindings only clears the dirty flags.
 * setItemModel stores the Asset without asking for a rebind. The constructor ends with
 * invalidateAll, so hasPendingBindings reports true until the first executeBindings runs.
 */
package com.android.mcafee.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.mcafee.identity.BR;
import com.android.mcafee.identity.R;

public class IdentityMoniterEmailItemBindingImpl extends IdentityMoniterEmailItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id names the slot in the bindings array that mapBindings fills, and the private
        // constructor casts from those same slots, so a changed number here must also change
        // there.
        sViewsWithIds.put(R.id.itemTitle, 1);
        sViewsWithIds.put(R.id.itemSubTitle, 2);
        sViewsWithIds.put(R.id.itemMonitoringOff, 3);
        sViewsWithIds.put(R.id.imgRemoveEmailIcon, 4);
    }

    public IdentityMoniterEmailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers slot 0 for the root card plus slots 1–4 listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IdentityMoniterEmailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the order of the parent constructor's parameters, not by slot, so
        // the remove-email image from slot 4 comes second.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.CardView) bindings[0]
            , (com.android.mcafee.widget.ImageView) bindings[4]
            , (com.android.mcafee.widget.TextView) bindings[3]
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[1]
            );
        // Clears the tag on the root card once mapBindings has located it.
        this.cardview.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used here, and any nonzero value keeps hasPendingBindings
                // true until executeBindings resets it.
                mDirtyFlags = 0x2L;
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
        if (BR.itemModel == variableId) {
            // A non-null variable that is not an Asset fails this cast with ClassCastException;
            // null passes through.
            setItemModel((com.zenrivio.dws.einstein.data.Asset) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.zenrivio.dws.einstein.data.Asset ItemModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested, because nothing
        // in executeBindings reads it.
        this.mItemModel = ItemModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observable fields are registered
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the only work is marking the bindings as up to
            // date.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
