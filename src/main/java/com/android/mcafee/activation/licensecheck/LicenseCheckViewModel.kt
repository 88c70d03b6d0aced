/*
 * Gives the license screen its configured URLs and feature-visibility checks, and runs the device
 * license re-check. reCheckDeviceLicenseCheck publishes a device sync event, swaps in a new
 * LiveData and registers a receiver on the application context. When the device-license broadcast
 * arrives, the receiver posts the device status stored in AppStateManager to that LiveData.
 */
package com.android.mcafee.activation.licensecheck

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.SyncDeviceEvent
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class LicenseCheckViewModel @Inject constructor(

    application: Application, val mAppStateManager: AppStateManager,
    private var mFeatureManager: FeatureManager,
    val mProductSettings: ProductSettings
) : AndroidViewModel(application) {
    val mContext: Context = application.applicationContext
    /**
     * One receiver instance is registered again on every re-check call.
     */
    var deviceLicenseBroadcastReceiver: BroadcastReceiver = DeviceLicenseBroadcastReceiver()

    var mDeviceStateLiveData: MutableLiveData<String> = MutableLiveData()

    fun isAntiVirusFeatureEnabled(): Boolean {
        val featureList: List<Feature> = listOf(Feature.ANTIVIRUS)
        return mFeatureManager.isFeaturesVisible(featureList)
    }

    fun getManageLicensesUrl() : String{
        return mProductSettings.getStringProductSetting(ProductConfig.MANAGE_LICENSES_URL)
    }

    fun getMoreLicensesUrl() : String{
        return mProductSettings.getStringProductSetting(ProductConfig.GET_MORE_LICENSES_URL)
    }

    fun isIdentityFeatureEnabled(): Boolean {
        val featureList: List<Feature> = listOf(Feature.EMAIL_MONITORING)
        return mFeatureManager.isFeaturesVisible(featureList)
    }

    fun isFeaturesEnabled(features: List<Feature>): Boolean {
        return mFeatureManager.isFeaturesVisible(features)
    }

    /**
     * SyncDeviceEvent is published before the receiver is registered.
     */
    fun reCheckDeviceLicenseCheck(): LiveData<String> {
        SyncDeviceEvent().publish()
        // The field is replaced before the receiver is registered, so the receiver, which reads
        // the field when it fires, posts to the LiveData this call returns and not to one an older
        // observer holds.
        mDeviceStateLiveData = MutableLiveData()
        val filter = IntentFilter("com.zenrivio.pps.device.license")
        ContextCompat.registerReceiver(
            getApplication<Application>(), deviceLicenseBroadcastReceiver, filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        return mDeviceStateLiveData
    }

    inner class DeviceLicenseBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing intent or missing extra gives null or false. Both branches post the same
            // AppStateManager status, so the fragment decides from that status and not from this
            // flag.
            val mIsActivated = intent?.getBooleanExtra("status", false)
            McLog.d(TAG, "LicenseCheckViewModel : $mIsActivated")
            if (mIsActivated == true) {
                // postValue can be called from any thread and delivers the value to observers on
                // the main thread.
                mDeviceStateLiveData.postValue(mAppStateManager.deviceStatus)
            } else {
                mDeviceStateLiveData.postValue(mAppStateManager.deviceStatus)
            }
        }
    }

    companion object {
        private const val TAG = "LicenseCheckViewModel"
    }
}
