/*
 * Runs an optional-upgrade check through the dynamic branding service and records its outcome
 * before the task sequence continues. execute() finishes at once when the branding upgrade status
 * is 0. Otherwise, if any network is available, it registers an UpgradeCheckCallback and requests
 * the check. On completion the callback removes progress dialog 1, unregisters itself, stores the
 * upgrade flags when the result is 0, and notifies the fragment. onDestroy detaches the callback
 * from the fragment so that a late completion does not reach a destroyed fragment.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.dynamicbranding.DynamicBranding;
import com.zenrivio.dynamicbranding.DynamicBrandingImpl;
import com.zenrivio.dynamicbranding.DynamicBrandingListener;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

/**
 * This Fragment will initiate the DM request and checks if any optional upgrade is available for the user.
 */

public class DMOptionalUpgradeTaskFragment extends TaskFragment {
    private static final DialogInterface.OnKeyListener searchKeyBlocker = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, final int keyCode, final KeyEvent event) {
            return (KeyEvent.KEYCODE_SEARCH == keyCode);
        }
    };

    /**
     * Kept so onDestroy can cut the callback's link back to this fragment; it stays null until
     * execute starts a check.
     */
    protected UpgradeCheckCallback checkListener;

    @Override
    public void onDestroy() {
        if (null != checkListener) {
            // With the callback's fragment reference cleared, a later onComplete skips
            // notifyFinished, because notifyFragment only notifies a non-null target.
            checkListener.fragment = null;
            checkListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected Dialog createDialog(final int id) {
        Dialog dialog = null;
        final Activity activity = getActivity();

        if (activity == null) {
            dialog = super.createDialog(id);
        }else if (1 == id) {
            ProgressDialog confirm = new ProgressDialog(activity);
            dialog = confirm;
            confirm.setTitle(R.string.ws_activation_prog_checking_account_title);
            confirm.setMessage(activity.getText(R.string.ws_configuration_msg));
            confirm.setIndeterminate(false);
            confirm.setCancelable(false);
            confirm.setOnKeyListener(searchKeyBlocker);
            confirm.setCanceledOnTouchOutside(false);
        } else {
            dialog = super.createDialog(id);
        }
        return dialog;
    }

    @Override
    public void execute() {
        final Activity activity = getActivity();

        if (activity != null) {
            final Context context = activity.getApplicationContext();
            final DynamicBranding brandingStorage = new DynamicBrandingImpl(context);

            // When the branding upgrade status is 0, the task completes immediately without
            // requesting a check.
            if (brandingStorage.getUpgradeStatus() == 0) {
                notifyFinished();
            } else {
                NetworkChecker checker = new NetworkChecker(context);
                // The check is requested only when some network is available. The callback is
                // stored first so onDestroy can reach it.
                if (checker.isAvailable(NetworkManager.Constraint.Any)) {
                    checkListener = new UpgradeCheckCallback(activity.getApplicationContext(), this);
                    brandingStorage.requestUpgradeCheck(checkListener);
                }
            }
        }
    }

    /**
     * Listener for the upgrade check. It keeps the application context for the storage work in
     * onComplete, plus a fragment reference that is handed out at most once.
     */
    private class UpgradeCheckCallback implements DynamicBrandingListener {
        private Context appContext;
        private TaskFragment fragment;

        UpgradeCheckCallback(final Context context, final TaskFragment callback) {
            this.appContext = context.getApplicationContext();
            this.fragment = callback;
        }

        /**
         * Reads and clears the fragment reference under the lock, then notifies outside it.
         * Repeated calls therefore deliver notifyFinished at most once.
         */
        private void notifyFragment() {
            TaskFragment target = null;
            synchronized (this) {
                target = fragment;
                fragment = null;
            }
            if (null != target) {
                target.notifyFinished();
            }
        }

        /**
         * State and progress updates are ignored; only onComplete ends the task.
         */
        @Override
        public void onStateChanged(final int newValue) {
        }

        @Override
        public void onProgress(final int percentComplete) {
        }

        @Override
        public void onComplete(final int result) {
            if (Logger.isLoggable("DMOptionalUpgradeTaskFragment", Log.DEBUG)) {
                Logger.debug("DMOptionalUpgradeTaskFragment", "result = " + result);
            }

            // Removal of progress dialog 1 goes through TaskRunner.post rather than being done
            // directly inside this callback.
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    removeDialog2(1);
                }
            });

            DynamicBrandingImpl brandingStorage = new DynamicBrandingImpl(appContext);
            // The listener unregisters itself on completion so this instance is not invoked again
            // for a later check.
            brandingStorage.removeListener(this);
            // Storage is updated only for result 0. Any other result goes straight to notifying
            // the fragment and leaves the earlier flags unchanged.
            if (result == 0) {
                if (CommonPhoneUtils.isUpgradePending(appContext)) {
                    StorageSettings.getInstance(appContext).markUpgradeChecked();
                }
                // Copies the configured optional-upgrade setting into registration storage,
                // writing false as well as true so that an earlier true value is overwritten.
                if (ConfigManager.getInstance(appContext).isOptionalUpgradeEnabled()) {
                    RegistrationStorage.getInstance(appContext).setOptionalUpgradeEnabled(true);
                } else {
                    RegistrationStorage.getInstance(appContext).setOptionalUpgradeEnabled(false);
                }
            }

            notifyFragment();
        }

        /**
         * A cancelled check does not call notifyFragment, so the task is not finished from this
         * path.
         */
        @Override
        public void onCancelled() {

        }
    }
}
