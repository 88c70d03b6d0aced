/*
 * Lets an implementer supply one String storage key through getStorageKey.
 */
package com.zenrivio.sdk.dwm.storage;

public interface StorageKeyProvider{
    String getStorageKey();
}
