package com.minonia.mobilecomponents.android.clientsync

/**
 * Returns null when no usage figure is known for the named repository.
 */
interface RecoverRepositoryUsageHelper {

    /**
     * When recovery info available summary for each repository
     */
    fun getRepositoryUsage(repositoryName: String): Long?
}
