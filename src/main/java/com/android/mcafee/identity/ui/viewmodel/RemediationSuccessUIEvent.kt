package com.android.mcafee.identity.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Tells that a breach was fixed; the bundle of the fix travels in [liveData] to the action that
 * shows the success screen.
 */
class RemediationSuccessUIEvent(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
