/*
 * Ends a purchase with complete and a message, or error with a PurchaseException.
 */
package com.zenrivio.android.vpn.result.callback;

import com.zenrivio.android.vpn.exception.PurchaseException;

public interface PurchaseCallback {
    void complete(String msg);
    void error(PurchaseException e);
}
