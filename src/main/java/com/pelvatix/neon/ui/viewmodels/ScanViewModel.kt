/*
 * Puts the device malware scanner's singleton behind a view model for the UI. It offers
 * initialization state as LiveData, starting and cancelling a scan, the infected-object list, and
 * a trust check for each threat. Every member delegates to the one instance taken at construction.
 */
package com.pelvatix.neon.ui.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.zenrivio.security.vsm.Threat
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.ScanCompletion
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager

class ScanViewModel(application: Application) : AndroidViewModel(application) {
    private val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val initializeStateLiveData : LiveData<StateFlowManager.GenericState?> = unifiedDigitalSecureImpl.initializeStateFlow.asLiveData()

    /**
     * Results arrive through completion, not a return value.
     */
    fun virusScan(isDownloadedOnly : Boolean, scanOnlyNewFiles : Boolean, completion: (ScanCompletion) -> Unit){
        unifiedDigitalSecureImpl.scanRootDirectoryAndAllApps(isDownloadedOnly, scanOnlyNewFiles, completion)
    }

    fun cancelScan(){
        unifiedDigitalSecureImpl.cancelMalwareScan()
    }

    /**
     * Queried again on every read, not cached.
     */
    val threatsDetails: List<Any?>?
        get() = unifiedDigitalSecureImpl.getAllInfectedObjectList()


    fun isThreatTrusted(threat: Threat): Boolean {
        // Comparing with true turns a null result into false.
        return unifiedDigitalSecureImpl.isThreatTrusted(threat) == true
    }

}
