/*
 * Concrete binding for the FAQ list item. The constructor maps the layout's views into an array by
 * index, passes five of them to the parent, tags the root and schedules a first rebind.
 * mDirtyFlags is a bit mask guarded by the instance lock: invalidateAll sets it,
 * hasPendingBindings reports whether it is non-zero, and executeBindings clears it.
 * executeBindings writes nothing to any view.
 */
package com.zenrivio.creditmonitoring.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.widget.LinearLayout;
import com.zenrivio.creditmonitoring.ui.BR;
import com.zenrivio.creditmonitoring.ui.R;

public class CreditMonitoringFaqListItemBindingImpl extends CreditMonitoringFaqListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.faqItemContainer, 1);
        sViewsWithIds.put(R.id.faqListTitle, 2);
        sViewsWithIds.put(R.id.faqArrow, 3);
        sViewsWithIds.put(R.id.faqListDesc, 4);
        sViewsWithIds.put(R.id.bulletDesc, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks the root and fills a six-slot array. sIncludes is null, so no included
     * layouts are expected.
     */
    public CreditMonitoringFaqListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CreditMonitoringFaqListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false. The casts follow the parent's parameter order:
        // slot 5 is bulletDesc, 3 is faqArrow, 1 is faqItemContainer, 4 is faqListDesc and 2 is
        // faqListTitle.
        super(bindingComponent, root, 0
            , (com.android.mcafee.widget.LinearLayout) bindings[5]
            , (com.android.mcafee.widget.ImageView) bindings[3]
            , (com.android.mcafee.widget.LinearLayout) bindings[1]
            , (com.android.mcafee.widget.TextView) bindings[4]
            , (com.android.mcafee.widget.TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the bit the flag mapping labels null, which is not tied to any variable.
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
        // Only BR.itemModel is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.itemModel == variableId) {
            setItemModel((com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel.CreditMonitoringFAQITem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringFaqViewModel.CreditMonitoringFAQITem ItemModel) {
        this.mItemModel = ItemModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll uses, so an invalidation happens wholly
            // before or wholly after the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): null
    flag mapping end*/
}
