/*
 * Treats the services as an ordered list: each operation walks them in collection order, skips
 * services that are not available, and stops at the first one that gives an answer. register
 * returns the id from the first service that succeeds. If every available service fails, it throws
 * the first failure; if no service is available, it throws Exception("SERVICE_NOT_AVAILABLE").
 * Either is rethrown through sneakyThrow because the interface method declares no checked
 * exception.
 */
package com.zenrivio.messaging;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;

import java.util.Collection;

public class SequenceStrategy implements MessagingStrategy {

    private static final String TAG = "SequenceStrategy";

    public SequenceStrategy() {
    }

    /**
     * Accepts and ignores a context and attributes, matching the two-argument constructor shape
     * MessagingManagerImpl also has.
     */
    public SequenceStrategy(Context context, AttributeSet attrs) {
    }

    @Override
    public MessagingManager.RegistrationId getRegistrationId(Collection<MessagingService> services) {
        // Example: with A unavailable, B available but returning null, and C returning an id, the
        // result is C's id; if no service yields one, the result is null.
        for (MessagingService service : services) {
            if (!service.isAvailable()) {
                continue;
            }

            MessagingManager.RegistrationId result = service.getRegistrationId();
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    @Override
    public void initialize(Collection<MessagingService> services) {
        // Every service is initialized, whether or not it is available.
        for (MessagingService service : services) {
            service.initialize();
        }
    }

    @Override
    public boolean isAvailable(Collection<MessagingService> services) {
        for (MessagingService service : services) {
            if (service.isAvailable()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public MessagingManager.RegistrationId register(Collection<MessagingService> services) {
        try {
            Exception firstException = null;

            for (MessagingService service : services) {
                if (!service.isAvailable()) {
                    continue;
                }

                try {
                    // Example: if A throws E1, B throws E2 and C returns an id, E1 and E2 are
                    // logged and C's id is returned; if C had thrown too, E1 would be thrown.
                    return service.register();
                } catch (Exception ex) {
                    McLog.INSTANCE.w(TAG, ex, service.getServiceName() + ".register()");
                    if (firstException == null) {
                        firstException = ex;
                    }
                }
            }

            if (firstException != null) {
                throw firstException;
            } else {
                throw new Exception("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            // The Throwable is rethrown as it is; the generic cast lets a checked exception escape
            // a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void unregister(Collection<MessagingService> services) {
        for (MessagingService service : services) {
            // Unlike register, this does not stop at the first match: every available service that
            // has a registration id is unregistered.
            if (!service.isAvailable() || service.getRegistrationId() == null) {
                continue;
            }

            service.unregister();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
