/*
 * File scan policy that looks up the scanned object's id in the ignore list. For an ignored file,
 * its threats are recorded through Utils.addThreats and null is returned; other files come back
 * unchanged, and a null input gives null.
 */
package com.zenrivio.vsm.fw.scan.policies

import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.sdk.vsm.scan.VSMInfectedObj
import com.zenrivio.sdk.vsm.scan.VSMScanPolicy
import com.zenrivio.vsm.fw.scan.util.Utils

class VSMTrustFileScanPolicy(private val vsmManager: VSMManager) : VSMScanPolicy {
    override fun getSupportedContentType(): VSMContentType {
        return VSMContentType.FILE
    }

    override fun resolveInfection(resolvedInfectedObj: VSMInfectedObj?, infectedObj: VSMInfectedObj?, infectedObj1: VSMInfectedObj?): VSMInfectedObj? {
        resolvedInfectedObj?:return null
        val im = vsmManager.ignoreFileManager
        // Only the ignore list decides here; unlike the app policy, threat risk levels are not
        // checked.
        if (im.isIgnored(resolvedInfectedObj.scanObj.id)) {
            McLog.d("VSMTrustFilePolicy", "Ignored threat id: " + resolvedInfectedObj.scanObj.id)
            val tm = vsmManager.threatManager
            Utils.addThreats(tm, resolvedInfectedObj, false, "VSMTrustFilePolicy")
            return null
        }
        return resolvedInfectedObj
    }

    companion object
}
