/*
 * Holds network service id constants; all four equal 1 shl 30, that is 1073741824.
 */
package com.minonia.android

class Id3NetworkConstants {

    companion object {
        const val NSID_OKHTTP_ID3 = 1 shl 30                 //1 << 30
        const val NSID_BUILDSERVICE_ID3 = 1 shl 30           //1 << 30
        const val NSID_RETROFIT_ID3 = 1 shl 30               //1 << 30
        const val NSID_RETROFITAPI_ID3 = 1 shl 30            //1 << 30
    }
}
