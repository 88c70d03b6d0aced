/*
 * Adapts LiveData changes, mostly WorkInfo updates, to static handlers that need two captured
 * objects besides the new value. The selector chosen at construction decides the handler and fixes
 * what first and second must hold, so the caller must supply them in the order that the case casts
 * them.
 */
package com.telteno.ucf.chrome.d;

import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.telteno.ucf.instantmessageprotection.data.work.MessageWorkScheduler;
import com.telteno.ucf.interfaces.status.ServiceState;
import com.telteno.ucf.pedestal.interfaces.ServiceCallback;
import com.telteno.ucf.pedestal.interfaces.provider.StateProvider;
import com.telteno.ucf.services.doorman.DoormanWorkTracker;
import com.telteno.ucf.services.push.fcm.FcmManager;
import com.telteno.ucf.smsprotection.internal.receiver.SmsWorkScheduler;
import com.pelvatix.fintech.atomic.ui.viewmodels.SingleLiveEvent;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class WorkObserver implements Observer {
    public final int selector;
    /**
     * Its type depends on the selector: a StateProvider, OneTimeWorkRequest, DoormanWorkTracker,
     * Data or SingleLiveEvent.
     */
    public final Object first;
    /**
     * Paired with first for each selector: a ServiceCallback, a scheduler, a MutableStateFlow, an
     * FcmManager or an Observer.
     */
    public final Object second;


    public WorkObserver(Object obj, Object obj2, int selector) {
        this.selector = selector;
        this.first = obj;
        this.second = obj2;
    }

    // Passes both stored objects and the observed value to the handler chosen by the selector.
    @Override
    public final void onChanged(Object o) {
        switch (this.selector) {
            case 0:
                ServiceConnector.onServiceStateChanged((StateProvider) this.first,
                        (ServiceCallback) this.second, (ServiceState) o);
                return;
            case 1:
                // Cases 1 and 4 put the work request first and the scheduler second, whereas case
                // 2 puts the tracker first; swapping the two arguments throws ClassCastException.
                MessageWorkScheduler.onWorkInfoUpdated((OneTimeWorkRequest) this.first,
                        (MessageWorkScheduler) this.second, (WorkInfo) o);
                return;
            case 2:
                DoormanWorkTracker.dispatchWorkInfo((DoormanWorkTracker) this.first, (MutableStateFlow) this.second,
                        (WorkInfo) o);
                return;
            case 3:
                FcmManager.onWorkInfoReceived((Data) this.first, (FcmManager) this.second,
                        (WorkInfo) o);
                return;
            case 4:
                SmsWorkScheduler.handleWorkInfo((OneTimeWorkRequest) this.first,
                        (SmsWorkScheduler) this.second, (WorkInfo) o);
                return;
            // Any selector other than 0 to 4 lands here and passes the value on uncast, so this
            // branch accepts values of any type.
            default:
                SingleLiveEvent.notifyObserver((SingleLiveEvent) this.first,
                        (Observer) this.second, o);
                return;
        }
    }
}
