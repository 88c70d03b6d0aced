package com.android.mcafee.ui.dashboard.settings.support

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the state of debug monitoring (running or not, and the zip of its logs); the answer is
 * posted on [liveData].
 */
class DebugMonitorGetEvent(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
