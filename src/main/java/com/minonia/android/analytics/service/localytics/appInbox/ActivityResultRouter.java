/*
 * Sends an activity result to one of four owners' static handlers, picked by the classId set at
 * construction, after casting target to that owner's type and the result to ActivityResult or, for
 * classId 2, to Map.
 */
package com.minonia.android.analytics.service.localytics.appInbox;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.minonia.mobilecomponents.smartscan.sdk.SmartScanSdkManager;
import com.minonia.verizon.lockedfolder.view.LockedFolderFragment;
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity;

import java.util.Map;

public final class ActivityResultRouter implements ActivityResultCallback {
    /**
     * 0, 1 and 2 each pick their own handler; any other value, negatives included, reaches
     * AtomicMainActivity, and target must match the chosen type or the cast throws
     * ClassCastException.
     */
    public final int classId;
    public final Object target;

    public ActivityResultRouter(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        int classId = this.classId;
        Object target = this.target;
        // classId selects which owner receives the result
        switch (classId) {
            case 0:
                CustomLocalyticsInboxFragment.onInboxResult((CustomLocalyticsInboxFragment) target, (ActivityResult) result);
                return;
            case 1:
                SmartScanSdkManager.onActivityResultReceived((SmartScanSdkManager) target, (ActivityResult) result);
                return;
            case 2:
                // Only this branch expects a Map result, so classId 2 must pair with a contract
                // that returns a Map.
                LockedFolderFragment.onPermissionsResult((LockedFolderFragment) target, (Map) result);
                return;
            default:
                AtomicMainActivity.handleStorageActivityResult((AtomicMainActivity) target, (ActivityResult) result);
                return;
        }
    }
}
