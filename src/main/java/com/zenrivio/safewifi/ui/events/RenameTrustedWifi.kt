package com.zenrivio.safewifi.ui.events

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks the safe Wi-Fi actions to gives the trusted network in its data (bssid) the nickname in its data (nick_name); the result Bundle is posted to [liveData].
 */
class RenameTrustedWifi(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
