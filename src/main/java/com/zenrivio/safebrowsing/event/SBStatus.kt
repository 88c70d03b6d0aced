/*
 * Event type carrying a MutableLiveData of Bundle, handed unchanged to EventWithLiveData.
 */
package com.zenrivio.safebrowsing.event

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class SBStatus(eventWithLiveData: MutableLiveData<Bundle>) : EventWithLiveData(eventWithLiveData)
