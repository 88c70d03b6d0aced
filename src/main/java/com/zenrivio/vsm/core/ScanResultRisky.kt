/*
 * Scan result of category 1 that carries the given threat. On construction it copies the threat's
 * non-empty "hash" metadata into its own metadata.
 */
package com.zenrivio.vsm.core

import android.text.TextUtils
import com.zenrivio.security.vsm.Threat

class ScanResultRisky(threat: ThreatInfo) : ScanResultBase() {

    override val category: Int = 1

    override val threat: Threat = threat


    init {
        parseMeta(threat)
    }


    private fun parseMeta(threat: ThreatInfo) {
        threat.getMetaValue("hash")?.let {
            if (!TextUtils.isEmpty(it)) {
                setMeta("com.security.mcafee.app.scan.hash", it)
            }
        }
    }
}
