package com.android.mcafee.sdk.eventbus.actions;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.android.mcafee.eventsbus.actions.android.AndroidActionASync;
import com.android.mcafee.eventsbus.events.android.EventWithLiveData;

/**
 * Async action for an {@link EventWithLiveData}: {@link #getLiveData()} is the event's live data,
 * where the action posts its result.
 */
public class AndroidActionASyncWithLiveData extends AndroidActionASync {

    private final MutableLiveData<Bundle> liveData;

    public AndroidActionASyncWithLiveData(Application application, EventWithLiveData event) {
        super(application, event, null);
        this.liveData = event.getLiveData();
    }

    public MutableLiveData<Bundle> getLiveData() {
        return liveData;
    }
}
