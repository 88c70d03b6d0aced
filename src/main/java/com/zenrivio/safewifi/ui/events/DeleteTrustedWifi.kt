package com.zenrivio.safewifi.ui.events

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks the safe Wi-Fi actions to removes the network in its data (bssid) from the trusted list; the result Bundle is posted to [liveData].
 */
class DeleteTrustedWifi(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
