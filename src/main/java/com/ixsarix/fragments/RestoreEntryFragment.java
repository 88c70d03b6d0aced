/*
 * Sets up the Restore entry point: its feature URI, icons, title and the menu fragment it opens.
 * It also lists the runtime permissions the feature needs. Contacts access is always requested,
 * and SMS access is added only on devices with telephony before API 19.
 */
package com.ixsarix.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.HashSet;

public class RestoreEntryFragment extends FeatureFragment {

    @Override
    public String getTitle() {
        return "Restore";
    }

    @Override
    protected void onInitialize(final Context context) {
        super.onInitialize(context);
        this.featureUri = context.getString(R.string.feature_restore);
        this.iconResId = R.drawable.ws_restore;
        this.disabledIcon = R.drawable.ws_restore_disabled;
        this.titleText = context.getText(R.string.ws_restore_fragment_title);
        this.actionFragmentName = "com.ixsarix.fragments.RestoreMenuFragment";
        this.reservedFlag = true;
        return;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        updateBackground(R.drawable.bg_entry, 0);
        return;
    }

    @Override
    public String[] getPermissions() {
        final Activity activity = getActivity();
        // With no activity there is nothing to check, so null is returned instead of an array.
        if (activity == null)
            return null;
        final HashSet<String> permissionSet = new HashSet<String>();
        permissionSet.add(Manifest.permission.READ_CONTACTS);
        // READ_SMS is added only when the device has telephony hardware and runs below API 19.
        if (CommonPhoneUtils.hasTelephonyHardware(activity) && (Build.VERSION.SDK_INT < 19)) {
            permissionSet.add(Manifest.permission.READ_SMS);
        }
        // The HashSet drops duplicates, and the order of the returned permissions is not fixed.
        return permissionSet.toArray(new String[0]);
    }
}
