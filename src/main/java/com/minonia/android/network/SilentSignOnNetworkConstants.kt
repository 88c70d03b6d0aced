package com.minonia.android.network

/**
 * The SilentSignOnNetworkConstants is a class declaring common field values in a namespace.
 */
class SilentSignOnNetworkConstants {
    companion object {

        /**
         * Shares the ATP prefix 0x12 with a distinct lower part 0x1000.
         */
        const val NSID_RETROFITAPI_ATP_CLOUDSDK = 0x12001000

    }
}
