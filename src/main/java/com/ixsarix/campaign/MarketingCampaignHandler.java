package com.ixsarix.campaign;

import android.app.Activity;
import android.content.Intent;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.utils.ODTUtils;

/**
 * Handles an app start from a marketing campaign URL: it opens the in-app purchase.
 */
public final class MarketingCampaignHandler {

    private static final String TAG = "MarketingCampaignHandler";

    private MarketingCampaignHandler() {
    }

    /**
     * @return true when the intent was a campaign intent and the purchase was started, so the
     * caller's screen is done.
     */
    public static boolean handleIntent(Activity activity, Intent intent) {
        if (activity == null || !CampaignHelper.isCampaignIntent(intent)) {
            return false;
        }
        Logger.debug(TAG, "campaign = " + CampaignHelper.getCampaignName(intent));
        return ODTUtils.startODT(activity.getApplicationContext());
    }
}
