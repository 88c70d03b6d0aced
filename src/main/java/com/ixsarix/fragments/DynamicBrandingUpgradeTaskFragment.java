/*
 * Runs the dynamic branding lookup during setup and finishes the task only when the lookup ends in
 * a state it accepts. execute skips the lookup if BrandingManager reports status 0. Otherwise,
 * with a network, it registers a BrandingCallback that saves tablet mode and the preload flag on
 * success and notifies this fragment. When the subscription type is 0, failed or network-less
 * lookups are reported to analytics and the task is left unfinished. createDialog builds a
 * progress dialog (id 1) and a no-internet alert (id 2) that closes the activity.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.dynamicbranding.BrandingListener;
import com.zenrivio.dynamicbranding.BrandingManager;
import com.zenrivio.dynamicbranding.BrandingManagerImpl;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

public class DynamicBrandingUpgradeTaskFragment extends TaskFragment {

    /**
     * Kept so that onDestroy can break the link from the callback back to this fragment.
     */
    protected BrandingCallback brandingCallback;

    /**
     * Dismiss the current activity due to no network.
     */
    private void finishForNoNetwork(Activity activity) {
        if (activity != null) {
            Intent i = activity.getIntent();

            if (Logger.isLoggable("DynamicBrandingUpgradeTaskFragment", 3))
                Logger.debug("DynamicBrandingUpgradeTaskFragment", "finish activity for no network: ");

            // Before the activity finishes, error code 1 is put on the activity's own intent.
            if (i != null)
                i.putExtra("error", 1);

            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        if (brandingCallback != null) {
            // After this, a late onComplete finds no fragment in notifyDone and does not notify a
            // destroyed fragment.
            brandingCallback.fragment = null;
            brandingCallback = null;
        }

        super.onDestroy();
    }

    private class BrandingCallback implements BrandingListener {

        /**
         * Only the application context is kept, so the callback does not hold the activity.
         */
        private Context appContext;
        private TaskFragment fragment;

        BrandingCallback(Context ctx, TaskFragment fragment) {
            appContext = ctx.getApplicationContext();
            this.fragment = fragment;
        }

        /**
         * The fragment reference is taken and cleared under the lock, so notifyFinished runs at
         * most once even if notifyDone is called twice.
         */
        private void notifyDone() {
            TaskFragment fragment;

            synchronized (this) {
                fragment = this.fragment;
                this.fragment = null;
            }

            if (fragment != null)
                fragment.notifyFinished();
        }

        @Override
        public void onStart(int from) {
        }

        @Override
        public void onProgress(int from) {
        }

        @Override
        public void onComplete(int from) {
            if (Logger.isLoggable("DynamicBrandingUpgradeTaskFragment", 3))
                Logger.debug("DynamicBrandingUpgradeTaskFragment", "result = " + from);

            // The callback unregisters itself before handling the result.
            new BrandingManagerImpl(appContext).removeListener(this);

            // Example: subscription type 0 and result 3 lead to a report labelled "3" and no
            // notifyDone, so the task stays open. With result 3 and a nonzero type, the task
            // finishes without storing anything.
            if (new LicenseManagerDelegate(appContext).getSubscriptionType() == 0 && from != 0) {
                reportLookupFailure(String.valueOf(from), appContext);
            } else {
                if (from == 0) {
                    if (CommonPhoneUtils.isTablet(appContext)) {
                        StorageSettings.getInstance(appContext).setTabletMode();
                    }

                    // The config value is copied to RegistrationStorage both ways, so a disabled
                    // config also clears an earlier true value.
                    if (ConfigManager.getInstance(appContext).isPreloadEnabled()) {
                        RegistrationStorage.getInstance(appContext).setPreloadEnabled(true);
                    } else {
                        RegistrationStorage.getInstance(appContext).setPreloadEnabled(false);
                    }
                }

                notifyDone();
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Lookup failure report for analytics
     *
     * @param status failure status
     * @param ctx    context
     */
    public void reportLookupFailure(String status, Context ctx) {
        ReportClient client = new ReportTrackerImpl(ctx);
        // When reporting is disabled, nothing is built or sent.
        if (client.isEnabled()) {
            Report report = ReportFactory.create("event");

            report.putField("event", "ops_branding_lookup_failed");
            report.putField("feature", "Operations");
            report.putField("category", "Operations");
            report.putField("action", "Branding Lookup Failed");
            report.putField("label", status);
            report.putField("interactive", String.valueOf(false));

            client.report(report);
        }
    }

    /**
     * Consumes only the search key and lets every other key through; it is stateless, so one
     * static instance serves all dialogs.
     */
    private static final DialogInterface.OnKeyListener searchKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return KeyEvent.KEYCODE_SEARCH == keyCode;

        }
    };


    @Override
    protected Dialog createDialog(int id) {

        Activity ctx = getActivity();
        Dialog ret = null;

        // Without an attached activity there is no context to build dialogs with, so the base
        // class handles every id.
        if (ctx == null) {
            ret = super.createDialog(id);
        } else if (1 == id) {
            ProgressDialog d = new ProgressDialog(ctx);
            ret = d;

            d.setTitle(R.string.ws_activation_prog_checking_account_title);
            d.setMessage(ctx.getText(R.string.ws_configuration_msg));
            d.setIndeterminate(false);
            // Not cancelable, by back key or touch, so the progress dialog stays until code
            // dismisses it.
            d.setCancelable(false);
            d.setOnKeyListener(searchKeyListener);
            d.setCanceledOnTouchOutside(false);
        } else if (2 == id) {
            final Activity a = ctx;
            String message = getString(R.string.ws_error_no_internet);

            ret = new AppAlertDialog.Builder(a)
                    .setTitle(StorageSettings.getInstance(a).getAppName())
                    .setMessage(message)
                    .setButton(R.string.ok_string, 1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finishForNoNetwork(a);
                        }
                    })
                    .create();

            // Back closes the activity, just like the OK button; search is consumed; any other key
            // is passed on.
            ret.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean ret = true;
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        finishForNoNetwork(a);
                    } else if (KeyEvent.KEYCODE_SEARCH == keyCode) {
                        ret = true;
                    } else {
                        ret = false;
                    }

                    return ret;
                }
            });

            ret.setCanceledOnTouchOutside(false);
        } else {
            ret = super.createDialog(id);
        }

        return ret;
    }

    @Override
    public void execute() {
        Logger.debug("DynamicBrandingUpgradeTaskFragment", "Dynamicbranding execute called");

        Activity activity = getActivity();
        // When the fragment is detached, nothing runs and the task is not finished.
        if (activity != null) {

            final Context context = activity.getApplicationContext();
            BrandingManager brand = new BrandingManagerImpl(context);

            // Status 0 ends the task at once, with no network check and no lookup.
            if (0 == brand.getBrandingStatus()) {
                notifyFinished();
            } else {
                boolean hasNetwork = new NetworkChecker(context)
                        .isAvailable(NetworkManager.Constraint.Any);

                if (hasNetwork) {
                    // The callback gets the application context and this fragment, and it is kept
                    // in the field so onDestroy can detach it.
                    brandingCallback = new BrandingCallback(activity.getApplicationContext(), this);

                    Logger.debug("DynamicBrandingUpgradeTaskFragment", "Dynamicbranding start dynamic branding");
                    brand.start(brandingCallback);
                } else {
                    // With no network, subscription type 0 is reported as "no Network" and the
                    // task is left unfinished; any other type finishes the task.
                    if (new LicenseManagerDelegate(context).getSubscriptionType() == 0) {
                        reportLookupFailure("no Network", activity);
                    } else {
                        notifyFinished();
                    }
                }
            }
        }
    }
}
