/*
 * Event that passes a MutableLiveData of Bundle to EventWithLiveData. Built with two arguments, it
 * also stores a feature code under "feature_code"; the one-argument form leaves that key unset.
 */
package com.android.mcafee.common.event

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class EventGetProductFeatureWithFeatureCode: EventWithLiveData {

    constructor(mutableLiveData: MutableLiveData<Bundle>) : super(mutableLiveData)

    constructor(
        featureCode: String,
        mutableLiveData: MutableLiveData<Bundle>
    ): this(mutableLiveData) {
        data["feature_code"] = featureCode
    }

    companion object
}
