/*
 * Wraps a remote device security service. Watches are added, removed, listed and cleared by direct
 * calls, and events reach a single registered listener through a binder callback stub. The stub
 * passes on only DeviceSecurityEvent instances and answers anything else with null. A death
 * recipient turns the service's termination into a SERVICE_TERMINATED device event.
 * setEventHandler keeps the callback registration and the death link in step with whether a
 * handler is set.
 */
package com.intel.asf;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.zenrivio.asf.devicecontrol.ASFDeviceControlProvider;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Device hardware event security manager.
 */
public class DeviceSecurityManager {
    private final IDeviceSecurityManager service;
    private SecurityEventListener handler = null;
    private final SecurityEventHandler.Stub callback;
    private final IBinder.DeathRecipient deathRecipient;

    public static SecurityEventListener getHandler(DeviceSecurityManager deviceSecMgr) {
        return deviceSecMgr.handler;
    }

    /**
     * Direct constructor.
     *
     * @param service the service to which requests will be directed
     */
    public DeviceSecurityManager(IDeviceSecurityManager service) {
        this.callback = new SecurityEventHandler.Stub() {

            @Override
            public final SecurityEventResponse handleEvent(SecurityEvent event) {
                SecurityEventListener handler = getHandler(DeviceSecurityManager.this);
                // Events of any other class, and events that arrive while no handler is set, get a
                // null response and never reach the listener.
                if (handler != null && (event instanceof DeviceSecurityEvent)) {
                    return handler.onSecurityEvent(event);
                }
                return null;
            }
        };
        this.deathRecipient = new IBinder.DeathRecipient() {

            @Override
            public final void binderDied() {
                Log.e("DeviceSecurityManager", "remote service terminated");
                SecurityEventListener handler = getHandler(DeviceSecurityManager.this);
                if (handler != null) {
                    handler.onSecurityEvent(new DeviceSecurityEvent(DeviceSecurityEvent.Type.SERVICE_TERMINATED));
                }
            }
        };
        this.service = service;
    }

    public final List<DeviceWatch> getWatches() {
        try {
            // On a transport failure this returns null rather than an empty list, and nothing is
            // logged, so callers must check for null.
            return this.service.getWatches();
        } catch (RemoteException e) {
            return null;
        }
    }

    public final void clearWatches() {
        try {
            // Failures are logged at debug level and swallowed, so the caller cannot tell whether
            // the service cleared its watches.
            this.service.reset();
        } catch (RemoteException exc) {
            Log.d("DeviceSecurityManager", "Caught remote exception while removing watch");
        }
    }

    public final void removeWatch(DeviceWatch watch) {
        try {
            // A transport failure is swallowed after a debug log, as with the other watch calls.
            this.service.removeWatch(watch);
        } catch (RemoteException exc) {
            Log.d("DeviceSecurityManager", "Caught remote exception while removing watch");
        }
    }

    public final void addWatch(DeviceWatch watch) {
        try {
            this.service.addWatch(watch);
        } catch (RemoteException exc) {
            Log.d("DeviceSecurityManager", "Caught remote exception while adding watch");
        }
    }

    public final void setEventHandler(ASFDeviceControlProvider provider) {
        synchronized (this) {
            // Example: setEventHandler(a) with no handler set links the death recipient. A
            // following setEventHandler(b) registers the callback again but does not link again.
            // setEventHandler(null) then unlinks.
            boolean existingHandler = handler != null;
            this.handler = provider;
            if (this.handler == null) {
                try {
                    this.service.registerCallback(null);
                } catch (RemoteException e) {
                    Log.e("DeviceSecurityManager", "error proxying to setSecurityEventHandler()", e);
                }
                if (existingHandler) {
                    try {
                        this.service.asBinder().unlinkToDeath(this.deathRecipient, 0);
                    } catch (NoSuchElementException exc) {
                        Log.e("DeviceSecurityManager", "binder death recipient not associated with binder");
                    }
                }
            } else {
                // The same stub instance is registered every time, so replacing the handler
                // changes only what the stub forwards to.
                SecurityEventHandler.Stub callback = this.callback;
                try {
                    this.service.registerCallback(callback);
                } catch (RemoteException e2) {
                    Log.e("DeviceSecurityManager", "error proxying to setSecurityEventHandler()", e2);
                }
                if (!existingHandler) {
                    try {
                        this.service.asBinder().linkToDeath(this.deathRecipient, 0);
                    } catch (RemoteException localExc) {
                        // A dead remote makes linkToDeath throw, so the listener gets
                        // SERVICE_TERMINATED straight from this call.
                        this.deathRecipient.binderDied();
                    }
                }
            }
        }
        return;
    }
}
