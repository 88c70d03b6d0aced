/*
 * Dagger assisted factory for ClientSyncGroupedFolderItemSource. Callers pass the grouping field,
 * data class types, matcher and sorters, and Dagger injects the remaining constructor
 * dependencies.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter
import dagger.assisted.AssistedFactory

/**
 * Every argument defaults to null, so calling create() with no arguments gives a source whose
 * request logs an error and completes at once.
 */
@AssistedFactory
interface ClientSyncGroupedFolderItemSourceFactory {
    /**
     * Factory method to create the instance of ClientSyncGroupedFolderItemSource
     */
    fun create(
        field: Field? = null,
        dataClassTypes: Set<Long>? = null,
        finalMatcher: Matcher? = null,
        sorters: Set<Sorter>? = null
    ): ClientSyncGroupedFolderItemSource
}
