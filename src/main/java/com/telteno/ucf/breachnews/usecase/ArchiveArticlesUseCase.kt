/*
 * Archives articles by reading the server's full archive list, appending new entries stamped with
 * the current time, and writing the whole list back in one call.
 */
package com.telteno.ucf.breachnews.usecase

import com.telteno.ucf.breach.data.remote.news.api.BreachApiProvider
import com.telteno.ucf.breach.data.remote.news.model.Archive
import com.telteno.ucf.breach.data.remote.news.model.ArchivesRequest
import com.telteno.ucf.breachnews.model.BreachNewsApiError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/** Archives the articles with [ids]; articles already archived keep their archive date. */
class ArchiveArticlesUseCase(private val provider: BreachApiProvider) {
    /**
     * HTTP 400 becomes ValidationFailed with the bare message; any other status becomes
     * LimitReached with the code prefixed, for example "HTTP 409: message".
     */
    fun run(ids: List<String>): Flow<DeviceAdminEvents<Unit, BreachNewsApiError>> =
        newsCall({ code, message ->
            if (code == 400) BreachNewsApiError.Archive.ValidationFailed(message)
            else BreachNewsApiError.Archive.LimitReached("HTTP $code: $message")
        }) {
            val breachApi = provider.getBreachApi()
            val current = breachApi.getArchives().archives
            val now = Instant.now().toString()
            // Duplicate ids collapse, and ids already archived are skipped: ids [a, a, b] with a
            // already archived add only b, so a keeps its earlier date.
            val added = ids.distinct().filter { id -> current.none { it.id == id } }.map { Archive(it, now) }
            breachApi.setArchives(ArchivesRequest(current + added))
            Unit
        }
}
