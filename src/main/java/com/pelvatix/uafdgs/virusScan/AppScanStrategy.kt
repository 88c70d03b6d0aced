/*
 * A scan strategy that returns technology 1 for every source, whatever is passed.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.ScanStrategy
import com.zenrivio.security.vsm.content.ScanSource

class AppScanStrategy : ScanStrategy {

    override fun getTechnology(source: ScanSource?): Int = 1

}
