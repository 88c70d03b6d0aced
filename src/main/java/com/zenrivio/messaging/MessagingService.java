/*
 * A single messaging backend that a strategy queries for availability and its registration id, and
 * tells to initialize, register and unregister.
 */
package com.zenrivio.messaging;

public interface MessagingService {
    public MessagingManager.RegistrationId getRegistrationId();
    public String getServiceName();
    public void initialize();
    public boolean isAvailable();
    public MessagingManager.RegistrationId register();
    public void unregister();
}
