/*
 * Use cases that each turn one request into a cold flow of loading, success and failure states.
 * Apps are read and changed through SettingsProvider, messages checked through MessageRepository,
 * feedback sent through ApiService, and stored unsafe messages watched through ScamMessageDao.
 * Every flow but ScannedMessages emits Loading first. In MonitorRegistry and ReputationChecker a
 * failed settings read counts as an empty set. ReputationChecker only checks apps that are
 * monitored, and each verdict it gets raises the scanned count that StatisticsProvider reports.
 */
package com.telteno.ucf.instantmessageprotection.domain.usecase

import com.telteno.ucf.instantmessageprotection.data.model.MessageRecord
import com.telteno.ucf.instantmessageprotection.errors.GetMessageError
import com.telteno.ucf.instantmessageprotection.errors.GetUnsafeMessagesError
import com.telteno.ucf.analysis.remote.api.ApiService
import com.telteno.ucf.analysis.remote.model.FeedbackBody
import com.telteno.ucf.instantmessageprotection.data.database.ScamMessageDao
import com.telteno.ucf.instantmessageprotection.data.entity.ScamMessage
import com.telteno.ucf.instantmessageprotection.data.model.MessageStatistics
import com.telteno.ucf.instantmessageprotection.data.model.MessageVerdict
import com.telteno.ucf.instantmessageprotection.data.settings.ProtectionSettings
import com.telteno.ucf.instantmessageprotection.domain.model.FeedbackRequest
import com.telteno.ucf.instantmessageprotection.domain.model.MessageRequest
import com.telteno.ucf.instantmessageprotection.domain.model.Provider
import com.telteno.ucf.instantmessageprotection.domain.repository.MessageRepository
import com.telteno.ucf.instantmessageprotection.domain.repository.SettingsProvider
import com.telteno.ucf.instantmessageprotection.domain.verdict.InstantMessage
import com.telteno.ucf.instantmessageprotection.domain.verdict.Status
import com.telteno.ucf.instantmessageprotection.error.AddProviderError
import com.telteno.ucf.instantmessageprotection.error.CallbackState
import com.telteno.ucf.instantmessageprotection.error.Detail
import com.telteno.ucf.instantmessageprotection.error.Reason
import com.telteno.ucf.instantmessageprotection.model.provider.Entry
import com.telteno.ucf.pedestal.interfaces.usecase.Response
import com.telteno.ucf.instantmessageprotection.error.ProtectionError
import com.telteno.ucf.instantmessageprotection.error.ReputationError
import com.telteno.ucf.instantmessageprotection.error.StatisticsError
import com.telteno.ucf.instantmessageprotection.model.verdict.MessageReputation
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import java.io.IOException
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/** The apps that protection can monitor on this device, as set by the protection options. */
class ProviderCatalog(private val settings: SettingsProvider) {
    /**
     * Follows the stored available names while collected. Names that Provider.ofEntry maps to null
     * are dropped, and a failed read becomes Rejected with the cause's message, or its toString
     * when the message is null. The explicit map types let onStart emit Loading into the same
     * Response type.
     */
    fun events(input: Unit): Flow<Response<List<Provider>, Reason>> =
        settings.getAvailableProviderTypes().map<Result<Set<String>>, Response<List<Provider>, Reason>> { result ->
            result.fold(
                { names -> Response.Success(names.mapNotNull { Provider.ofEntry(it) }) },
                { Response.Rejected(Reason.Message(it.message ?: it.toString())) },
            )
        }.onStart { emit(Response.Loading()) }
}

/** Adds an app to the monitored ones. */
class MonitorRegistry(private val settings: SettingsProvider) {
    fun events(provider: Provider): Flow<OperationResult<Unit, AddProviderError>> = flow {
        emit(OperationResult.Loading())
        // Only the first value is read. A failed read gives an empty list, so every provider is
        // then refused as unsupported.
        val available = settings.getAvailableProviderTypes().first().getOrNull().orEmpty()
            .mapNotNull { Provider.ofEntry(it) }
        if (provider !in available) {
            emit(OperationResult.Failure(AddProviderError.UnsupportedProvider))
            return@flow
        }
        // The package name is stored only after the availability check passed. A write failure
        // becomes Unknown with the cause's message.
        settings.addMonitoredApplication(provider.packageName).first().fold(
            { emit(OperationResult.Success(Unit)) },
            { emit(OperationResult.Failure(AddProviderError.Unknown(it.message ?: it.toString()))) },
        )
    }
}

/** Removes an app from the monitored ones. */
class ProviderRemover(private val settings: SettingsProvider) {
    fun events(provider: Provider): Flow<Response<Unit, CallbackState>> = flow {
        emit(Response.Loading())
        // Unlike MonitorRegistry, no availability check is made, so any provider's package name
        // goes to removal. A failure becomes CallbackState.Failed.
        settings.removeMonitoredApplication(provider.packageName).first().fold(
            { emit(Response.Success(Unit)) },
            { emit(Response.Rejected(CallbackState.Failed(it.message ?: it.toString()))) },
        )
    }
}

/** The apps that protection monitors. */
class MonitoredProviders(private val settings: SettingsProvider) {
    /**
     * Stored package names that Provider.ofPackage can't map are dropped; each kept one is shown
     * as its Entry.
     */
    fun events(input: Unit): Flow<Response<List<Entry>, Detail>> =
        settings.getMonitoredApplications().map<Result<Set<String>>, Response<List<Entry>, Detail>> { result ->
            result.fold(
                { packages -> Response.Success(packages.mapNotNull { Provider.ofPackage(it)?.entry() }) },
                { Response.Rejected(Detail.Text(it.message ?: it.toString())) },
            )
        }.onStart { emit(Response.Loading()) }
}

/** Asks the message analysis service for the verdict on a message of a monitored app. */
class ReputationChecker(
    private val repository: MessageRepository,
    private val settings: SettingsProvider,
) {
    fun events(request: MessageRequest): Flow<OperationResult<MessageVerdict, ReputationError>> = flow {
        emit(OperationResult.Loading())
        // A failed read of the monitored apps counts as none, so the request ends with
        // ProviderNotMonitored and no service call.
        val monitored = settings.getMonitoredApplications().first().getOrNull().orEmpty()
        if (request.provider.packageName !in monitored) {
            emit(OperationResult.Failure(ReputationError.ProviderNotMonitored))
            return@flow
        }
        // The locale is the device default as a language tag, taken when the flow is collected.
        val message = InstantMessage(
            message = request.raw,
            locale = Locale.getDefault().toLanguageTag(),
            sender = request.owner,
            timestamp = request.occurredAt,
            provider = request.provider.messageProvider,
        )
        // Repository Loading events are skipped, since Loading was already emitted; each other
        // handled event becomes one result.
        repository.requestVerdict(message, ProtectionSettings).collect { event ->
            when (event) {
                is DeviceAdminEvents.Success -> {
                    // The scanned count rises only on a successful verdict, before it is emitted;
                    // a missing inspection id becomes an empty string.
                    settings.incrementScannedCount()
                    emit(OperationResult.Success(MessageVerdict(event.value().verdict.toReputation(), event.value().inspectionId ?: "")))
                }
                is DeviceAdminEvents.Failure -> emit(OperationResult.Failure(event.error().toReputationError()))
                is DeviceAdminEvents.Loading -> Unit
                is DeviceAdminEvents.Error -> emit(OperationResult.Failure(ReputationError.Unknown(event.error().toString())))
            }
        }
    }

    /**
     * SUSPICIOUS and SCAM both become Unsafe, so callers can't tell them apart.
     */
    private fun Status.toReputation(): MessageReputation = when (this) {
        Status.SAFE -> MessageReputation.Safe
        Status.SUSPICIOUS, Status.SCAM -> MessageReputation.Unsafe
        Status.UNKNOWN -> MessageReputation.Unknown
    }

    /**
     * Only NoConnection maps to a specific case; Unknown keeps its message.
     */
    private fun ProtectionError.toReputationError(): ReputationError = when (this) {
        ProtectionError.NoConnection -> ReputationError.NetworkOffline
        is ProtectionError.Unknown -> ReputationError.Unknown(message)
    }
}

/** Sends whether the user agrees with the verdict of an inspection. */
class FeedbackSubmitter(
    private val api: ApiService,
    private val tenant: String? = null,
) {
    fun events(request: FeedbackRequest): Flow<OperationResult<Unit, ReputationError>> = flow {
        emit(OperationResult.Loading())
        val result = try {
            // A fresh random UUID string is made on each call; the tenant is null unless one was
            // given.
            val response = api.sendFeedback(
                FeedbackBody(request.inspectionId, request.feedback),
                tenant,
                UUID.randomUUID().toString(),
            )
            // A null response or a non-success status becomes ErrorResponse; with no response the
            // message is "No response" and the code 0.
            if (response != null && response.isSuccessful) {
                OperationResult.Success(Unit)
            } else {
                OperationResult.Failure(
                    ReputationError.ErrorResponse(response?.message() ?: "No response", response?.code() ?: 0)
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the collecting coroutine stops the flow instead of being
            // reported as an Unknown failure.
            throw e
        } catch (e: IOException) {
            // Caught before the general Exception, so network faults map to NetworkOffline rather
            // than Unknown.
            OperationResult.Failure(ReputationError.NetworkOffline)
        } catch (e: Exception) {
            OperationResult.Failure(ReputationError.Unknown(e.message ?: e.toString()))
        }
        emit(result)
    }
}

/** Each checked message that was kept, as it is stored. */
class ScannedMessages(private val dao: ScamMessageDao) {
    /**
     * The catch follows the flow builder, so a failure of the DAO stream ends the flow with one
     * Failure.
     */
    fun events(input: Unit): Flow<OperationResult<MessageRecord, GetMessageError>> = flow<OperationResult<MessageRecord, GetMessageError>> {
        // Ids stay recorded for the whole collection, so a stored message that later changes is
        // never sent again.
        val seen = HashSet<Int>()
        var first = true
        dao.observeAll().collect { messages ->
            // The messages stored before collection started are not new; only later ones are sent.
            // A message of an app that is no provider is left out.
            messages.filter { seen.add(it.id) && !first }.forEach { m -> MessageRecord.of(m)?.let { emit(OperationResult.Success(it)) } }
            first = false
        }
    }.catch { emit(OperationResult.Failure(GetMessageError.Unknown(it.message ?: it.toString()))) }
}

/** The unsafe messages kept on the device, of one app or of all when the app is null. */
class UnsafeMessages(private val dao: ScamMessageDao) {
    /**
     * A null provider watches all stored messages, otherwise only those with its package name.
     * Each list is emitted whole, without records that MessageRecord.of maps to null.
     */
    fun events(provider: Provider?): Flow<OperationResult<List<MessageRecord>, GetUnsafeMessagesError>> =
        (if (provider == null) dao.observeAll() else dao.observeByPackageName(provider.packageName))
            .map<List<ScamMessage>, OperationResult<List<MessageRecord>, GetUnsafeMessagesError>> { list -> OperationResult.Success(list.mapNotNull { MessageRecord.of(it) }) }
            .onStart { emit(OperationResult.Loading()) }
            .catch { emit(OperationResult.Failure(GetUnsafeMessagesError.Unknown(it.message ?: it.toString()))) }
}

/** How many messages were checked, how many were unsafe, and the unsafe ones per app. */
class StatisticsProvider(
    private val dao: ScamMessageDao,
    private val settings: SettingsProvider,
) {
    /**
     * combine emits once both sources have emitted, then on every change of either. The unsafe
     * total counts every stored message, but byApp counts only those Provider.ofPackage maps: two
     * messages from a known app and one from an unknown package give 3 unsafe, but a per-app sum
     * of 2.
     */
    fun events(input: Unit): Flow<OperationResult<MessageStatistics, StatisticsError>> =
        combine(settings.observeScannedCount(), dao.observeAll()) { scanned, unsafe ->
            val byApp = unsafe.mapNotNull { Provider.ofPackage(it.packageName)?.app }
                .groupingBy { it }.eachCount()
            // The cast widens Success to the declared type so onStart and catch can emit Loading
            // and Failure.
            OperationResult.Success(MessageStatistics(scanned, unsafe.size, byApp))
                as OperationResult<MessageStatistics, StatisticsError>
        }
            .onStart { emit(OperationResult.Loading()) }
            .catch { emit(OperationResult.Failure(StatisticsError.Unknown(it.message ?: it.toString()))) }
}
