/*
 * Keeps SMS protection state in a key-value store: a feature flag, a scanned-message counter,
 * settings seeded from the config, and the flagged-message history saved as one Gson JSON string.
 * Each history change reloads the stored history into a size-bounded deque, edits it, posts it to
 * a LiveData read as a Flow, writes it back as JSON and refreshes the stored-count flow.
 * getSmsDetails prunes entries by age before returning them.
 */
package com.telteno.ucf.smsprotection.internal.store

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import com.telteno.storage.keyvalue.KeyValueStore
import com.telteno.storage.keyvalue.StorageKey
import com.telteno.ucf.log.Dbg
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.smsprotection.api.SmsProtectionStore
import com.telteno.ucf.smsprotection.model.SmsDetails
import com.telteno.ucf.smsprotection.model.SmsProtectionConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The map pairs four keys with initial values: background usage and cache size from config, the
 * feature enabled, and 30 retention days.
 */
internal class SmsProtectionStoreImpl(
    context: Context,
    val config: SmsProtectionConfig,
) : KeyValueStore<SmsProtectionStoreImpl.StoreKey>(
    context,
    "edf45be7-562e-4b2f-b57d-55880092e24e",
    hashMapOf<SmsProtectionStoreImpl.StoreKey, Any>(
        SmsProtectionStoreImpl.StoreKey.SMS_PROTECTION_FEATURE_BACKGROUND_USAGE to config.backgroundUsage,
        SmsProtectionStoreImpl.StoreKey.SMS_PROTECTION_FEATURE_ENABLED to true,
        SmsProtectionStoreImpl.StoreKey.SMS_PROTECTION_CACHE_SIZE to config.cacheSize,
        SmsProtectionStoreImpl.StoreKey.SMS_PROTECTION_METADATA_RETENTION_DAYS to 30,
    ),
),
    SmsProtectionStore {

    companion object {
        private const val LT = "SmsProtectionStoreImpl"
    }

    /**
     * Writes each Instant as ISO-8601 text so SmsDetails timestamps round-trip through the JSON;
     * nullSafe maps null to JSON null.
     */
    private val instantAdapter: TypeAdapter<Instant> = object : TypeAdapter<Instant>() {
        override fun write(jsonWriter: JsonWriter, instant: Instant) {
            jsonWriter.value(instant.toString())
        }

        override fun read(jsonReader: JsonReader): Instant {
            return Instant.parse(jsonReader.nextString())
        }

    }.nullSafe()

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Instant::class.java, instantAdapter)
        .create()

    /**
     * Starts as null, and postValue delivers on the main thread, so observers see a posted value
     * after the call returns.
     */
    private val storeLiveData = MutableLiveData<OperationResult<MutableList<SmsDetails>, Exception>?>(null)
    /**
     * Capacity is read once from the stored cache size; each read of this property first drops the
     * oldest items beyond it.
     */
    private val smsDataQueue by BoundedDequeDelegate<SmsDetails>(getInt(StoreKey.SMS_PROTECTION_CACHE_SIZE))
    private val scannedCount = MutableStateFlow<Int>(getInt(StoreKey.SMS_SCANNED_COUNT))
    private val featureEnabled = MutableStateFlow<Boolean>(
        getBoolean(StoreKey.SMS_PROTECTION_FEATURE_ENABLED),
    )
    /**
     * Declared after gson and smsDataQueue because loadHistory uses both while this initializer
     * runs.
     */
    private val storedCount: MutableStateFlow<Int> =
        MutableStateFlow(loadHistory().entries.size)

    override fun setFeatureEnabled(enabled: Boolean) {
        featureEnabled.value = enabled
        putBoolean(StoreKey.SMS_PROTECTION_FEATURE_ENABLED, enabled)
    }

    override fun addSmsDetails(smsDetails: SmsDetails): Boolean {
        return try {
            val history = loadHistory()
            smsDataQueue.clear()
            smsDataQueue.addAll(history.entries)
            // With capacity 3 and three stored entries this makes four; the next read of
            // smsDataQueue, for postValue, trims the oldest, so three are posted and saved.
            smsDataQueue.add(smsDetails)
            storeLiveData.postValue(OperationResult.Success(smsDataQueue))
            putString(
                StoreKey.UNSAFE_SMS_DETAILS,
                gson.toJson(SmsScanHistory(smsDataQueue)),
            )
            storedCount.value = smsDataQueue.size
            true
        } catch (e: Exception) {
            // Any failure while loading, encoding or writing yields false instead of an exception.
            false
        }
    }


    override fun observeSmsDetails(): Flow<OperationResult<MutableList<SmsDetails>, Exception>?> {
        val data = getSmsDetails()
        data?.size

        // A null from getSmsDetails is posted as a Failure.
        storeLiveData.postValue(
            when {
                data != null -> OperationResult.Success(data)
                else -> OperationResult.Failure(
                    Exception("Unable to fetch data from the store"),
                )
            },
        )

        return storeLiveData.asFlow()
    }


    override fun getSmsDetails(): MutableList<SmsDetails>? {
        return try {
            // The history is loaded again after pruning so the result reflects anything
            // deleteOlderThan rewrote.
            deleteOlderThan(getInt(StoreKey.SMS_PROTECTION_METADATA_RETENTION_DAYS), loadHistory().entries)
            loadHistory().entries
        } catch (e: Exception) {
            e.message
            null
        }
    }

    override fun removeSmsDetails(address: String): Boolean {
        return try {
            val data = loadHistory()
            smsDataQueue.clear()
            smsDataQueue.addAll(data.entries)
            // Every entry with a matching address goes; with no match the history is still
            // rewritten and true returned.
            smsDataQueue.removeIf { address == it.address }
            storeLiveData.postValue(OperationResult.Success(smsDataQueue))
            putString(
                StoreKey.UNSAFE_SMS_DETAILS,
                gson.toJson(SmsScanHistory(smsDataQueue)),
            )
            storedCount.value = smsDataQueue.size
            true
        } catch (e: Exception) {
            e.message
            false
        }
    }

    override fun incrementScannedCount() {
        // The flow is then set from the stored value, not its own copy.
        putInt(
            StoreKey.SMS_SCANNED_COUNT,
            getInt(StoreKey.SMS_SCANNED_COUNT) + 1,
        )
        scannedCount.update {
            getInt(StoreKey.SMS_SCANNED_COUNT)
        }
    }

    override fun clearAll() {
        // The flows return to 0 stored, 0 scanned and enabled true before reset() runs.
        smsDataQueue.clear()
        storeLiveData.postValue(OperationResult.Success(smsDataQueue))
        scannedCount.update { 0 }
        storedCount.update { smsDataQueue.size }
        featureEnabled.update { true }
        reset()
    }

    override fun getMetadataRetentionDays(): Int {
        return getInt(StoreKey.SMS_PROTECTION_METADATA_RETENTION_DAYS)
    }

    override fun deleteOlderThan(
        retentionDays: Int,
        scamMessages: MutableList<SmsDetails>?,
    ): OperationResult<Int, Exception> {
        return try {
            // An empty list means zero deletions; a null list reaches the Failure branch below.
            if (scamMessages != null && scamMessages.isEmpty()) {
                OperationResult.Success(0)
            } else {
                // Local midnight retentionDays ago; with 0 it is today's midnight, and a message
                // stamped exactly then is dropped because isAfter is strict.
                val thresholdTime = LocalDate
                    .now()
                    .minusDays(retentionDays.toLong())
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant()

                // Stops two prunes from interleaving their replace-and-write of the queue.
                synchronized(this) {
                    if (scamMessages != null) {
                        val filteredScamMessages =
                            scamMessages.asSequence().filter { it.timestamp.isAfter(thresholdTime) }.toList()
                        val deletedCount = scamMessages.size - filteredScamMessages.size
                        // Nothing is written or posted when no entry was old enough.
                        if (deletedCount > 0) {
                            smsDataQueue.clear()
                            smsDataQueue.addAll(filteredScamMessages)

                            putString(
                                StoreKey.UNSAFE_SMS_DETAILS,
                                gson.toJson(SmsScanHistory(smsDataQueue)),
                            )
                            storeLiveData.postValue(
                                OperationResult.Success(smsDataQueue),
                            )
                            storedCount.value = smsDataQueue.size
                        }
                        OperationResult.Success(deletedCount)
                    } else {
                        Dbg.logMessage(
                            LT,
                            "[SmsMetaData] Failed to delete scam messages older than $retentionDays days",
                        )
                        OperationResult.Failure(
                            Exception("Failed to retrieve SMS metadata list"),
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Errors from date math or the write come back as Failure, not thrown.
            Dbg.logError(
                LT,
                "[SmsMetaData] Failed to delete scam messages older than $retentionDays days",
                e,
            )
            OperationResult.Failure(e)
        }
    }

    override fun isBackgroundUsageEnabled(): Boolean =
        getBoolean(StoreKey.SMS_PROTECTION_FEATURE_BACKGROUND_USAGE)

    override fun observeFeatureEnabled(): Flow<Boolean> = featureEnabled

    override fun getScannedCount(): Int =
        getInt(StoreKey.SMS_SCANNED_COUNT)

    /**
     * Reads the scam messages history from the store.
     *
     * When nothing is stored yet or the stored json can't be parsed, the in-memory queue is
     * returned instead.
     */
    private fun loadHistory(): SmsScanHistory {
        return try {
            val raw = obtain(StoreKey.UNSAFE_SMS_DETAILS)
            if (raw.isNullOrEmpty()) {
                SmsScanHistory(smsDataQueue)
            } else {
                // A null parse result throws here and so also falls back to the in-memory queue.
                gson.fromJson(raw, SmsScanHistory::class.java)!!
            }
        } catch (e: Exception) {
            SmsScanHistory(smsDataQueue)
        }
    }

    /**
     * SMS_SCANNED_COUNT and UNSAFE_SMS_DETAILS are the two keys absent from the constructor map.
     */
    enum class StoreKey(override val id: Int) : StorageKey {
        SMS_SCANNED_COUNT(1),
        UNSAFE_SMS_DETAILS(2),
        SMS_PROTECTION_FEATURE_ENABLED(3),
        SMS_PROTECTION_FEATURE_BACKGROUND_USAGE(4),
        SMS_PROTECTION_CACHE_SIZE(5),
        SMS_PROTECTION_METADATA_RETENTION_DAYS(6),
    }
}
