/*
 * Concrete binding for the notification toggle row: mapBindings fills 7 slots and the constructor
 * passes them to the parent in the order of its parameters. The layout has no variables, so one
 * dirty bit drives the cycle. invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.android.mcafee.identity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.R;

public class IdNotificationsToggleItemBindingImpl extends IdNotificationsToggleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 come from view ids; slot 0, the root, has no entry here and is found by its
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.itemTitle, 2);
        sViewsWithIds.put(R.id.itemSubTitle, 3);
        sViewsWithIds.put(R.id.toggleView, 4);
        sViewsWithIds.put(R.id.toggleSwitch, 5);
        sViewsWithIds.put(R.id.toggleSwitchDisableImage, 6);
    }

    public IdNotificationsToggleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IdNotificationsToggleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: for example, itemSubTitle (slot 3) is passed
        // before itemTitle (slot 2) to match the parent's parameters.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.LinearLayout) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[3]
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.RelativeLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.android.mcafee.widget.ImageView) bindings[6]
            , (com.android.mcafee.widget.RelativeLayout) bindings[4]
            );
        // Clears the tag that mapBindings used to find the untagged root.
        this.settingItemContainer.setTag(null);
        setRootTag(root);
        // Runs after all fields are set and replaces the all-ones initial value with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the starting value, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted without storing anything, so the call always returns true.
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
            // Clearing the flags is all the pass does, since no view is bound to an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
