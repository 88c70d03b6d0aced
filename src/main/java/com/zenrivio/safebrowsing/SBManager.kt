/*
 * Declares safe-browsing controls; enabling and the enabled-status query report back by posting
 * Bundles to the given LiveData.
 */
package com.zenrivio.safebrowsing

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

interface SBManager {
    fun enableSafeBrowsing(liveData: MutableLiveData<Bundle>)
    fun disableSafeBrowsing()
    fun initialize()
    fun isInitialized():Boolean?
    fun isSafeBrowsingEnabled(liveData: MutableLiveData<Bundle>)
}
