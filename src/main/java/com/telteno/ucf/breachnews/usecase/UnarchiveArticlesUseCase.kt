/*
 * Takes articles out of the archive by reading the whole archive list, dropping the entries with
 * the given ids, and writing the rest back through the breach API.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breach.data.remote.news.model.ArchivesRequest
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** Takes the articles with [ids] out of the archive. */
class UnarchiveArticlesUseCase(private val provider: BreachApiProvider) {
    /**
     * The error mapper ignores the code and keeps only the message in an
     * Unarchive.ValidationFailed error.
     */
    fun run(ids: List<String>): Flow<DeviceAdminEvents<Unit, BreachNewsApiError>> =
        newsCall({ _, message -> BreachNewsApiError.Unarchive.ValidationFailed(message) }) {
            val breachApi = provider.getBreachApi()
            // Ids that are not archived have no effect. The membership test scans the ids list
            // once for each archive entry.
            val remaining = breachApi.getArchives().archives.filter { it.id !in ids }
            breachApi.setArchives(ArchivesRequest(remaining))
            Unit
        }
}
