/*
 * Binds add_phone_number_layout without any binding variables. mapBindings collects the root and
 * twelve id-marked views into an array, and the private constructor casts each slot to its field
 * type. The dirty-flag methods only track whether a rebind is pending, and executeBindings writes
 * no view values.
 */
package com.android.mcafee.identity.vzw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.vzw.R;

public class AddPhoneNumberLayoutBindingImpl extends AddPhoneNumberLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the bindings array, with slot 0 reserved for the root;
        // phoneList at 12, for example, becomes bindings[12].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.loadimage, 2);
        sViewsWithIds.put(R.id.listContainer, 3);
        sViewsWithIds.put(R.id.addPhoneumberContainer, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvDescription, 6);
        sViewsWithIds.put(R.id.cardview, 7);
        sViewsWithIds.put(R.id.addPhoneAssertContainerLayout, 8);
        sViewsWithIds.put(R.id.identityAssertAddText, 9);
        sViewsWithIds.put(R.id.identityPhoneAssertAddLimitDesc, 10);
        sViewsWithIds.put(R.id.imgPhoneAssertIcon, 11);
        sViewsWithIds.put(R.id.phoneList, 12);
    }

    public AddPhoneNumberLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 13 slots: the root in slot 0 plus the twelve entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AddPhoneNumberLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; mainLayout, for
        // example, is slot 0 but the ninth view argument.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.LinearLayout) bindings[8]
            , (com.android.mcafee.widget.LinearLayout) bindings[4]
            , (com.android.mcafee.widget.CardView) bindings[7]
            , (com.android.mcafee.widget.TextView) bindings[9]
            , (com.android.mcafee.widget.TextView) bindings[10]
            , (com.android.mcafee.widget.ImageView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.view.View) bindings[2]
            , (com.android.mcafee.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[6]
            , (com.android.mcafee.widget.TextView) bindings[5]
            );
        // Clears the layout tag on the root once mapping has used it.
        this.mainLayout.setTag(null);
        // Stores this binding on the root view so that a later lookup for that view finds it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set before this call; in either case a nonzero
                // value means a rebind is pending.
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
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Uses the same lock as invalidateAll and hasPendingBindings, so both see this reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
