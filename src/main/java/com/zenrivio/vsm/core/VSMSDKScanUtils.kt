package com.zenrivio.vsm.core

import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager
import com.zenrivio.security.vsm.VSMTrustedObject

/**
 * Utility methods for adapter.
 */
internal object VSMSDKScanUtils {
    /**
     * Converts a list of VSM SDK trust apps argument to VSM API trust apps.
     *
     * @param sdkVSMTrustAppList List of VSM SDK trust app
     * @return List of VSM API trust app
     */
    fun convertFromSdkTrustList(sdkVSMTrustAppList: List<VSMTrustedThreatManager.VSMTrustedObject>): List<VSMTrustedObject> {
        // Preallocated to the input size, since every SDK entry yields exactly one API entry in
        // the same order; an empty input returns an empty list.
        val size = sdkVSMTrustAppList.size
        val vsmTrustAppList: MutableList<VSMTrustedObject> = ArrayList(size)
        for (app in sdkVSMTrustAppList) {
            val pkg = app.packageName
            val vir = app.infection
            // Only package name and infection are carried over; any other field of the SDK object
            // is not copied.
            vsmTrustAppList.add(VSMTrustedObject(pkg, vir))
        }
        return vsmTrustAppList
    }
}
