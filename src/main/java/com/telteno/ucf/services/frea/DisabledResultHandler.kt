/*
 * Turns a group query result that carries a list of errors into the single-error result flow. On
 * success it stores, caches and posts the group. Every path ends by clearing the loading flag.
 */
package com.telteno.ucf.services.frea

import androidx.lifecycle.MutableLiveData
import com.telteno.common.cache.Cache
import com.telteno.ucf.logging.Log
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.result.QueryResult
import kotlinx.coroutines.flow.MutableStateFlow

internal class DisabledResultHandler(
    private val flow: MutableStateFlow<QueryResult<FreaGroupData, FreaError>>,
    private val manager: FreaManager
) {
    operator fun invoke(result: QueryResult<FreaGroupData, List<FreaError>>) {
        when (result) {
            is QueryResult.Success -> {
                // The previously cached group is read here, before it is overwritten below, so
                // saveGroup gets the old and new data; reversing the order would pass the new data
                // twice.
                manager.saveGroup(manager.cache.get(Cache.Key.CACHED_GROUP, FreaGroupData::class.java), result.data)
                Log.debug(
                    "FreaManager",
                    "getGroupAsync() - Got result from the backend. Caching result."
                )
                manager.cache.put(Cache.Key.CACHED_GROUP, result.data, FreaGroupData::class.java)
                (manager.groupLiveData as MutableLiveData<FreaGroupData>).postValue(result.data)
                flow.value = result
            }
            is QueryResult.Failure -> {
                Log.error(
                    "FreaManager",
                    "getGroupAsync() - Error getting data from the backend: ${result.errors}"
                )
                // An empty error list still yields a Failure, with an Unknown error filling in for
                // the missing first error.
                flow.value = QueryResult.Failure(result.errors.firstOrNull() ?: FreaError.Unknown(null, "Unknown error", null, null))
            }

            is QueryResult.ErrorList -> {
                // Only the first error is kept; it is null when the list is null or empty.
                flow.value = QueryResult.ErrorList(result.errors?.firstOrNull())
            }
            is QueryResult.Idle -> {
                flow.value = result
            }
        }
        // Runs after every branch, so loading is cleared whatever the outcome.
        manager.loadingLiveData.postValue(false)
    }
}
