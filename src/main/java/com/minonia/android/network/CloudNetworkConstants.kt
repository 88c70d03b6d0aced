/*
 * Declares shared integer identifiers as compile-time constants on a companion object, and the
 * class is open, so it may be subclassed.
 */
package com.minonia.android.network

/**
 * The CloudNetworkConstants is a class declaring common field values in a namespace.
 */
open class CloudNetworkConstants {
    companion object {

        /**
         * Values repeat across prefixes: every ATP name equals 0x12000000, every DV name
         * 0x11000000 and every SNC name 0x10000000.
         */
        const val NSID_BUILDSERVICE_ATP = 0x12000000
        const val NSID_BUILDSERVICE_DV = 0x11000000
        /**
         * Shares its value with NSID_RETROFITAPI_DV_NON_IDEMPOTENT.
         */
        const val NSID_BUILDSERVICE_DV_NON_IDEMPOTENT = 0x18000000
        const val NSID_BUILDSERVICE_SNC = 0x10000000
        const val NSID_BUILDSERVICE_PAI = 0x19000000
        const val NSID_RETROFIT_ATP = 0x12000000
        const val NSID_RETROFIT_DV = 0x11000000
        const val NSID_RETROFITAPI_ATP = 0x12000000
        const val NSID_RETROFITAPI_DV = 0x11000000
        const val NSID_RETROFITAPI_DV_EXT = 0x11000100
        const val NSID_RETROFITAPI_DV_NON_IDEMPOTENT = 0x18000000
        const val NSID_RETROFIT_SNC_CUSTOM = 0x10000000
        const val NSID_RETROFITAPI_SNC = 0x10000000
        /**
         * These RETROFITAPI values add a multiple of 0x100 to the DV value 0x11000000, for example
         * 0x11000700 here.
         */
        const val NSID_RETROFITAPI_HTTP = 0x11000700
        const val NSID_RETROFITAPI_MSG_MINDER = 0x11000600
        const val NSID_RETROFITAPI_OSG = 0x11000500
        const val NSID_RETROFITAPI_RECOVERY = 0x11000200
        const val NSID_RETROFITAPI_TRASHCAN = 0x11000300
        /**
         * The two NRID values differ by one, and the first equals NSID_BUILDSERVICE_SNC.
         */
        const val NRID_SNC_GET_SNC_CONFIG_FILE = 0x10000000
        const val NRID_SNC_GET_CLIENT_CONFIG_FILE = 0x10000001
        const val NSID_OKHTTP_ATP = 0x12000000
        const val NSID_OKHTTP_DV = 0x11000000
        const val NSID_OKHTTP_SNC = 0x10000000
    }
}
