/*
 * Turns broadcasts caught by port receivers into service start requests and hands each one to a
 * registered observer. dispatchBroadcast2 packs the port's component and the original intent into
 * extras and starts this service. onStartCommand acquires a token from the shared ServiceGate,
 * unpacks both extras into a PendingEvent and passes it to the observer set through setObserver.
 * The token stays held until complete is called on the event; if there is no observer or unpacking
 * fails, the token is released at once.
 */
package com.zenrivio.sequentialevent;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.ServiceGate;

public final class SequentialBroadcastService extends Service {

    static final void dispatchBroadcast2(Context context, BroadcastReceiver receiver, Intent intent) {

        try {
            Intent request = new Intent(context, SequentialBroadcastService.class);
            // The port travels as a component name so that onStartCommand can report its class
            // name as the event's port name.
            request.putExtra("mfe.sequential.port", new ComponentName(context, receiver.getClass()));
            request.putExtra("mfe.sequential.intent", intent);
            context.startService(request);
        } catch (Exception ex) {
            if (Logger.isLoggable(TAG, 5)) {
                Logger.warn(TAG, (new StringBuilder()).append("dispatchBroadcast(").append(receiver).append(", ").append(intent != null ? intent.toUri(0) : intent).append(")").toString(), ex);
            }
        }
    }

    static final void setObserver(EventObserver observer) {
        SequentialBroadcastService.observer = observer;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The gate is static, so only the first onCreate builds it and later service instances
        // reuse the same gate.
        if (dispatcher == null)
            dispatcher = new ServiceGate(this, "sequntial.dispatcher");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, (new StringBuilder()).append("onStartCommand(").append(intent != null ? intent.toUri(0) : intent).append(", ").append(flags).append(", ").append(startId).append(")").toString());
        }

        ServiceGate.GateToken token = dispatcher.acquire(this, flags, startId);
        // A null token means the gate did not admit this start, so nothing is dispatched and
        // nothing needs releasing.
        if (token != null) {
            EventObserver currentObserver = observer;
            if (currentObserver != null) {
                try {
                    Intent event = (Intent) intent.getParcelableExtra("mfe.sequential.intent");
                    ComponentName port = (ComponentName) intent.getParcelableExtra("mfe.sequential.port");
                    currentObserver.onEvent(new PendingEvent(port.getClassName(), event, token));
                    // On success the token is not released here; PendingEvent.complete releases it
                    // later.
                    return Service.START_REDELIVER_INTENT;
                } catch (Exception ex) {
                    Logger.warn(TAG, "onStartCommand()", ex);
                }
            } else {
                Logger.error(TAG, "No observer is set!");
            }
            // Reached when there is no observer or when reading the extras or notifying the
            // observer threw (a null intent also throws inside the try), so the token is released
            // immediately.
            dispatcher.release(token);
        }
        // START_REDELIVER_INTENT is returned on every path, asking the system to deliver the last
        // intent again if the process is killed before the start is finished.
        return Service.START_REDELIVER_INTENT;
    }


    private static final String TAG = "SequentialBroadcastDispatcher";
    private static ServiceGate dispatcher;
    /**
     * onStartCommand copies this into a local before the null check, so a concurrent setObserver
     * cannot change it between the check and the call.
     */
    private static EventObserver observer;

    interface EventObserver {
        public void onEvent(PendingEvent event);
    }

    static final class PendingEvent {

        public String getPortName() {
            return portName;
        }

        public Intent getIntent() {
            return intent;
        }

        /**
         * Releases the token acquired in onStartCommand; until this is called, the gate token for
         * the event stays held.
         */
        public void complete() {
            dispatcher.release(token);
        }

        private final String portName;
        private final Intent intent;
        private final ServiceGate.GateToken token;

        private PendingEvent(String portName, Intent intent, ServiceGate.GateToken token) {
            this.portName = portName;
            this.intent = intent;
            this.token = token;
        }

    }

}
