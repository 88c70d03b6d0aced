/*
 * Receives storage error messages from repositories that accept a listener.
 */
package com.zenrivio.android.sdk.commondb

interface StorageCallback {
    fun onStorageError(errorMessage: String)
}
