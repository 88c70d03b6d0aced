package com.zenrivio.vsm.ui.scan

import com.zenrivio.vsm.fw.scan.model.VSMContentType

/**
 * Holds one clean result from a real-time scan: the scanned object, its content type and its
 * display name.
 */
data class VSMCleanObject(val scannedObject: String, val contentType: VSMContentType, val displayName: String)
