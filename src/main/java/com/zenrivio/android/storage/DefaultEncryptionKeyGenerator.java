package com.zenrivio.android.storage;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

/**
 * Derives the store key from the app's key material and keeps it in the secure key store of the
 * encryption library, so the same key comes back on later runs.
 */
public class DefaultEncryptionKeyGenerator implements EncryptionKeyGenerator {

    private final com.zenrivio.encryption.DefaultEncryptionKeyGenerator mGenerator;

    public DefaultEncryptionKeyGenerator(String keyMaterial) {
        mGenerator = new com.zenrivio.encryption.DefaultEncryptionKeyGenerator(keyMaterial);
    }

    @Override
    public String generateKey(Context context, String storeName) {
        Set<String> keys = mGenerator.generateKey(context, storeName);
        Iterator<String> it = keys.iterator();
        return it.hasNext() ? it.next() : null;
    }
}
