/*
 * Defines the messaging manager contract: registering with a messaging service, checking
 * availability, forwarding incoming messages and registration events, and adding or removing
 * observers. NAME is the key the framework uses to look up the implementation. RegistrationId
 * pairs a service name with its id in public, mutable fields.
 */
package com.zenrivio.messaging;

import android.os.Bundle;

public interface MessagingManager {

    public static final String NAME = "mfe.messaging";

    public static class RegistrationId {
        public String service;
        public String id;

        public RegistrationId() {
        }

        public RegistrationId(String service, String id) {
            this.service = service;
            this.id = id;
        }
    }

    public RegistrationId getRegistrationId();
    public boolean isAvailable();
    public void onMessage(String action, Bundle message);
    public void onRegistered(String service, String id);
    public void onUnregistered(String service);
    public RegistrationId register() throws Exception;
    public void registerMessagingObserver(MessagingObserver observer);
    public void unregister();
    public void unregisterMessagingObserver(MessagingObserver observer);
}
