/*
 * Exposes four LoggerUtils getters as one Function0 without state. The values map as 0 default
 * headers, 1 isApiRequestAllowed and 2 isSslPinningDisabled, with any other value returning the
 * SSL public keys.
 */
package com.pelvatix.neon.utils;

import kotlin.jvm.functions.Function0;

public final class LoggerUtilsAction implements Function0 {

    public final int branch;


    public LoggerUtilsAction(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:

                return LoggerUtils.getDefaultHeaders();
            case 1:

                return LoggerUtils.isApiRequestAllowed();
            case 2:

                return LoggerUtils.isSslPinningDisabled();
            default:

                return LoggerUtils.getSslPubKeys();
        }
    }
}
