/*
 * Connects a remote application security service to one local listener. A binder callback stub
 * passes each incoming event to the current handler. A death recipient reports the service's
 * termination to that handler as a made-up SERVICE_TERMINATED event. setEventHandler registers or
 * clears the callback with the service, links the death recipient when a handler first appears,
 * and unlinks it when the handler is cleared. Both binder objects read the handler field, their
 * only shared state, through getHandler.
 */
package com.intel.asf;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zenrivio.asf.applicationsecurity.ASFApplicationSecurityProvider;

import java.util.NoSuchElementException;

/**
 * Application security manager.
 * Forwards security events from the remote service to the registered
 * handler and reports the termination of the remote service.
 *
 * @see ASFApplicationSecurityProvider
 */
public class ApplicationSecurityManager {
    private final IApplicationSecurityManager service;
    private SecurityEventListener handler = null;
    private final SecurityEventHandler.Stub callback;
    private final IBinder.DeathRecipient deathRecipient;

    public ApplicationSecurityManager(IApplicationSecurityManager service) {
        this.callback = new SecurityEventHandler.Stub() {

            @Override
            public final SecurityEventResponse handleEvent(SecurityEvent event) {
                // The handler is read on the binder thread when each event arrives, so a handler
                // replaced or cleared later applies to the next event. With no handler set, the
                // service gets a null response.
                SecurityEventListener handler = getHandler(ApplicationSecurityManager.this);
                if (handler != null) {
                    return handler.onSecurityEvent(event);
                }
                return null;
            }
        };
        this.deathRecipient = new IBinder.DeathRecipient() {

            @Override
            public final void binderDied() {
                Log.e("ApplicationSecurityManager", "remote service terminated");
                SecurityEventListener handler = getHandler(ApplicationSecurityManager.this);
                if (handler != null) {
                    handler.onSecurityEvent(new ApplicationSecurityEvent(ApplicationSecurityEvent.Type.SERVICE_TERMINATED));
                }
            }
        };
        this.service = service;
    }

    public final void setEventHandler(ASFApplicationSecurityProvider provider) {
        synchronized (this) {
            // This is recorded before the assignment so the method can tell three cases apart: a
            // first registration (null to non-null) links the death recipient, a replacement keeps
            // the existing link, and a clearing unlinks it.
            boolean existingHandler = handler != null;
            this.handler = provider;
            if (this.handler == null) {
                try {
                    // Registering null with the service detaches the callback. A transport failure
                    // is only logged, and the local handler stays cleared.
                    this.service.registerCallback(null);
                } catch (RemoteException e) {
                    Log.e("ApplicationSecurityManager", "error proxying to setSecurityEventHandler()", e);
                }
                if (existingHandler) {
                    try {
                        // Android throws NoSuchElementException when the recipient was never
                        // linked, for example after an earlier link attempt failed.
                        this.service.asBinder().unlinkToDeath(this.deathRecipient, 0);
                    } catch (NoSuchElementException exc) {
                        Log.e("ApplicationSecurityManager", "binder death recipient not associated with binder");
                    }
                }
            } else {
                SecurityEventHandler.Stub callback = this.callback;
                try {
                    this.service.registerCallback(callback);
                } catch (RemoteException e2) {
                    Log.e("ApplicationSecurityManager", "error proxying to setSecurityEventHandler()", e2);
                }
                if (!existingHandler) {
                    try {
                        // linkToDeath throws RemoteException if the remote process is already
                        // gone. In that case the recipient is called directly, so the termination
                        // event is delivered at once.
                        this.service.asBinder().linkToDeath(this.deathRecipient, 0);
                    } catch (RemoteException localExc) {
                        this.deathRecipient.binderDied();
                    }
                }
            }
        }
        return;
    }

    /**
     * Sets the service timeout. The service is always given 60000.
     */
    public final boolean setTimeout2(int timeout) {
        try {
            return this.service.isAllowed(60000);
        } catch (RemoteException e) {
            // The caller sees false both when the service refuses and when the call fails in
            // transport.
            Log.e("ApplicationSecurityManager", "error proxying to setTimeout()", e);
            return false;
        }
    }

    public static SecurityEventListener getHandler(ApplicationSecurityManager appSecMgr) {
        return appSecMgr.handler;
    }
}
