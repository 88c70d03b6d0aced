/*
 * Fetches the VPN user profile and, unless the profile has unlimited data, the account's data
 * usage, then turns the remainder into whole megabytes that it stores in AppStateManager and posts
 * to a LiveData. Each request is a Command carrying a MutableLiveData<Bundle>, and the responder
 * fills it with a "status" string and a JSON "data" string that is read through observeForever.
 * The usage step reads the limit that the profile step stored, so getProfile is the entry point
 * and fetchDataUsage runs only from inside its callback. Nothing is requested until
 * vpnSetupComplete is true.
 */
package com.zenrivio.vpn.ui.utils

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.GetVpnDataUsages
import com.android.mcafee.common.event.GetVpnUserProfile
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.data.DataUsage
import com.zenrivio.vpn.data.Profile
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VpnDataConsumption @Inject constructor() {

    companion object {
        val TAG = VpnDataConsumption::class.java.toString()
    }

    @Inject
    internal lateinit var mFeatureManager: FeatureManager

    @Inject
    internal lateinit var mStateManager: AppStateManager

    /**
     * Receives the remaining bandwidth in megabytes, clamped to zero or more, posted from the
     * usage callback so observers can be on any thread.
     */
    var mVpnBandwidthRemaining = MutableLiveData<Long>()

    fun getProfile() {
        if (mStateManager.vpnSetupComplete) {
            McLog.d(TAG,"getProfile")
            val userProfile = MutableLiveData<Bundle>()
            Command.publish(GetVpnUserProfile(userProfile))
            userProfile.observeForever {
                if (it.get("status") == "success") {
                    it.getString("data")?.let { data ->
                        val gson = Gson()
                        val profile = gson.fromJson(data, Profile::class.java)
                        McLog.d(TAG,"getProfile account status : ${profile.accountStatus}")
                        McLog.d(TAG,"getProfile Data : ${profile.dataLimitBytes}")
                        // A null flag in the JSON counts as limited, because only a literal true
                        // sets the stored flag.
                        mStateManager.isDataUnlimited = profile.isDataUnlimited == true
                        mStateManager.currentVpnProfileMaxLimit = profile.dataLimitBytes!!
                    }
                    // This reads the stored flag, so if a success bundle has no data string, the
                    // value saved by an earlier profile decides whether usage is fetched.
                    if (!mStateManager.isDataUnlimited) {
                        fetchDataUsage()
                    }
                } else {
                    McLog.d(TAG,"failure : ${it.get("data")}")
                }
                userProfile.removeObserver { }
            }
        }
    }

    fun getVPNRemainingBandWidth() : MutableLiveData<Long>{
        return mVpnBandwidthRemaining
    }

    private fun fetchDataUsage() {
        McLog.d(TAG,"getVpnDataUses")
        val dataUsage = MutableLiveData<Bundle>()
        Command.publish(GetVpnDataUsages(dataUsage))
        dataUsage.observeForever {
            McLog.d(TAG,"data usage : ${it.get("status")}")
            if (it.get("status") == "success") {
                var dataConsumed: Long = 0
                it.getString("data")?.let { data ->
                    val gson = Gson()
                    val dataUsageResFromServer = gson.fromJson(data, DataUsage::class.java)
                    McLog.d(TAG,"data usage : ${dataUsageResFromServer.accountId}")
                    for (device in dataUsageResFromServer.devices) {
                        McLog.d(TAG,"upBytes data  : ${device.upBytesUsed}")
                        McLog.d(TAG,"downBytes data : ${device.downBytesUsed}")
                        // Upload and download bytes are summed across every device on the account,
                        // so an empty device list leaves consumption at 0.
                        dataConsumed += device.upBytesUsed + device.downBytesUsed
                        McLog.d(TAG,"data usage of each devices : ${dataConsumed}")
                    }
                    McLog.d(TAG,"data usage of all devices : $dataConsumed")
                    McLog.d(TAG,"data Max limit  : ${mStateManager.currentVpnProfileMaxLimit}")
                    // A stored limit of -1 makes the total come from the FeatureManager limit for
                    // Feature.VPN instead of the profile.
                    val totalAllowedDataInBytes = if (mStateManager.currentVpnProfileMaxLimit != -1L) {
                        mStateManager.currentVpnProfileMaxLimit
                    } else {
                        mFeatureManager.getLimit(Feature.VPN)!!.toLong()
                    }
                    //remaining data
                    var bandwidthRemaining = (totalAllowedDataInBytes - dataConsumed)
                    McLog.d(TAG,"total bytes remaining is   : $bandwidthRemaining")
                    // Integer division by 1048576 truncates to whole megabytes. For example, a
                    // 524288000 byte limit with 104857600 bytes used leaves 419430400 bytes, which
                    // becomes 400.
                    bandwidthRemaining /= (1024 * 1024).toInt()
                    // An overrun of more than one megabyte gives a negative quotient, and that is
                    // reported as 0.
                    bandwidthRemaining = if (bandwidthRemaining > 0) bandwidthRemaining else 0
                    mStateManager.vpnBandWidthRemaining = bandwidthRemaining.toInt()
                    mVpnBandwidthRemaining.postValue(bandwidthRemaining)
                }
            }
            dataUsage.removeObserver { }
        }
    }
}
