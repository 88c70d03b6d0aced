package com.ixsarix.campaign;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Tells whether the intent that started the app comes from a marketing campaign URL.
 * A campaign URL carries its campaign name in the "utm_campaign" query parameter, the
 * same parameter the install referrer carries (see GPReferrerHandler).
 */
public final class CampaignHelper {

    public static final String PARAM_CAMPAIGN = "utm_campaign";

    private CampaignHelper() {
    }

    public static boolean isCampaignIntent(Intent intent) {
        return !TextUtils.isEmpty(getCampaignName(intent));
    }

    public static String getCampaignName(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data == null || !data.isHierarchical()) {
            return null;
        }
        return data.getQueryParameter(PARAM_CAMPAIGN);
    }
}
