/*
 * Wraps the DAO's reads and writes as flows of Result, converting between stored entities and
 * InstantMessage through Converters. Writes run inside a cold flow, so nothing touches the
 * database until it is collected. Any exception upstream is caught and emitted as a failure
 * Result, so collectors get errors as values.
 */
package com.telteno.ucf.instantmessageprotection.data.repository

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.instantmessageprotection.domain.repository.InstantMessageRepository
import com.telteno.ucf.instantmessageprotection.domain.repository.ScamSettings
import com.telteno.ucf.instantmessageprotection.data.converter.Converters
import com.telteno.ucf.instantmessageprotection.data.database.InstantMessageDao
import com.telteno.ucf.instantmessageprotection.data.model.InstantMessage
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class InstantMessageRepositoryImpl(
    private val dao: InstantMessageDao,
    private val converters: Converters,
    private val settings: ScamSettings
) : InstantMessageRepository {

    override fun saveMessage(message: InstantMessage): Flow<Result<Unit>> = flow {
        // Retention is read from settings on every save, so a changed setting applies to the next
        // insert.
        val retentionDays = settings.retentionDays()
        val entity = converters.toEntity(message)
        dao.insertAndDeleteOlderThan(entity, retentionDays)
        emit(Result.success(Unit))
    }.catch { e ->
        message.reportFailure()
        emit(Result.failure(e))
    }

    /**
     * The explicit type arguments widen the element type to Result<Int>, so catch can emit a
     * failure into the same flow.
     */
    override fun observeCount(): Flow<Result<Int>> = dao.observeCount()
        .map<Int, Result<Int>> { Result.success(it) }
        .catch { emit(Result.failure(it)) }

    /**
     * One entity that fails conversion fails the whole list; after catch emits that failure, the
     * flow completes.
     */
    override fun observeMessages(): Flow<Result<List<InstantMessage>>> = dao.observeAll()
        .map { entities -> entities.map { converters.toDomain(it) } }
        .map<List<InstantMessage>, Result<List<InstantMessage>>> { Result.success(it) }
        .catch { emit(Result.failure(it)) }

    override fun deleteMessagesOlderThanDays(days: Int): Flow<Result<Int>> = flow {
        // If today is day 10 and days is 7, the cutoff is local midnight on day 3 in the system
        // time zone.
        val thresholdDate = LocalDate.now().minusDays(days.toLong())
        val thresholdMillis =
            thresholdDate
                .atStartOfDay(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()
        val deletedCount = dao.deleteOlderThan(thresholdMillis)
        emit(Result.success(deletedCount))
    }.catch {
        // Only the age-based delete logs its failure.
        Logger.error(TAG, "[deleteScamMessagesOlderThanDays] Failed to delete scam messages older than $days days", it)
        emit(Result.failure(it))
    }

    override fun deleteMessage(messageId: String): Flow<Result<Unit>> = flow {
        // Success is emitted whenever deleteById returns without throwing.
        dao.deleteById(messageId)
        emit(Result.success(Unit))
    }.catch { emit(Result.failure(it)) }

    override fun observeCountFor(key: String): Flow<Result<Int>> = dao.observeCountFor(key)
        .map<Int, Result<Int>> { Result.success(it) }
        .catch { emit(Result.failure(it)) }

    override fun observeMessagesFor(key: String): Flow<Result<List<InstantMessage>>> =
        dao.observeMessagesFor(key)
            .map { entities -> entities.map { converters.toDomain(it) } }
            .map<List<InstantMessage>, Result<List<InstantMessage>>> { Result.success(it) }
            .catch { emit(Result.failure(it)) }

    companion object {
        /**
         * Used only by the delete log above.
         */
        private const val TAG = "InstantMessageRepositoryImpl"
    }
}
