/*
 * Gives the purchase-success screen three asynchronous refreshes, each returning a LiveData that
 * the caller observes for a result Bundle. Token and subscription refreshes put the new LiveData
 * inside the event they publish on the Command bus. The product-feature refresh registers a
 * broadcast receiver, publishes a sync event, and copies the first non-progress broadcast into
 * pfSyncLiveData before unregistering. The companion constants name the broadcast action and the
 * Bundle keys that observers such as PlanDetailsObserver read.
 */
package com.zenrivio.billingui.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.LaunchRefreshTokenEvent
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.common.event.SyncSubscriptionWithLiveDataEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.providers.UserInfoProvider
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class PurchaseSuccessViewModel @Inject constructor(application: Application, val userInfoProvider: UserInfoProvider):
    AndroidViewModel(application) {

    /**
     * Progress broadcasts return early, so only a final outcome reaches pfSyncLiveData and
     * unregisters the receiver.
     */
    inner class SyncPFBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = Bundle()
            when (val eventType = intent?.getStringExtra(EVENT_TYPE)) {
                EVENT_VALUE_PROGRESS -> {
                    return
                }
                EVENT_VALUE_SUCCESS -> {
                    McLog.d(TAG, eventType)
                    bundle.putString(STATUS, eventType)
                }
                else -> {
                    McLog.d(TAG, eventType)
                    bundle.putString(STATUS, eventType)
                    bundle.putString(ERROR_CODE, intent?.getStringExtra(ERROR_CODE))
                    bundle.putString(ERROR_MESSAGE, intent?.getStringExtra(ERROR_MESSAGE))
                }
            }
            pfSyncLiveData.postValue(bundle)

            // Unregister the BroadcastReceiver
            if (context != null) {
                try {
                    // The receiver was registered on the Application, so it is unregistered
                    // through the application context. unregisterReceiver throws if the receiver
                    // is not registered, so that case is caught and logged.
                    context.applicationContext?.unregisterReceiver(syncPFBroadcastReceiver)
                } catch (exception: Exception) {
                    McLog.d(TAG, exception.message)
                }
            }
        }
    }

    fun getMcafeeSupportURL(): String = userInfoProvider.getMcafeeSupportURL()

    /**
     * Both fields are replaced on every refreshProductFeature call, and reading either one before
     * the first call throws.
     */
    lateinit var syncPFBroadcastReceiver: SyncPFBroadcastReceiver
    lateinit var pfSyncLiveData: MutableLiveData<Bundle>
    fun refreshProductFeature(): MutableLiveData<Bundle> {
        pfSyncLiveData = MutableLiveData()
        syncPFBroadcastReceiver = SyncPFBroadcastReceiver()

        // Register the BroadcastReceiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication<Application>().registerReceiver(
                syncPFBroadcastReceiver,
                IntentFilter(BROADCAST_ACTION_PF_SYNC),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            getApplication<Application>().registerReceiver(
                syncPFBroadcastReceiver,
                IntentFilter(BROADCAST_ACTION_PF_SYNC)
            )
        }
        // The receiver is registered before the sync event is published, so a quick result
        // broadcast is not missed.
        Command.publish(SyncProductFeaturesEvent())
        return pfSyncLiveData
    }

    fun refreshToken(): MutableLiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        // The returned LiveData is the same object carried in the event, so results appear only
        // when that event's handler posts to it.
        Command.publish(LaunchRefreshTokenEvent(liveData))
        return liveData
    }

    fun syncSubscription(): LiveData<Bundle> {
        val liveData = MutableLiveData<Bundle>()
        // Works the same way as refreshToken, but returns the read-only LiveData type.
        val event = SyncSubscriptionWithLiveDataEvent(liveData)
        Command.publish(event)
        return liveData
    }

    companion object {
        const val EVENT_TYPE = "event_type"
        const val EVENT_VALUE_PROGRESS = "progress"
        const val EVENT_VALUE_SUCCESS = "success"
        private const val TAG = "PurchaseSuccessViewMode"
        const val BROADCAST_ACTION_PF_SYNC = "com.zenrivio.pps.pdsync"
        const val ERROR_CODE = "error_code"
        const val ERROR_MESSAGE = "error_msg"
        const val STATUS = "status"
    }
}
