/*
 * Scan result of category 2 that carries no threat.
 */
package com.zenrivio.vsm.core

import com.zenrivio.security.vsm.Threat

class ScanResultUnspecified : ScanResultBase() {

    override val category: Int = 2

    override val threat: Threat? = null

}
