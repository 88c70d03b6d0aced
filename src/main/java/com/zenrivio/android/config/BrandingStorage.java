package com.zenrivio.android.config;

import com.zenrivio.android.storage.Storage;

/**
 * A storage that a StorageAgent hands to the storage manager.
 */
public interface BrandingStorage extends Storage {
}
