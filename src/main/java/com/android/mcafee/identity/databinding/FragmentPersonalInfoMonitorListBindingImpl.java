/*
 * Concrete binding for the personal-info monitor list layout: mapBindings collects the inflated
 * views into a 17-slot array, and the private constructor hands those slots to the parent's
 * fields. The layout declares no variables and no observable fields, so the dirty-flag cycle has a
 * single bit. invalidateAll sets that bit and calls requestRebind to schedule a pass,
 * hasPendingBindings reports it, and executeBindings clears it without writing to any view.
 */
package com.android.mcafee.identity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.mcafee.identity.R;

public class FragmentPersonalInfoMonitorListBindingImpl extends FragmentPersonalInfoMonitorListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout maps no include tags, so there is nothing to pass here.
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slots 3 to 16 come from
        // this table, while slots 0 to 2 hold views without ids, found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingDataAnim, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.img_fingerprint, 7);
        sViewsWithIds.put(R.id.tvInfoAvailTitle, 8);
        sViewsWithIds.put(R.id.tvInfoAvailSubtitle, 9);
        sViewsWithIds.put(R.id.tvUpdateDataTime, 10);
        sViewsWithIds.put(R.id.breachesLayout, 11);
        sViewsWithIds.put(R.id.tvScannedEmail, 12);
        sViewsWithIds.put(R.id.mainContainer, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.swipeToRefresh, 15);
        sViewsWithIds.put(R.id.viewPager, 16);
    }
    // views
    @NonNull
    private final com.android.mcafee.widget.RelativeLayout mboundView0;

    public FragmentPersonalInfoMonitorListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the highest slot, 16, plus one; a new mapped view needs a slot below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalInfoMonitorListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: for example, srl receives
        // slot 0, the root CoordinatorLayout, and topContainer receives slot 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.android.mcafee.widget.LinearLayout) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (com.android.mcafee.widget.ImageView) bindings[7]
            , (android.view.View) bindings[3]
            , (com.android.mcafee.widget.LinearLayout) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.view.View) bindings[4]
            , (com.android.mcafee.widget.LinearLayout) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[9]
            , (com.android.mcafee.widget.TextView) bindings[8]
            , (com.android.mcafee.widget.TextView) bindings[12]
            , (com.android.mcafee.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[16]
            );
        this.mboundView0 = (com.android.mcafee.widget.RelativeLayout) bindings[1];
        // The three views found by tag have those tags cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.srl.setTag(null);
        this.topContainer.setTag(null);
        // Records this binding on the root view so a later lookup on the same view finds it.
        setRootTag(root);
        // Called last, after every field is assigned; the field initializer has already set
        // mDirtyFlags to all ones, and this narrows it to 0x1.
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
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is checked; each call stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no expression writes to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
