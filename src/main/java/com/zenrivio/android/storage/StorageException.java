package com.zenrivio.android.storage;

/**
 * Thrown when a storage cannot be read, written, backed up or restored.
 */
public class StorageException extends Exception {
    private static final long serialVersionUID = 1L;

    public StorageException(String message) {
        super(message);
    }

    public StorageException(Throwable cause) {
        super(cause);
    }
}
