/*
 * Finds the MessagingManager registered under NAME in the framework once, at construction, and
 * forwards each call to it. When no implementation is found, every method logs a warning and falls
 * back: queries return null or false, events and observer calls are dropped, and register throws
 * an Exception with the message "SERVICE_NOT_AVAILABLE", the same message SequenceStrategy uses
 * when no service is available.
 */
package com.zenrivio.messaging;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

public final class MessagingManagerDelegate implements MessagingManager {

    private static final String TAG = "MessagingManagerDelegate";

    /**
     * Null when the framework has no service under NAME. It is fixed for the object's life, so a
     * delegate made before the service exists stays in fallback mode.
     */
    private final MessagingManager mImpl;

    public MessagingManagerDelegate(Context context) {
        // The cast throws ClassCastException if the service under NAME is not a MessagingManager.
        mImpl = (MessagingManager) Framework.getInstance(context).getService(MessagingManager.NAME);
        if (mImpl == null) {
            McLog.INSTANCE.w(TAG, "Implementation not found.");
        }
    }

    @Override
    public final RegistrationId getRegistrationId() {
        if (mImpl != null) {
            return mImpl.getRegistrationId();
        }

        McLog.INSTANCE.w(TAG, "getRegistrationId() returing null.");
        // A null result here cannot be told apart from an implementation that itself returned
        // null.
        return null;
    }

    @Override
    public final boolean isAvailable() {
        if (mImpl != null) {
            return mImpl.isAvailable();
        }

        McLog.INSTANCE.w(TAG, "isAvailable() returing false.");
        return false;
    }

    @Override
    public final void onMessage(String action, Bundle message) {
        if (mImpl != null) {
            mImpl.onMessage(action, message);
        } else {
            McLog.INSTANCE.w(TAG, "onMessage() do nothing.");
        }
    }

    @Override
    public final void onRegistered(String service, String id) {
        if (mImpl != null) {
            mImpl.onRegistered(service, id);
        } else {
            McLog.INSTANCE.w(TAG, "onRegistered() do nothing.");
        }
    }

    @Override
    public final void onUnregistered(String service) {
        if (mImpl != null) {
            mImpl.onUnregistered(service);
        } else {
            McLog.INSTANCE.w(TAG, "onUnregistered() do nothing.");
        }
    }

    @Override
    public final RegistrationId register() throws Exception {
        if (mImpl != null) {
            return mImpl.register();
        }

        McLog.INSTANCE.w(TAG, "register() throwing exception.");
        // Throwing rather than returning null makes a missing implementation look like any other
        // registration failure to callers.
        throw new Exception("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public final void registerMessagingObserver(MessagingObserver observer) {
        if (mImpl != null) {
            mImpl.registerMessagingObserver(observer);
        } else {
            McLog.INSTANCE.w(TAG, "registerMessagingObserver() do nothing.");
        }
    }

    @Override
    public final void unregister() {
        if (mImpl != null) {
            mImpl.unregister();
        } else {
            McLog.INSTANCE.w(TAG, "unregister() do nothing.");
        }
    }

    @Override
    public final void unregisterMessagingObserver(MessagingObserver observer) {
        if (mImpl != null) {
            mImpl.unregisterMessagingObserver(observer);
        } else {
            McLog.INSTANCE.w(TAG, "unregisterMessagingObserver() do nothing.");
        }
    }
}
