/*
 * Concrete binding behind AddPhoneNumberLayoutBinding: it finds the layout's eleven ID-tagged
 * views and its root, hands them to the superclass fields, and runs the data-binding rebind cycle
 * with a single dirty bit. The constructor calls invalidateAll, which sets the bit and asks for a
 * rebind; executeBindings then clears it, and hasPendingBindings reports whether that has happened
 * yet.
 */
package com.android.mcafee.identity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.mcafee.identity.R;

/**
 * This binding has no variables. A rebind only clears the dirty flag.
 */
public class AddPhoneNumberLayoutBindingImpl extends AddPhoneNumberLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each view ID to its slot in the bindings array; slots 1 to 11 follow this order,
        // and slot 0 is left for the root.
        sViewsWithIds.put(R.id.addPhoneAssertContainerLayout, 1);
        sViewsWithIds.put(R.id.addPhoneumberContainer, 2);
        sViewsWithIds.put(R.id.identityAssertAddText, 3);
        sViewsWithIds.put(R.id.identityPhoneAssertAddLimitDesc, 4);
        sViewsWithIds.put(R.id.imgPhoneAssertIcon, 5);
        sViewsWithIds.put(R.id.listContainer, 6);
        sViewsWithIds.put(R.id.loadimage, 7);
        sViewsWithIds.put(R.id.phoneList, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tvDescription, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
    }

    public AddPhoneNumberLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots hold the root plus the 11 views registered above; mapBindings walks the view
        // tree and fills each slot by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AddPhoneNumberLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.LinearLayout) bindings[1]
            , (com.android.mcafee.widget.LinearLayout) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[3]
            , (com.android.mcafee.widget.TextView) bindings[4]
            , (com.android.mcafee.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[7]
            , (com.android.mcafee.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.view.View) bindings[9]
            , (com.android.mcafee.widget.TextView) bindings[10]
            , (com.android.mcafee.widget.TextView) bindings[11]
            );
        // Clears the tag the root carried for mapping, now that the views have been found.
        this.mainLayout.setTag(null);

        setRootTag(root);
        // Replaces the all-ones initial flag with the one bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, as nothing else can be dirty.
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
        // No observable fields are tracked, so no change ever marks the binding dirty.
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
