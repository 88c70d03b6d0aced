/*
 * Keeps one shared handler, made on the first getInstance call, whose registry holds the
 * listeners. For each call, onOutgoingCall asks every listener in the registry's snapshot. It
 * clears the receiver's result data only when at least one listener asked to cancel and the last
 * setInBroadcast call passed true.
 */
package com.zenrivio.utils.phone.telephony;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.zenrivio.android.listener.DefaultListenerRegistry;
import com.zenrivio.android.listener.ListenerRegistry;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Hands each outgoing call to the registered listeners. While the NEW_OUTGOING_CALL broadcast is
 * running, a listener that answers true cancels the call.
 */
public class OutgoingCallHandler {

    public interface OutgoingCallListener {
        /**
         * @return true to cancel the call
         */
        boolean onOutgoingCall(String number);
    }

    private static final AtomicReference<OutgoingCallHandler> sInstance =
            new AtomicReference<OutgoingCallHandler>();

    private final ListenerRegistry<OutgoingCallListener> listeners =
            new DefaultListenerRegistry<OutgoingCallListener>();
    private volatile boolean inBroadcast = false;

    public static AtomicReference<OutgoingCallHandler> getInstance(Context context) {
        if (sInstance.get() == null) {
            sInstance.compareAndSet(null, new OutgoingCallHandler());
        }
        return sInstance;
    }

    public void addListener(OutgoingCallListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OutgoingCallListener listener) {
        listeners.remove(listener);
    }

    public void setInBroadcast(boolean inBroadcast) {
        this.inBroadcast = inBroadcast;
    }

    public void onOutgoingCall(BroadcastReceiver receiver, String number) {
        boolean cancel = false;
        // The loop uses |= instead of stopping at the first true, so every listener hears about
        // the call even after one has asked to cancel it.
        for (OutgoingCallListener listener : listeners.getSnapshot()) {
            cancel |= listener.onOutgoingCall(number);
        }
        if (cancel && inBroadcast) {
            // A null result in an ordered NEW_OUTGOING_CALL broadcast cancels the call. Outside a
            // broadcast, the receiver's result is left as it is.
            receiver.setResultData(null);
        }
    }
}
