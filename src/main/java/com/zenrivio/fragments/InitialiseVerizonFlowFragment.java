/*
 * When ConfigManager's initialise flag is unset, sets the change-MDN, account-sync and
 * subscription-info flags and then marks the flag, so later runs skip that work. notifyFinished is
 * called on both paths. All three flags are true unless handleBrandingReferrer returns true, which
 * leaves all three false.
 */
package com.zenrivio.fragments;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.wsstorage.ConfigManager;

public class InitialiseVerizonFlowFragment extends TaskFragment
{
    private static final String TAG = InitialiseVerizonFlowFragment.class.getSimpleName();

    @Override
    public void execute()
    {
        ConfigManager configManager = ConfigManager.getInstance(getActivity());
        if (!configManager.isInitialiseVerizonFlow())
        {
            boolean changeMdnEnable = false;
            boolean syncAccountInfoEnable = false;
            boolean showVerizonWirelessSubscriptionInfo = false;

            if (!configManager.handleBrandingReferrer())
            {
                changeMdnEnable = true;
                syncAccountInfoEnable = true;
                showVerizonWirelessSubscriptionInfo = true;
            }
            Logger.d(TAG, "VZT - isChangeMDNEnable: " + changeMdnEnable
                    + " - syncAccountInfoEnable: " + syncAccountInfoEnable
                    + " - showVerizonWirelessSubscriptionInfo: " + showVerizonWirelessSubscriptionInfo);

            configManager.setVerizonWirelessChangeMdn(changeMdnEnable);
            configManager.setSyncAccountInfo(syncAccountInfoEnable);
            configManager.setShowSubscriptionInfoVzw(showVerizonWirelessSubscriptionInfo);
            // Written last, so the flow is marked done only after the three flags are stored.
            configManager.setInitialiseVerizonFlow(true);
        }

        notifyFinished();
    }
}
