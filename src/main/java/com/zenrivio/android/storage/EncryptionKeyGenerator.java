package com.zenrivio.android.storage;

import android.content.Context;

/**
 * Makes (or loads) the key a store is encrypted with.
 */
public interface EncryptionKeyGenerator {

    /** The key of the named store, or null when none can be made. */
    String generateKey(Context context, String storeName);
}
