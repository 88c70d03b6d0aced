/*
 * Reads the cursor's current row into a LocalRepository, looking up each column by name and
 * logging the repository name. The caller positions the cursor; this method neither moves nor
 * closes it.
 */
package com.minonia.mobilecomponents.android.clientsync.mapper

import android.database.Cursor
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import javax.inject.Inject

class LocalRepositoryCacheMapper @Inject constructor(private val log: Log) {

    fun mapFromCursor(repositoryCursor: Cursor): LocalRepository {
        // getColumnIndex returns -1 when a column is absent, so the query must select every column
        // read here.
        val id = repositoryCursor.getLong(repositoryCursor.getColumnIndex("_id"))
        val name = repositoryCursor.getString(repositoryCursor.getColumnIndex("name"))
        val version = repositoryCursor.getString(repositoryCursor.getColumnIndex("version"))
        val usage = repositoryCursor.getLong(repositoryCursor.getColumnIndex("usage"))
        val syncVersion = repositoryCursor.getInt(repositoryCursor.getColumnIndex("syncVersion"))
        val firstPageETag = repositoryCursor.getString(repositoryCursor.getColumnIndex("firstPageETag"))
        log.d(LOG_TAG, "LocalRepository created for $name")
        // The name column must not be SQL NULL, because the !! below then throws; version and
        // firstPageETag may stay null.
        val localRepository = LocalRepository(
            id = id,
            name = name!!,
            version = version,
            usage = usage,
            syncVersion = syncVersion,
            firstPageETag = firstPageETag,
        )
        return localRepository
    }

    companion object {
        private val LOG_TAG = "LocalRepositoryCacheMapper"
    }
}
