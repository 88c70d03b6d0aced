package com.telteno.ucf.core.exceptions

/** A failure of the local store that keeps the account's data. */
sealed class StorageException(message: String?) : Exception(message) {

    /** The store could not be written or read; [reason] says why. */
    class Failed(private val reason: String?) : StorageException(reason) {
        fun reason(): String? = reason
    }

    /** The stored data is damaged. */
    class Corrupted : StorageException("Storage corrupted")
}
