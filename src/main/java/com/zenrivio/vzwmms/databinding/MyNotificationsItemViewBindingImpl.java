/*
 * Concrete binding for the notifications item layout. A static table maps four child view ids to
 * slots 1 to 4 of a five-slot array, and mapBindings fills that array from the root, with slot 0
 * holding the root container. The private constructor casts each slot into the matching parent
 * field. The layout declares no variables, so mDirtyFlags only records whether the first rebind
 * has run: the constructor calls invalidateAll, which sets the flag and requests a rebind, and
 * executeBindings clears it.
 */
package com.zenrivio.vzwmms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.ImageView;
import com.android.mcafee.widget.LinearLayout;
import com.android.mcafee.widget.TextView;
import com.zenrivio.vzwmms.R;

public class MyNotificationsItemViewBindingImpl extends MyNotificationsItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the bindings[] indices read in the private constructor, or
        // the wrong view lands in a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_item_icon, 1);
        sViewsWithIds.put(R.id.itemTitle, 2);
        sViewsWithIds.put(R.id.itemSubTitle, 3);
        sViewsWithIds.put(R.id.img_card_right_arrow, 4);
    }

    /**
     * Starting at -1L sets every bit, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public MyNotificationsItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 5 is the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyNotificationsItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            );
        // Clears the container's tag once the binding has been mapped, and setRootTag then ties
        // this binding to the root.
        this.settingItemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this object's lock, so the flag check and the
        // clear in executeBindings stay consistent across threads.
        synchronized(this) {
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
        // Accepts any variable id and value, stores nothing, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag, because this layout has no expressions to apply to
            // views.
            mDirtyFlags = 0;
        }
    }
}
