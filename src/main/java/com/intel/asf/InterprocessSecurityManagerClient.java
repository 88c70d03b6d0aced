package com.intel.asf;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zenrivio.asf.devicecontrol.ASFDeviceControlIntentFilter;

import java.util.NoSuchElementException;

/**
  * Manages interprocess events within the security manager framework.
  *
  * <p>Client of the connections between processes that may be established and
  * monitored.
  */
public class InterprocessSecurityManagerClient {

    /* Implementation of the binder stub for handling security events */
    private final SecurityEventHandler.Stub eventCallback =
    new SecurityEventHandler.Stub() {
        @Override
        public final SecurityEventResponse handleEvent(SecurityEvent e) {
            SecurityEventListener l = listener;
            if (e instanceof InterprocessSecurityEvent && l != null) {
                Log.i("InterprocessSecurityManager", "ASF client is registered for event");
                return l.onSecurityEvent(e);
            }
            return null;
        }
    };

    /* Handles the case where the remote service owning the stub is killed */
    private final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public final void binderDied() {
            Log.e("InterprocessSecurityManager", "remote service terminated");
            SecurityEventListener l = listener;
            if (l != null) {
                l.onSecurityEvent(new InterprocessSecurityEvent(
                        InterprocessSecurityEvent.Type.SERVICE_TERMINATED));
            }
        }
    };

    private final InterprocessSecurityManager service;
    private SecurityEventListener listener = null;

    /**
      * Creates a client based on an established interprocess security manager
      * binder service.
      *
      * @param service security service object to associate with the client
      */
    public InterprocessSecurityManagerClient(
            InterprocessSecurityManager service) {
        this.service = service;
    }

    /**
      * Sets the handler to be called when a security event occurs.
      *
      * @param sec Interface that is registered to handle the event
      */
    public final void setSecurityEventHandler2(ASFDeviceControlIntentFilter sec) {
        synchronized(this) {
            boolean originalListenerExists = this.listener != null;
            this.listener = sec;
            if (sec == null) {
                try {
                    this.service.registerEventHandler(
                            (SecurityEventHandler)null);
                } catch (RemoteException e) {
                    Log.e("InterprocessSecurityManager",
                            "error proxying to setSecurityEventHandler()", e);
                }
                if (originalListenerExists) {
                    try {
                        this.service.asBinder().unlinkToDeath(
                                this.deathRecipient,
                                0);
                    } catch (NoSuchElementException e) {
                        Log.e("InterprocessSecurityManager",
                                "binder death recipient" +
                                " not associated with binder");
                    }
                }
            } else {
                SecurityEventHandler.Stub handler = this.eventCallback;
                try {
                    this.service.registerEventHandler(handler);
                } catch (RemoteException e) {
                    Log.e("InterprocessSecurityManager", "error proxying to setSecurityEventHandler()", e);
                }
                if (!originalListenerExists) {
                    try {
                        this.service.asBinder().linkToDeath(
                                this.deathRecipient,
                                0);
                    } catch (RemoteException e) {
                        this.deathRecipient.binderDied();
                    }
                }
            }
        }
    }

    /**
      * Adds a new watch for managing a potential connection between two
      * processes.
      *
      * @param w watch to be added
      */
    public final void addWatch3(InterprocessWatch w) {
        try {
            this.service.addWatch(w);
        } catch (RemoteException e) {
            Log.e("InterprocessSecurityManager", "error proxying in addWatch(): ", e);
        }
    }

    /**
      * Removes all watches from the manager.
      */
    public final void clearWatches3() {
        try {
            this.service.clearWatches();
        } catch (RemoteException e) {
            Log.e("InterprocessSecurityManager", "error proxying in clearWatches(): ", e);
        }
    }
}
