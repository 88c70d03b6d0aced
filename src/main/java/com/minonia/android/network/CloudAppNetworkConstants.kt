/*
 * Holds integer identifiers as compile-time constants on a companion object, so callers read them
 * through the class name without creating an instance.
 */
package com.minonia.android.network

/**
 * The CloudAppNetworkConstants is a class declaring common field values in a namespace.
 */
class CloudAppNetworkConstants {
    companion object {

        const val NSID_BUILDSERVICE_SHARED_STORAGE = 0x17000000
        const val NSID_BUILDSERVICE_SIP = 0x16000000
        const val NSID_BUILDSERVICE_USER_PROFILE = 0x15000000

        /**
         * This equals NSID_RETROFITAPI_COLLECTION_MANAGER, and the same pairing of equal values
         * holds for ESEARCH, SHARE, SPM and TAGGING below.
         */
        const val NSID_RETROFIT_COLLECTION_MANAGER = 0x11050000
        const val NSID_RETROFITAPI_COLLECTION_MANAGER = 0x11050000
        const val NSID_RETROFIT_ESEARCH = 0x11040000
        /**
         * The _API_ names differ from their plain RETROFIT counterpart only in the low bytes, for
         * example 0x11040200 against 0x11040000.
         */
        const val NSID_RETROFIT_API_ESEARCH = 0x11040200
        const val NSID_RETROFITAPI_ESEARCH = 0x11040000
        const val NSID_RETROFIT_SHARE = 0x11030000
        const val NSID_RETROFITAPI_SHARE = 0x11030000
        const val NSID_RETROFIT_SPM = 0x11020000
        const val NSID_RETROFITAPI_SPM = 0x11020000
        const val NSID_RETROFIT_TAGGING = 0x11010000
        const val NSID_RETROFIT_API_TAGGING = 0x11010100
        const val NSID_RETROFITAPI_TAGGING = 0x11010000

        const val NSID_RETROFIT_APPFEEDBACK = 0x13000000
        const val NSID_RETROFITAPI_NOTIFIER = 0x11000400

        /**
         * Every constant from here through NSID_RETROFITAPI_APPFEEDBACK equals 0x13000000, as does
         * NSID_RETROFIT_APPFEEDBACK.
         */
        const val NRID_APPFEEDBACK_POST = 0x13000000
        const val NSID_BUILDSERVICE_APPFEEDBACK = 0x13000000
        const val NSID_OKHTTP_APPFEEDBACK = 0x13000000
        const val NSID_RETROFITAPI_APPFEEDBACK = 0x13000000
        /**
         * Both user profile names here equal NSID_BUILDSERVICE_USER_PROFILE.
         */
        const val NSID_OKHTTP_USER_PROFILE = 0x15000000
        const val NSID_RETROFIT_USER_PROFILE = 0x15000000
    }
}
