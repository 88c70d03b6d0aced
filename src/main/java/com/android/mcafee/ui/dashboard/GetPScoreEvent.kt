/*
 * Same shape as GetCardDetailListEvent: a bare EventWithLiveData over a nullable Bundle.
 */
package com.android.mcafee.ui.dashboard

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class GetPScoreEvent(liveData: MutableLiveData<Bundle?>) : EventWithLiveData(liveData)
