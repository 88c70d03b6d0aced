/*
 * Exposes the creation time of the cached scan record to a view that shows no broker sites.
 */
package com.zenrivio.pdc.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.sdk.pdc.PDCManager
import javax.inject.Inject

class NoDataBrokerSitesViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager
) : AndroidViewModel(application) {


    /**
     * Field-injected, so it must be set before getLastScanTime runs. Otherwise the lateinit access
     * throws.
     */
    @Inject
    lateinit var mPDCManager: PDCManager


    /**
     * Returns null if there is no cached scan result or it has no time record.
     */
    fun getLastScanTime(): String? {
        val scanResult = mPDCManager.getScanService().cachedScanResult
        return scanResult?.scanTimeRecord?.createdAt
    }


}
