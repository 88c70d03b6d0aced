/*
 * Scan result of category 0 that carries no threat.
 */
package com.zenrivio.vsm.core

import com.zenrivio.security.vsm.Threat

class ScanResultClean : ScanResultBase() {

    override val category: Int = 0

    override val threat: Threat? = null

}
