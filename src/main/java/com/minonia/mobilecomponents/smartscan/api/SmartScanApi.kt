/*
 * Two-step scan contract: set up once with an activity, then request scans whose results reach the
 * given callback.
 */
package com.minonia.mobilecomponents.smartscan.api

import androidx.fragment.app.FragmentActivity

interface SmartScanApi {

    fun initSmartScanSDK(activity: FragmentActivity)

    fun requestDocumentScan(
        activity: FragmentActivity,
        requestCode: Int,
        callback: SmartScanCallback,
    )
}
