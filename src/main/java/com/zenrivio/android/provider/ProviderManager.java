package com.zenrivio.android.provider;

/**
 * The framework service that holds the {@link Provider}s, found by name.
 */
public interface ProviderManager {

    /** The provider with the name, or null when there is none. */
    Provider getProvider(String name);
}
