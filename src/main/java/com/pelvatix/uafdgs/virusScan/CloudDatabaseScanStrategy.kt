/*
 * A scan strategy that returns technology 2 for any source, including a null one.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanStrategy
import com.zenrivio.security.vsm.content.ScanSource

class CloudDatabaseScanStrategy : ScanStrategy {

    override fun getTechnology(source: ScanSource?): Int = 2

}
