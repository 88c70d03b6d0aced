/*
 * Lets an SDK scan object pass through code that expects a core ScanSource, while keeping the
 * object reachable through scanObj.
 */
package com.zenrivio.vsm.core

import com.zenrivio.sdk.vsm.scan.VSMScanObj
import com.zenrivio.security.vsm.content.ScanSource

class ScanSourceWrapper(scanObj: VSMScanObj) : ScanSource {
    /**
     * get scan object reference.
     */
    val scanObj: VSMScanObj

    /*
	 * constructors
	 */
    init {
        this.scanObj = scanObj
    }

}
