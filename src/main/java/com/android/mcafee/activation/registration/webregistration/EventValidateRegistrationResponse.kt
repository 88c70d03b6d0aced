/*
 * Adds no members to EventWithLiveData; its Bundle LiveData carries the validation outcome to
 * observers.
 */
package com.android.mcafee.activation.registration.webregistration

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class EventValidateRegistrationResponse(liveData: MutableLiveData<Bundle>)
    : EventWithLiveData(liveData)
