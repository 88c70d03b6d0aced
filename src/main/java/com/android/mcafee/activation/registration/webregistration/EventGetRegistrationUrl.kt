/*
 * Adds no members to EventWithLiveData; its Bundle LiveData carries the URL result to observers.
 */
package com.android.mcafee.activation.registration.webregistration

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class EventGetRegistrationUrl(liveData: MutableLiveData<Bundle>)
    : EventWithLiveData(liveData)
