/*
 * Asks for the stored SMS phone number to be removed and reports the outcome.
 * removePhoneNumberAction registers a broadcast receiver for a fixed action, publishes an event
 * that targets the preferred_sms communication preference, and returns a fresh LiveData. When the
 * result broadcast arrives, the receiver reads its boolean status. On success it clears the number
 * and the added flag in AppStateManager, and in every case it posts a Bundle whose status is
 * "SUCCESS" or "FAILURE".
 */
package com.android.mcafee.usermanagement.myaccount.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.usermanagement.myaccount.events.RemovePhoneNumberEvent
import com.zenrivio.android.debug.Tracer

import javax.inject.Inject

class RemovePhoneNumberViewModel @Inject constructor(
        application: Application,
        var mStateManager: AppStateManager
): AndroidViewModel(application) {

    /**
     * Only removePhoneNumberAction sets this, so the receiver reading it before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var removePhoneNumberLiveData: MutableLiveData<Bundle>
    lateinit var removePhoneNumberReceiver: RemovePhoneNumberReceiver
    val TAG = RemovePhoneNumberViewModel::class.java.toString()

    fun removePhoneNumberAction(phoneNumber: String): MutableLiveData<Bundle> {
        removePhoneNumberLiveData = MutableLiveData()
        removePhoneNumberReceiver = RemovePhoneNumberReceiver()
        val filter = IntentFilter("com.zenrivio.pps.remove.setting")
        // From Android 13 onward the receiver is registered as not exported, so only this app's
        // broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplication<Application>().registerReceiver(removePhoneNumberReceiver, filter,
                    Context.RECEIVER_NOT_EXPORTED)
        } else {
            getApplication<Application>().registerReceiver(removePhoneNumberReceiver, filter)
        }
        val event: Event = RemovePhoneNumberEvent()
        event.data["feature"] = "comm_preference"
        event.data["key"] = "preferred_sms"
        event.data["value"] = phoneNumber
        event.publish()
        return removePhoneNumberLiveData
    }

    inner class RemovePhoneNumberReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing extra leaves status null or false, and both cases take
            // the failure branch.
            val status = intent?.getBooleanExtra("status", false)
            val bundle = Bundle()
            if (status == true) {
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d("RemovePhoneNumberReceiver", "Success ")
                }
                bundle.putString("status", "SUCCESS")
                mStateManager.phoneNumber = ""
                mStateManager.isPhoneNumberAdded = false
            } else {
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d("AddPhoneNumberReceiver", "FAILURE")
                }
                bundle.putString("status", "FAILURE")
            }
            // postValue hands the result to observers on the main thread, whatever thread this
            // runs on.
            removePhoneNumberLiveData.postValue(bundle)
            if (removePhoneNumberReceiver.isOrderedBroadcast) {
                context!!.applicationContext.unregisterReceiver(removePhoneNumberReceiver)
            }
        }
    }
}
