package com.zenrivio.bp.messaging;

import java.util.Set;

/**
 * Supplies the messaging configuration to a service provider.
 */
public interface IConfigProvider {

    /** The device context keys configured for the given account key. */
    Set<String> getDeviceContextKeys(String account);
}
