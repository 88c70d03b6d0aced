package com.zenrivio.purchase;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.verizon.models.AbstractBaseResponse;
import com.zenrivio.verizon.models.Item;
import com.zenrivio.verizon.models.UpgradeSubscriptionResponse;

/**
 * Buys a subscription offer from the carrier's catalog.
 *
 * STAND-IN: the carrier's purchase (billing) service is not rebuilt. Every purchase is refused:
 * the answer is an unsuccessful response, so nothing is bought and the licence stays as it is.
 */
public final class PurchaseManager {

    private static final String TAG = "PurchaseManager";
    private static PurchaseManager instance;

    private PurchaseManager(Context context) {
    }

    public static synchronized PurchaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new PurchaseManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Asks to buy the offer of this subscription type; answers "not purchased". */
    public AbstractBaseResponse purchase(int subscriptionType, Item item) {
        Logger.d(TAG, "Purchase refused, subscription type " + subscriptionType);
        UpgradeSubscriptionResponse response = new UpgradeSubscriptionResponse();
        response.setTransactionSuccessful(false);
        return response;
    }
}
