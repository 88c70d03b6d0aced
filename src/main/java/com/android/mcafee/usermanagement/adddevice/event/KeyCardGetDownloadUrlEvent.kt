package com.android.mcafee.usermanagement.adddevice.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the download link of the app for another device; the result is posted on [liveData].
 */
class KeyCardGetDownloadUrlEvent(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
