/*
 * Concrete binding for subscription_list_item that finds the layout's views once at construction
 * and tracks pending work in one dirty-flag word. mapBindings walks the root view and fills a
 * six-slot array: slot 0 is the root and slots 1 to 5 are the views listed in sViewsWithIds. The
 * private constructor passes those slots to the base class fields, resets the root's tag and calls
 * invalidateAll to request a rebind. setVariable routes the itemModel variable id to setItemModel
 * and reports any other id as not handled.
 */
package com.zenrivio.identityinsurancerestoration.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.identityinsurancerestoration.BR;
import com.zenrivio.identityinsurancerestoration.R;
import com.zenrivio.identityinsurancerestoration.data.SubscriptionDetailsItem;

public class SubscriptionListItemBindingImpl extends SubscriptionListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indexes in the bindings array; slot 0 holds the root, so numbering here
        // starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionListItemContainer, 1);
        sViewsWithIds.put(R.id.itemTitle, 2);
        sViewsWithIds.put(R.id.subscriptionDetailsListDropdownArrow, 3);
        sViewsWithIds.put(R.id.itemDesc, 4);
        sViewsWithIds.put(R.id.learnMore, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SubscriptionListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SubscriptionListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds; for example, bindings[4] is itemDesc and bindings[1]
        // is the container. The 0 tells the base class that no fields are observed.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.TextView) bindings[4]
            , (com.android.mcafee.widget.TextView) bindings[2]
            , (com.android.mcafee.widget.LinearLayout) bindings[5]
            , (com.android.mcafee.widget.ImageView) bindings[3]
            , (com.android.mcafee.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (com.android.mcafee.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared first, then setRootTag records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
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
            setItemModel((SubscriptionDetailsItem) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than BR.itemModel, so callers can tell that the
            // variable was not applied.
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable SubscriptionDetailsItem ItemModel) {
        this.mItemModel = ItemModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
