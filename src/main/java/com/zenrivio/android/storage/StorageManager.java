package com.zenrivio.android.storage;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * Looks up storages by name.
 */
public interface StorageManager {

    /**
     * Service name under which the manager is registered in the framework.
     */
    String NAME = "mfe.storage";
    @NonNull Collection<Storage> getAll();
    Storage getStorage(@NonNull String name);

}
