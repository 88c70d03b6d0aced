package com.telteno.ucf.instantmessageprotection.data.store

import com.telteno.ucf.instantmessageprotection.data.database.ScamMessageDao
import com.telteno.ucf.instantmessageprotection.domain.repository.SettingsProvider
import com.telteno.ucf.instantmessageprotection.domain.store.InstantMessageSettingStore
import com.telteno.ucf.instantmessageprotection.domain.store.InstantMessageStore
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * The stores that the scam message cleanup works on: the scam message table and the retention
 * setting.
 */
internal class ScamMessageStore(
    private val dao: ScamMessageDao,
    private val settings: SettingsProvider,
) : InstantMessageStore, InstantMessageSettingStore {

    override fun getRetentionDays(): Int = settings.getMessageRetentionDays()

    /**
     * The cutoff is local midnight of the day retentionDays before today, so whole days are kept.
     */
    override fun getScamMessagesOlderThan(retentionDays: Int): Flow<Result<Int>> = flow {
        val threshold = LocalDate.now()
            .minusDays(retentionDays.toLong())
            .atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
        emit(Result.success(dao.deleteOlderThan(threshold)))
    }.catch { emit(Result.failure(it)) }
}
