/*
 * Decides how a collection of services is used for each manager operation; MessagingManagerImpl
 * passes a snapshot of its services to each method.
 */
package com.zenrivio.messaging;

import java.util.Collection;

public interface MessagingStrategy {
    public MessagingManager.RegistrationId getRegistrationId(Collection<MessagingService> services);
    public void initialize(Collection<MessagingService> services);
    public boolean isAvailable(Collection<MessagingService> services);
    public MessagingManager.RegistrationId register(Collection<MessagingService> services);
    public void unregister(Collection<MessagingService> services);
}
