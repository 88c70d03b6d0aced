/*
 * Front end for a remote filesystem security service. Each request carries an ExceptionHolder, and
 * both transport failures and errors reported by the service are turned into exceptions for the
 * caller. Event delivery mirrors the other managers: a binder callback stub forwards events to the
 * single stored listener, and a death recipient reports SERVICE_TERMINATED. For EXCEPTION events
 * the stub first specializes the carried exception. setEventHandler decides when the callback is
 * registered and when the death link exists, and both binder objects read the listener through
 * getHandler.
 */
package com.intel.asf;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.NoSuchElementException;

/**
 * Top level filesystem security service.
 * Provides methods for adding and removing filesystem watches, deleting
 * and renaming files, and registering a handler that is notified of
 * filesystem security events.
 */
public class FilesystemSecurityManager {

    private final FilesystemSecurityManager2 service;
    private SecurityEventListener handler = null;
    private final SecurityEventHandler.Stub callback;
    private final IBinder.DeathRecipient deathRecipient;

    public static SecurityEventListener getHandler(FilesystemSecurityManager secMgr) {
        return secMgr.handler;
    }

    /**
     * Direct constructor.
     *
     * @param service the service to which requests will be directed
     */
    public FilesystemSecurityManager(final FilesystemSecurityManager2 service) {
        super();
        this.callback = new SecurityEventHandler.Stub() {
            @Override
            public SecurityEventResponse handleEvent(
                    final SecurityEvent event) {
                final SecurityEventListener handler = getHandler(FilesystemSecurityManager.this);
                if (handler != null) {
                    // Non-filesystem events skip this step but are still forwarded to the
                    // listener, unlike the device manager, which drops them.
                    if (event != null && event instanceof FilesystemSecurityEvent) {
                        final FilesystemSecurityEvent filesystemEvent =
                            (FilesystemSecurityEvent)event;
                        if (filesystemEvent.getEventType() ==
                                FilesystemSecurityEvent.Type.EXCEPTION) {
                            // For EXCEPTION events, the exception decoded from the parcel is
                            // replaced in place by whatever FilesystemException.specialize
                            // returns, before the listener sees the event.
                            filesystemEvent.setException(
                                    FilesystemException.specialize(filesystemEvent.getException()));
                       }
                    }
                    return handler.onSecurityEvent(event);
                }
                return null;
            }
        };
        this.deathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.e("FilesystemSecurityManager",
                        "remote service terminated");
                final SecurityEventListener handler = getHandler(FilesystemSecurityManager.this);
                if (handler != null) {
                    handler.onSecurityEvent(new FilesystemSecurityEvent(
                                FilesystemSecurityEvent.Type.SERVICE_TERMINATED));
                }
            }
        };
        this.service = service;
    }

    /**
     * Add a watch on the given path.
     * The mask argument is not passed on; the service is always given 7.
     *
     * @param path  path to watch
     * @param mask  watch mask
     * @return the watch descriptor returned by the service
     */
    public final int addWatch2(final String path, final int mask)
        throws FilesystemException {

        int ret = -1;
        // A fresh holder is made for each call. The service fills it with any error it hit, and
        // that error is checked only after the binder call returns.
        final ExceptionHolder holder = new ExceptionHolder();
        try {
            // The service's integer result becomes the returned watch descriptor.
            ret = this.service.checkAccess(path, 7, holder);
        } catch (RemoteException e) {
            Log.e("FilesystemSecurityManager", "error proxying to addWatch()", e);
            // Transport failures are logged and rethrown wrapped in FilesystemException, so
            // callers see one exception type on both failure paths.
            throw new FilesystemException(e);
        }
        // ret is returned only if this holder check returns normally.
        FilesystemException.rethrowFromHolder(holder);
        return ret;
    }

    /**
     * Set async. event handler callback.
     * Passing null unregisters the current handler.
     *
     * @see FilesystemSecurityEvent FilesystemSecurityEvent
     */
    public final void setEventHandler(final SecurityEventListener newHandler) {
        synchronized (this) {
            // This is captured before the assignment to tell three cases apart: a first
            // registration links the death recipient, a replacement keeps the existing link, and a
            // clearing unlinks it.
            boolean handlerExists = this.handler != null;
            this.handler = newHandler;
            if (this.handler == null) {
                try {
                    // The cast gives the null argument the SecurityEventHandler type. A transport
                    // failure here is only logged, and the local handler stays cleared.
                    this.service.registerEventHandler((SecurityEventHandler)null);
                } catch (RemoteException e) {
                    Log.e("FilesystemSecurityManager",
                            "error proxying to setSecurityEventHandler()", e);
                }
                if (handlerExists) {
                    try {
                        // NoSuchElementException here means the recipient was not linked, for
                        // instance after an earlier link attempt failed.
                        this.service.asBinder().unlinkToDeath(deathRecipient, 0);
                    } catch (NoSuchElementException exc) {
                        Log.e("FilesystemSecurityManager",
                                "binder death recipient not associated with binder");
                    }
                }
            } else {
                final SecurityEventHandler.Stub handler = this.callback;
                try {
                    // The same stub instance is registered every time, so a replacement handler
                    // changes only what the stub forwards to.
                    this.service.registerEventHandler(handler);
                } catch (RemoteException e) {
                    Log.e("FilesystemSecurityManager",
                            "error proxying to setSecurityEventHandler()", e);
                }
                if (!handlerExists) {
                    try {
                        // If the remote has already died, linkToDeath throws RemoteException. The
                        // recipient is then called directly so the new handler still gets
                        // SERVICE_TERMINATED.
                        this.service.asBinder().linkToDeath(deathRecipient, 0);
                    } catch (RemoteException exc) {
                        deathRecipient.binderDied();
                    }
                }
            }
        }
    }



    public final void clearWatches2() throws FilesystemException {
        ExceptionHolder holder = new ExceptionHolder();
        try {
            // reset receives the holder, and failures take the same two paths as in addWatch2.
            this.service.reset(holder);
        } catch (RemoteException e) {
            Log.e("FilesystemSecurityManager", "error proxying to clearWatches()", e);
            throw new FilesystemException(e);
        }
        FilesystemException.rethrowFromHolder(holder);
    }

    public final void removeWatch2(int descriptor) throws FilesystemException {
        ExceptionHolder holder = new ExceptionHolder();
        try {
            // The descriptor is sent through the service's setMode call together with the holder.
            // Failures follow the addWatch2 pattern.
            this.service.setMode(descriptor, holder);
        } catch (RemoteException e) {
            Log.e("FilesystemSecurityManager", "error proxying to removeWatch()", e);
            throw new FilesystemException(e);
        }
        FilesystemException.rethrowFromHolder(holder);
    }

    public final void deleteFile2(String filePath) throws FilesystemException, UnsupportedInterfaceException {
        ExceptionHolder holder = new ExceptionHolder();
        try {
            this.service.revokeAccess(filePath, holder);
        } catch (RemoteException e) {
            Log.e("FilesystemSecurityManager", "deleteFile() remote exception", e);
            throw new FilesystemException(e);
        }
        // An UnsupportedInterfaceException from the service is thrown as is, so callers can catch
        // it separately. Any other held exception goes through rethrowFromHolder, and an empty
        // holder returns quietly.
        AsfException ex = holder.getException();
        if (ex != null) {
            if (ex instanceof UnsupportedInterfaceException) {
                throw ((UnsupportedInterfaceException)ex);
            }
            FilesystemException.rethrowFromHolder(holder);
        }
    }

    public final void renameFile2(String fromPath, String toPath) throws FilesystemException, UnsupportedInterfaceException {
        ExceptionHolder holder = new ExceptionHolder();
        try {
            // grantAccess receives both paths and the holder. Error handling matches deleteFile2,
            // including the separate UnsupportedInterfaceException case.
            this.service.grantAccess(fromPath, toPath, holder);
        } catch (RemoteException e) {
            Log.e("FilesystemSecurityManager", "renameFile() remote exception", e);
            throw new FilesystemException(e);
        }
        AsfException ex = holder.getException();
        if (ex != null) {
            if (ex instanceof UnsupportedInterfaceException) {
                throw ((UnsupportedInterfaceException)ex);
            }
            FilesystemException.rethrowFromHolder(holder);
        }
    }
}
