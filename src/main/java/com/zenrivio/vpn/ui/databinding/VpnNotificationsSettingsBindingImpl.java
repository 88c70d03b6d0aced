/*
 * Concrete binding for the notifications settings screen that resolves the screen's views into a
 * 16-slot array and hands them to the superclass fields, binding no expressions to them. Slots 2
 * to 15 are found by view id through sViewsWithIds, while the root at slot 0 and the frame at slot
 * 1 are captured directly. The dirty-flag cycle still runs, but executeBindings only clears the
 * flag, so a rebind changes no view.
 */
package com.zenrivio.vpn.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.vpn.ui.R;

public class VpnNotificationsSettingsBindingImpl extends VpnNotificationsSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot its view lands in, and the superclass arguments below must read
        // the same slots; e.g. check_connections at 13 becomes checkConnections.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.alertContainer, 3);
        sViewsWithIds.put(R.id.vpn_Notifications_setting_list, 4);
        sViewsWithIds.put(R.id.vpn_notifications_layout, 5);
        sViewsWithIds.put(R.id.check_security_alerts, 6);
        sViewsWithIds.put(R.id.security_alerts, 7);
        sViewsWithIds.put(R.id.recommended, 8);
        sViewsWithIds.put(R.id.security_alerts_desc, 9);
        sViewsWithIds.put(R.id.check_recommendations, 10);
        sViewsWithIds.put(R.id.recommendations, 11);
        sViewsWithIds.put(R.id.recommendations_desc, 12);
        sViewsWithIds.put(R.id.check_connections, 13);
        sViewsWithIds.put(R.id.vpn_connections, 14);
        sViewsWithIds.put(R.id.vpn_connections_desc, 15);
    }
    // views
    @NonNull
    private final com.android.mcafee.widget.LinearLayout mboundView0;
    @NonNull
    private final com.android.mcafee.widget.FrameLayout mboundView1;

    public VpnNotificationsSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 16 covers the highest slot used, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VpnNotificationsSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked, so onFieldChange never has work.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[6]
            , (com.android.mcafee.widget.TextView) bindings[11]
            , (com.android.mcafee.widget.TextView) bindings[12]
            , (com.android.mcafee.widget.TextView) bindings[8]
            , (com.android.mcafee.widget.TextView) bindings[7]
            , (com.android.mcafee.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            , (com.android.mcafee.widget.TextView) bindings[14]
            , (com.android.mcafee.widget.TextView) bindings[15]
            , (com.android.mcafee.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Slot 0 is the root layout and slot 1 a frame layout; neither is exposed publicly, and
        // their binding tags are cleared once captured.
        this.mboundView0 = (com.android.mcafee.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.android.mcafee.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, replacing all-ones with the single bit 0x1 and
        // queuing a first pass that only resets it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction until the first executeBindings clears the
            // flag.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data here, so clearing the flag under the lock is the whole bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
