/*
 * Lets a screen wait for a Wi-Fi scan to finish. registerWifiScanCallBack registers a receiver for
 * an app-internal scan-done action and returns LiveData that receives an empty string each time
 * the broadcast arrives. Pair it with unRegisterWifiScanDoneBroadcast, which ignores the case
 * where the receiver is not registered.
 */
package com.zenrivio.safewifi.ui.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

class WifiScanStartViewModel @Inject constructor(application: Application, mStateManager: AppStateManager): AndroidViewModel(application) {
    var mStateManager = mStateManager
    private val scanDoneLiveData = MutableLiveData<String>()

    private var scanDoneReceiver: BroadcastReceiver = WifiScanBraoadcasrReceiver()


    inner class WifiScanBraoadcasrReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // postValue hands the value over to the main thread. The empty string carries no data,
            // only the signal, and several posts made before the main thread runs deliver only the
            // last one.
            scanDoneLiveData.postValue("")
        }
    }



    private fun registerScanDoneReceiver() {
        // Registered as not exported, so only broadcasts sent from within this app reach the
        // receiver.
        val filter = IntentFilter("com.zenrivio.wifi.scan.done")
        ContextCompat.registerReceiver(getApplication<Application>(), scanDoneReceiver, filter,
            ContextCompat.RECEIVER_NOT_EXPORTED)

    }

    fun registerWifiScanCallBack(): LiveData<String> {
        registerScanDoneReceiver()
        return scanDoneLiveData
    }

    fun unRegisterWifiScanDoneBroadcast() {
        try {
            // Any exception is swallowed here, including the IllegalArgumentException that
            // unregisterReceiver throws for an unknown receiver.
            getApplication<Application>().unregisterReceiver(scanDoneReceiver)
        }catch(ex: Exception){
            // receiver was not registered
        }

    }
}
