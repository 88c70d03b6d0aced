package com.zenrivio.vsm.core

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager

/**
 * Carries a scanId so that the callbacks for each scan task started via offered API of
 * VSM API can be told apart.
 */
internal class VSMAVScanRequestWrapper(val scanId: String, aScanFile: Boolean, aScanApp: Boolean, aScanSmsMsg: Boolean,
                              aScanMmsMsg: Boolean) : VSMAVScanManager.VSMAVScanRequest(aScanFile, aScanApp, aScanSmsMsg, aScanMmsMsg)
