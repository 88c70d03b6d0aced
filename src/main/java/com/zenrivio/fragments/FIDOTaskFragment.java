/*
 * Looks up and stores an MDN in the background. execute runs on a BackgroundExecutor thread and
 * checks for an attached activity and the READ_PHONE_STATE permission. When a specific service
 * package is installed, it asks a helper for the MDN and stores a non-empty result in
 * StorageSettings. notifyFinished runs in every branch, so the task completes even when nothing is
 * stored.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.utils.MdnWithSource;
import com.zenrivio.utils.StyleUtils;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

public class FIDOTaskFragment extends TaskFragment {

    private static final String TAG = FIDOTaskFragment.class.getSimpleName();


    private boolean hasPhoneStatePermission() {
        String permissions[] = new String[1];
        permissions[0] = "android.permission.READ_PHONE_STATE";
        return PermissionUtils.hasPermissions(getActivity(), permissions);
    }

    private void retrieveAndStoreMdn(Activity activity) {
        // Without the service package installed, nothing is requested and the stored MDN stays
        // unchanged.
        if (CommonPhoneUtils.isPackageInstalled(activity.getApplicationContext(),
                "com.pelvatix.mips.services")) {
            StyleUtils.FidoMdnRequestHelper mFidoMdnRequestHelper =
                    new StyleUtils.FidoMdnRequestHelper(
                            getActivity());
            MdnWithSource mdnResult = mFidoMdnRequestHelper.requestMdn(getActivity());
            // The result string is built only when the logger allows level 3 for this tag.
            if (Logger.isLoggable(TAG, 3)) {
                Logger.d(TAG, "Result FIDO Mdn " + (mdnResult != null ? mdnResult.toString() : "NULL"));
            }
            // A null result or an empty number leaves the stored MDN as it was.
            if (mdnResult != null && !TextUtils.isEmpty(mdnResult.getMdnNumber())) {
                StorageSettings.getInstance(getActivity()).setMdn(mdnResult.getMdnNumber());
            }
        }
    }

    @Override
    public void execute() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                // The activity is fetched once on the background thread. A detached fragment or a
                // missing permission skips the lookup.
                if (activity != null && hasPhoneStatePermission()) {
                    retrieveAndStoreMdn(activity);
                }
                notifyFinished();
            }
        });

    }
}
