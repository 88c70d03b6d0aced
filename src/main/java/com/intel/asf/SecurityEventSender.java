/*
 * Delivers security events to the security manager's event handler through a process-wide cached
 * handler. getEventHandler connects lazily and caches the handler only after its type checks out.
 * sendEvent uses that handler; on a RemoteException it clears the cache, reconnects and retries
 * once.
 */
package com.intel.asf;

import android.os.RemoteException;
import android.util.Log;

/** Allow for sending of {@link SecurityEvent}s to the security manager.
 */
public class SecurityEventSender {
	private static SecurityManager sSecurityManager = null;
    private static ISecurityEventHandler sEventHandler = null;
    private static final String TAG = "SecurityEventSender";
	private static final boolean DBG_VERBOSE = false;

	private static ISecurityEventHandler getEventHandler() {
		if (sEventHandler != null) {
			return sEventHandler;
		}

		// A failed connect caches nothing, so the next call tries to connect again.
		if (sSecurityManager == null) {
			sSecurityManager = SecurityManager.connect();
			if (sSecurityManager == null) {
				return null;
			}
		}
		Object handlerInterface;
		try {
			handlerInterface = sSecurityManager.getInterface(SecurityManager.EVENT_HANDLER_INTERFACE, SecurityManager.EVENT_HANDLER_VERSION);

		} catch (AsfException e) {
			Log.e(TAG, "cannot get handler interface from security manager", e);
			return null;
		}
        
		// These checks guard the cast below; on either failure the handler stays uncached.
		if (handlerInterface == null) {
			Log.e(TAG, "a null event handler interface was returned by the security manager");
			return null;
		} else if (!(handlerInterface instanceof ISecurityEventHandler)) {
			Log.e(TAG, "event handler interface of invalid type: "
					+ handlerInterface.getClass().getName());
			return null;
		}
        sEventHandler = (ISecurityEventHandler)handlerInterface;
		return sEventHandler;
	}

	/**
	 * Clearing both fields makes the next getEventHandler call reconnect instead of reusing the
	 * dead handler.
	 */
	private static void invalidateCache() {
		sSecurityManager = null;
		sEventHandler = null;
	}

	/**
	 * @param event The security event to be handled.
	 * @return The security assessment for the event, or null on error.
	 */
	public static SecurityEventResponse sendEvent(SecurityEvent event) {
		// Stays null when no handler can be obtained or both attempts throw.
		SecurityEventResponse response = null;
		ISecurityEventHandler handler = getEventHandler();
		if (handler != null) {
			try {
				response = handler.handleSecurityEvent(event);
			} catch(RemoteException e) {
				// the security manager went away; reconnect and try once more
				Log.w(TAG, "the remote event handler went away -- reconnecting.");
				invalidateCache();
				handler = getEventHandler();
				if (handler == null) {
					Log.e(TAG, "cannot connect to security manager");
				} else {
					try {
						response = handler.handleSecurityEvent(event);
					} catch (RemoteException e1) {
						Log.e(TAG, "exception while sending security event", e1);
					}
				}
			}
		}
		return response;
	}
}
