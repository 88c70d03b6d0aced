package com.android.mcafee.eventsbus.events.android;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.android.mcafee.eventsbus.Event;

/**
 * An event that carries a live data object; the action that handles it posts its result bundle
 * there, so the publisher observes the outcome.
 */
public class EventWithLiveData extends Event {

    private final MutableLiveData<Bundle> liveData;

    public EventWithLiveData(MutableLiveData<Bundle> liveData) {
        super();
        this.liveData = liveData;
    }

    public MutableLiveData<Bundle> getLiveData() {
        return liveData;
    }
}
