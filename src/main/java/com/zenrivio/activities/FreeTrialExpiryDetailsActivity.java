/*
 * Shows the free-trial expiry screen after fetching eligibility from the server. onCreate starts
 * the request through the base activity, and performRequest runs the fetch. onRequestSuccess
 * stores the result and a display price in the activity's intent, then picks the post-trial or
 * in-trial fragment from an intent extra. Each screen shown is also reported as an analytics event
 * whose label depends on that extra and on the configured trial length. A null response shows the
 * generic error, and request errors are logged and passed to the base handling.
 */
package com.zenrivio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.partner.analytics.AnalyticsTracker;
import com.zenrivio.android.partner.analytics.VZGAEvent;
import com.zenrivio.fragments.FreeTrialExpiryFragment;
import com.zenrivio.fragments.PostTrialExpiryFragment;
import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.verizon.models.AbstractBaseResponse;
import com.zenrivio.verizon.models.CheckEligibilityResponse;
import com.zenrivio.verizon.models.Item;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.activities.WSProgressDialog;
import com.quavevex.suite.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeTrialExpiryDetailsActivity extends EligibilityBaseActivity {

    private static final String LOG_TAG = FreeTrialExpiryDetailsActivity.class.getSimpleName();


    private void startEligibilityCheck() {
        checkEligibility();
    }

    /**
     * Method invoked to request eligibility check on the server
     */
    private void checkEligibility() {
        Logger.debug(LOG_TAG, "Executing check eligibility");
        startEligibilityRequest();
    }

    /**
     * Keys are lower-cased content IDs, so lookups must use lower case. An item with a repeated ID
     * replaces the earlier one, and a null or empty list yields an empty map.
     */
    private Map<String, Item> buildItemMap(List<Item> items) {
        Map<String, Item> itemMap = new HashMap<String, Item>();
        if (items != null && items.size() > 0) {
            for (Item item : items) {
                Logger.debug(LOG_TAG, "Adding item to map: " + item);
                itemMap.put(item.getContentId().toLowerCase(), item);
            }
        } else {
            Logger.debug(LOG_TAG, "Catalog screen item list NULL");
        }
        return itemMap;
    }

    private void trackExpiryNotification(boolean isPostTrial) {
        ConfigManager cm = ConfigManager.getInstance(this);
        // A trial length of 0 days selects the second notification label and any other length the
        // first; post-trial always uses the third.
        int trialExpiryDays = cm.getSubscriptionLengthDays(false);
        String gaEventLabel;

        if (isPostTrial) {
            // post expiry notification
            gaEventLabel = getString(R.string.str_expiry_notification_three);
        } else {
            switch (trialExpiryDays) {
                case 0:
                    gaEventLabel = getString(R.string.str_expiry_notification_two);
                    break;
                default:
                    gaEventLabel = getString(R.string.str_expiry_notification_one);
                    break;
            }
        }
        AnalyticsTracker.trackEvent(this, VZGAEvent.TRIAL_EXPIRY_NOTIFICATION_SELECTED,
                gaEventLabel, getString(R.string.str_free_trial_expiry_screen),
                getString(R.string.str_trial_expiry_notification_screen));
    }

    private void showExpiryFragment(Intent i) {
        boolean isPostTrial = i.getBooleanExtra("IS_POST_TRIAL_NOTIFICATION",
                false);
        Logger.debug(LOG_TAG, "Is post trial expiry: " + isPostTrial);

        FreeTrialExpiryFragment screen;
        if (isPostTrial) {
            Logger.debug(LOG_TAG, "Loading post trial expiry UI");
            screen = new PostTrialExpiryFragment();
        } else {
            Logger.debug(LOG_TAG, "Loading trial expiry UI");
            screen = new FreeTrialExpiryFragment();
        }
        showFragment(screen);
        trackExpiryNotification(isPostTrial);
    }

    @Override
    public void showProgress() {
        // The dialog is built only on the first call and reused afterwards.
        if (progressDialog == null) {
            progressDialog = WSProgressDialog.create(this,
                    getString(R.string.subscription_eligibility),
                    getString(R.string.eligibility_check_in_progress));
        }
    }

    @Override
    public AbstractBaseResponse performRequest(Object param) {
        return DeviceUtils2.fetchEligibility(this);
    }

    @Override
    public void onRequestError(Object request, AbstractBaseResponse response) {
        Logger.debug(LOG_TAG, "Error occurred while checking eligibility");
        super.onRequestError(request, response);
    }

    @Override
    public void onRequestSuccess(Object request, AbstractBaseResponse response) {
        if (response == null) {
            showGenericError();
        } else {
            Intent i = getIntent();
            CheckEligibilityResponse res = (CheckEligibilityResponse) response;
            // The result and price are written into the activity's own intent before the fragment
            // is created, so they are in place when it is shown.
            i.putExtra("CheckEligibilityResult", res);
            // The price is looked up in the item map built from this response; an empty result
            // leaves VZWDisplayPrice unset.
            String priceToDisplay = getPriceToDisplay(4, buildItemMap(res.getItems()));
            Logger.debug(LOG_TAG, "priceToDisplay : " + priceToDisplay);
            if (!TextUtils.isEmpty(priceToDisplay)) {
                i.putExtra("VZWDisplayPrice", priceToDisplay);
            }

            showExpiryFragment(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startEligibilityCheck();
    }
}
