package com.android.mcafee.storage

/**
 * Where a FileStorageManager keeps its files: the app's cache or its files directory.
 */
enum class StorageType {
    CACHE,
    FILE
}
