package com.zenrivio.scan.strategies

import android.content.Context
import com.zenrivio.sdk.scan.ScanOption

/** Makes the plan item of one sub-scanner, or null when that scanner cannot run. */
interface DeviceSubScanHandlerCreator {
    fun newInstance(context: Context, scanOption: ScanOption?): DeviceScanItemStrategy?
}
