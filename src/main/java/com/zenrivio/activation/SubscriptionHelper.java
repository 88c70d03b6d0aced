package com.zenrivio.activation;

import android.content.ActivityNotFoundException;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.activities.ActivationStateListener;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * The subscription step of the activation: opens the available-subscriptions screen (the purchase
 * itself and its checks are that screen's), and reports a subscription error.
 */
public class SubscriptionHelper {

    private static SubscriptionHelper instance;

    private final ActivationActivity host;

    private SubscriptionHelper(ActivationActivity host) {
        this.host = host;
    }

    public static synchronized SubscriptionHelper getInstance(ActivationActivity host, ActivationStateListener listener) {
        if (instance == null || instance.host != host) {
            instance = new SubscriptionHelper(host);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public void showSubscriptions() {
        try {
            host.startActivity(QuaveVexIntents.SHOW_AVAILABLE_SUBSCRIPTIONS_ACTIVITY.createIntent(host));
        } catch (ActivityNotFoundException e) {
            Logger.warn("SubscriptionHelper", "no subscriptions screen", e);
        }
    }

    /** Shows the purchase error dialog (4), which leads back to verification. */
    public void handleSubscriptionError() {
        ActivationManager.getInstance(host).resetSubscriptionState();
        host.showDialog(4);
    }
}
