package com.zenrivio.android.storage;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * Supplies a group of storages to register at once.
 */
public interface StorageAgent {
    @NonNull Collection<Storage> getStorage(@NonNull Context context);
}
