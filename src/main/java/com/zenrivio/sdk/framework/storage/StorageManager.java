package com.zenrivio.sdk.framework.storage;

/**
 * Base of the storage an SDK component keeps its counters and settings in; the host may supply its
 * own implementation.
 */
public interface StorageManager {
}
