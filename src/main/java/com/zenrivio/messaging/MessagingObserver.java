package com.zenrivio.messaging;

import android.os.Bundle;

/**
 * Registered with the {@link MessagingManager}, which passes on each push message and each change
 * of a messaging service's registration.
 */
public interface MessagingObserver {

    void onMessage(String action, Bundle extra);

    void onRegistered(String service, String id);

    void onUnregistered(String service);
}
