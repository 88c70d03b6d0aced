/*
 * Binds dws_asset_list_item with no binding variables. mapBindings fills four slots, the root card
 * in slot 0 and three id-marked views, and the constructor casts them into the base fields. The
 * dirty flag only records whether a rebind is pending.
 */
package com.android.mcafee.identity.vzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.vzw.R;

public class DwsAssetListItemBindingImpl extends DwsAssetListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These are slot numbers, not view ids: delete lands in bindings[1] and asset in
        // bindings[2].
        sViewsWithIds.put(R.id.delete, 1);
        sViewsWithIds.put(R.id.asset, 2);
        sViewsWithIds.put(R.id.nick_name, 3);
    }

    public DwsAssetListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DwsAssetListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.CardView) bindings[0]
            , (com.android.mcafee.widget.ImageView) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[3]
            );
        // The root's layout tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root.
        this.cardview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag, including the all-ones start value, makes hasPendingBindings
                // report true.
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
            // Nothing is written to the views; this pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
