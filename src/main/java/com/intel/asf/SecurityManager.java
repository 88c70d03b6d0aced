/*
 * Connects to the security service registered under a fixed name, opens a session on it, and turns
 * named interface requests into typed client wrappers. connect is the only way to build an
 * instance. It returns null rather than throwing when the service is missing, the binder call
 * fails or no session comes back. getInterface asks the session for a binder and converts errors
 * that the server reports through an ExceptionHolder into checked exceptions. It then wraps the
 * binder according to the requested name.
 */
package com.intel.asf;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
  * Local representation of remote client sessions to the security
  * service daemon.
  *
  * Provides the top-level public interface for interaction with the
  * security manager framework daemon.
  */
public class SecurityManager {
    /**
     * Session that every getInterface call goes through; it is set once at connect time.
     */
    private final ISecuritySession session;
    private final ISecurityManager securityManagerService;

    /** Name and version under which the security server hands out the event handler interface. */
    public static final String EVENT_HANDLER_INTERFACE = "com.intel.asf.ISecurityEventHandler";
    public static final InterfaceVersion EVENT_HANDLER_VERSION = new InterfaceVersion(1, 0);

    static {
        new FrameworkVersion();
        new InterfaceVersion(1, 0);
    }

    /**
      * Attempts a connection to the security server.
      *
      * @return a new security manager client service in a connected state
      */
    public static SecurityManager connect() {
        // ServiceManager returns null when no service is registered under this name, and connect
        // passes that on as a null result.
        IBinder service = ServiceManager.getService("security");
        if (service == null) {
            return null;
        }
        ISecurityManager serviceManager =
                ISecurityManager.Stub.asInterface(service);
        ISecuritySession session;
        try {
            // A new Binder object is passed as the client token for this session.
            session = serviceManager.openSession(new Binder());
        } catch (RemoteException e) {
            Log.e("SecurityManager", "error calling getSession()", e);
            return null;
        }

        if (session == null) {
            Log.e("SecurityManager", "null session");
            return null;
        }
        return new SecurityManager(serviceManager, session);
    }

    /**
      * Retrieves a reference to the interface for a specific service.
      *
      * @param name the requested interface name
      * @param version the desired framework version
      * @return the interface returned by the security server
      */
    public final Object getInterface(String name, InterfaceVersion version)
            throws
                AccessDeniedException,
                UnavailableInterfaceException,
                UnsupportedInterfaceException {
        IBinder service = null;
        // Collects an error reported by the server, since acquireInterface returns such errors in
        // the holder instead of throwing them across the binder.
        ExceptionHolder error = new ExceptionHolder();
        try {
            service = this.session.acquireInterface(
                    name,
                    version,
                    error);
        } catch (RemoteException e) {
            Log.e("SecurityManager", "interface \"" + name + "\" exception: " + e.getMessage());
            // Binder transport failures reach callers as an unavailable interface, not as
            // RemoteException.
            throw new UnavailableInterfaceException("binder error while attempting to reach interface: " +
                    e.getMessage());
        }
        AsfException asfErr = error.getException();
        if (asfErr != null) {
            Log.e("SecurityManager", "interface \"" + name + "\" exception: " + asfErr.getMessage());
            // Known error types are rethrown unchanged; any other AsfException subtype becomes an
            // UnavailableInterfaceException that names its class.
            if (asfErr instanceof UnsupportedInterfaceException) {
                throw (UnsupportedInterfaceException) asfErr;
            } else
            if (asfErr instanceof AccessDeniedException) {
                throw (AccessDeniedException) asfErr;
            } else
            if (asfErr instanceof UnavailableInterfaceException) {
                throw (UnavailableInterfaceException) asfErr;
            } else {
                Log.e("SecurityManager", "Unknown exception received: " + asfErr.getClass().getName());
                throw new UnavailableInterfaceException("interface cannot be acquired due to an unhandled exception: " +
                        asfErr.getClass().getName());
            }
        }
        // No error but no binder is logged as a version mismatch and returned as null, so callers
        // must check the result.
        if (service == null) {
            Log.e("SecurityManager", "interface \"" + name + "\" version mismatch");
            return null;
        }
        // Each known name maps to one wrapper built over its binder. The event handler name
        // returns the bare binder interface with no wrapper. Any other name throws
        // UnsupportedInterfaceException even though the server returned a binder.
        if ("com.intel.asf.ApplicationSecurityManager".equals(name)) {
            return new ApplicationSecurityManager(
                    IApplicationSecurityManager.ApplicationSecurityManagerStub.asInterface(service));
        } else if ("com.intel.asf.InterprocessSecurityManager".equals(name)) {
            return new InterprocessSecurityManagerClient(
                    InterprocessSecurityManager.Stub.asInterface(service));
        } else if ("com.intel.asf.FilesystemSecurityManager".equals(name)) {
            return new FilesystemSecurityManager(
                    FilesystemSecurityManager2.Stub.asInterface(service));
        } else if ("com.intel.asf.DeviceSecurityManager".equals(name)) {
            return new DeviceSecurityManager(
                    IDeviceSecurityManager.DeviceSecurityManagerStub.asInterface(service));
        } else if ("com.intel.asf.SecurityEventHandler".equals(name)) {
            return SecurityEventHandler.Stub.asInterface(service);
        } else {
            Log.e("SecurityManager", "unknown interface \"" + name + "\".");
            throw new UnsupportedInterfaceException("unknown interface \"" +
                    name + "\".");
        }
    }

    /**
     * Private, so instances come only from connect, after a session has been opened.
     */
    private SecurityManager(ISecurityManager serviceManager, ISecuritySession session) {
        this.securityManagerService = serviceManager;
        this.session = session;
    }
}
