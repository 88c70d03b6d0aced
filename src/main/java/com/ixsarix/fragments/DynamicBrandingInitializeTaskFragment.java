/*
 * Runs a one-time setup of branding and device mode as a task fragment step. execute checks the
 * branding-initialized flag in DataStorage. If the flag is clear, it does the setup on a
 * BackgroundExecutor thread: it reads the branding.referrer store and copies the install id, EULA
 * acceptance and form-factor overrides into storage and config. It then posts partner branding
 * text to the UI thread. notifyFinished is reached on every path, whether or not setup ran or the
 * activity is still attached, so the task sequence always moves on.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.dynamicbranding.GPReferrerHandler;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.CommonPhoneUtils;

public class DynamicBrandingInitializeTaskFragment extends TaskFragment {

    /**
     * Called from the background thread, so the view updates are posted with runOnUiThread; the
     * view and string are looked up first and captured as finals for the Runnable.
     */
    private void showBranding(Activity activity) {
        if (ConfigManager.getInstance(activity.getApplicationContext()).isPartnerBrandingEnabled()) {
            final TextView titleView = (TextView) activity.findViewById(R.id.branding);
            final String text = activity.getString(R.string.ws_branding_intel);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears all four compound drawables so only the branding text shows.
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    titleView.setText(text);
                    titleView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Initialize the application if it hasn't been initialized yet.
     *
     * @param context application's context
     */
    public static void ensureInitialized(Context context) {
        DataStorage storage = DataStorage.getInstance(context);
        ConfigManager config = ConfigManager.getInstance(context);

        if (!storage.isBrandingInitialized()) {
            Logger.debug("DynamicBrandingTaskFragment", "reading Analytics file");
            StorageManagerDelegate loader = new StorageManagerDelegate(context);
            BrandingStore bs = (BrandingStore) loader.getStorage("branding.referrer");
            if (bs.contains("campaign_name")) { // branding file carries a campaign
                // An absent iid is stored as an empty string instead of null.
                storage.setInstallId(bs.getString("iid", ""));

                String eula = bs.getString("eula", null);
                // Matching is case-sensitive: "true" or "1" accepts the EULA and reports the
                // referrer, while "TRUE", "yes" or a missing value leaves both untouched.
                if (eula != null && (eula.equals(Boolean.TRUE.toString()) || eula.equals("1"))) {
                    storage.setEulaAccepted(true);
                    GPReferrerHandler.reportReferrer(context);
                }

            }

            //force_tablet and force_phone overrides
            try {
                if (bs.contains("force_tablet")) {
                    config.setConfig(ConfigManager.Configuration.FORCE_TABLET, String.valueOf(bs.getBoolean("force_tablet", false)));
                }

                if (bs.contains("force_phone")) {
                    config.setConfig(ConfigManager.Configuration.FORCE_PHONE, String.valueOf(bs.getBoolean("force_phone", false)));
                }
            } catch (RuntimeException e) {
                Logger.debug("DynamicBrandingTaskFragment", "setConfig", e);
            }
            // The mode is set after the overrides are written, so a forced value set above can
            // decide which branch runs.
            if (CommonPhoneUtils.isTablet(context)) {
                storage.setTabletMode();
            } else {
                storage.setPhoneMode();
            }
        }
    }

    @Override
    public void notifyFinished() {
        // The activity can be null once the fragment is detached, so the notification is cancelled
        // only when one is attached; super.notifyFinished runs either way.
        Activity a = getActivity();
        if(a != null) {
            com.zenrivio.notificationtray.NotificationModel.getInstance(a).cancel(a.getResources().getInteger(R.integer.ws_ntf_corrupt_settings_id));
        }

        super.notifyFinished();
    }

    @Override
    public void execute() {
        if (!DataStorage.getInstance(getActivity()).isBrandingInitialized()) {
            BackgroundExecutor.submit(new Runnable() {

                @Override
                public void run() {
                    Activity activity = getActivity();
                    // A detached fragment skips the setup, but notifyFinished is still called so
                    // the task does not stall.
                    if (activity != null) {
                        ensureInitialized(activity.getApplicationContext());
                        showBranding(activity);
                    }
                    notifyFinished();
                }
            });
        } else
            notifyFinished();
    }
}
