/*
 * Sends SMS messages to a remote check API, keeps a local store of messages judged unsafe, and
 * reports every step to callers as flows of Outcome values. check and sendFeedback first set a
 * Loading state, then do their network work in a coroutine on the injected scope, and return a
 * flow that ends at the first state that is no longer Loading. check writes to two shared state
 * flows, checkState and unsafeState, which checkResults and latestUnsafe read from. unsafeSummary
 * and unsafeMessages instead turn the store's observed states into Outcomes, with the store's list
 * reversed. API errors become SmsProtectionError values through toCheckError or toFeedbackError,
 * depending on which call failed.
 */
package com.telteno.ucf.smsprotection.internal.repository

import com.bea.xml.stream.q
import com.telteno.ucf.api.CheckApi
import com.telteno.ucf.api.model.ApiError
import com.telteno.ucf.api.model.ContentType
import com.telteno.ucf.pedestal.analytics.tracking.AnalyticsTracker
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.interfaces.result.StorageState
import com.telteno.ucf.smsprotection.SmsProtectionSettings
import com.telteno.ucf.smsprotection.analytics.SmsEvent
import com.telteno.ucf.smsprotection.analytics.SmsEventError
import com.telteno.ucf.smsprotection.model.CheckResult
import com.telteno.ucf.smsprotection.model.SmsMessage
import com.telteno.ucf.smsprotection.model.SmsProtectionError
import com.telteno.ucf.smsprotection.model.UnsafeMessage
import com.telteno.ucf.smsprotection.model.UnsafeSummary
import com.telteno.ucf.smsprotection.model.Verdict
import com.telteno.ucf.smsprotection.storage.UnsafeMessageStore
import com.telteno.ucf.utils.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The default scope runs launched work on Dispatchers.IO, off the caller's thread; passing in
 * another scope lets the caller decide when pending checks and feedback are cancelled.
 */
internal class SmsCheckRepositoryImpl(
    private val api: CheckApi,
    private val storage: UnsafeMessageStore,
    private val settings: SmsProtectionSettings,
    private val tracker: AnalyticsTracker,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : SmsCheckRepository {
    /**
     * check writes this flow and checkResults reads it. As a StateFlow it hands each new collector
     * its current value first, so a late collector still sees the last check result.
     */
    private val checkState: MutableStateFlow<Outcome<CheckResult, SmsProtectionError>> = q()

    /**
     * Each check sets this to Loading. It becomes Success only for an unsafe verdict with the
     * feature on, so after a safe verdict it stays Loading.
     */
    private val unsafeState: MutableStateFlow<Outcome<UnsafeMessage, SmsProtectionError>> = q()

    /**
     * Returns the shared flow itself, so collectors get the current value and then every value
     * written by later checks.
     */
    override fun latestUnsafe(): Flow<Outcome<UnsafeMessage, SmsProtectionError>> {
        return unsafeState
    }

    /**
     * The total comes from storage.totalCount() on every emission, while the second number is the
     * size of the loaded list; a loaded list a, b, c gives size 3 and the list c, b, a.
     */
    override fun unsafeSummary(): Flow<Outcome<UnsafeSummary, SmsProtectionError>> {
        return storage.observeAll().map { state ->
            when (state) {
                is StorageState.Loaded -> {
                    Outcome.Success(UnsafeSummary(storage.totalCount(), state.data.size, state.data.reversed()))
                }
                is StorageState.Failed -> {
                    Outcome.Failure(SmsProtectionError.Summary.StorageError(state.exception.message))
                }
                is StorageState.Loading -> {
                    Outcome.Loading(null)
                }
                // The store's flow can emit null; that case is reported as a storage error with a
                // fixed message.
                null -> {
                    Outcome.Failure(SmsProtectionError.Summary.StorageError("Unable to fetch unsafe data from storage"))
                }
            }
        }
    }

    /**
     * Both states are set to Loading before the coroutine starts, so the returned flow does not
     * stop straight away on an earlier call's finished result.
     */
    override fun check(message: SmsMessage): Flow<Outcome<CheckResult, SmsProtectionError>> {
        checkState.update { Outcome.Loading() }
        unsafeState.update { Outcome.Loading() }
        scope.launch {
            // The device id is read again on each call and is also put into the CheckResult.
            val deviceId = deviceId()
            val result = api.check(
                message.content,
                ContentType.Sms,
                deviceId,
                message.sender,
                message.source,
                "sms"
            )
            when (result) {
                is Outcome.Success<*> -> {
                    // Comparing with true means both false and null count as the feature being
                    // off, and nothing is stored or published.
                    if (settings.featureEnabled.value == true) {
                        // The store is refreshed before the unsafe message is added, and it is
                        // refreshed after every successful check while the feature is on.
                        storage.refresh()
                        val response = result.data
                        // The raw verdict string from the response is compared with
                        // Verdict.Unsafe.value, not with the mapped enum built below.
                        if (response.verdict == Verdict.Unsafe.value) {
                            val unsafeMessage = UnsafeMessage(
                                response.id,
                                "SMS",
                                message.sender,
                                message.receivedAt,
                                false,
                                message.content
                            )
                            // The Boolean that save returns is ignored, so unsafeState is
                            // published even if the store does not add the message.
                            save(unsafeMessage)
                            unsafeState.update { Outcome.Success(unsafeMessage) }
                        }
                        // The analytics event is sent only when the verdict matches the unsafe
                        // value, not on every successful check.
                        if (response.verdict == Verdict.Unsafe.value) {
                            tracker.track(SmsEvent.UnsafeDetected())
                        }
                        // Raw verdicts map to enum values: "safe" gives Safe, "unsafe" gives
                        // Unsafe, and any other string, such as "suspicious", gives Unrated.
                        checkState.update {
                            val verdict = when (response.verdict) {
                                "safe" -> Verdict.Safe
                                "unsafe" -> Verdict.Unsafe
                                else -> Verdict.Unrated
                            }
                            Outcome.Success(CheckResult(response.id, verdict, deviceId, message))
                        }
                    } else {
                        // Feature switched off: the outcome is created but not published
                        Outcome.Unavailable("Feature is disabled")
                    }
                }
                is Outcome.Unavailable -> {
                    // Unavailable is passed on to both states with the API's own message, whatever
                    // the feature setting is.
                    checkState.update { Outcome.Unavailable(result.message) }
                    unsafeState.update { Outcome.Unavailable(result.message) }
                }
                is Outcome.Failure<*> -> {
                    if (settings.featureEnabled.value == true) {
                        // One failure object is built and written to both states, so collectors of
                        // either flow see the same error.
                        val failure = Outcome.Failure(toCheckError(result.error))
                        checkState.update { failure }
                        unsafeState.update { failure }
                    } else {
                        // Feature switched off: the outcome is created but not published
                        Outcome.Unavailable("Feature is disabled")
                    }
                }
                else -> Unit
            }
        }
        // Emits every state up to and including the first one that is no longer loading
        return checkState.transformWhile {
            emit(it)
            it is Outcome.Loading
        }
    }

    /**
     * Unlike check, each call gets its own state flow, so separate feedback calls never see each
     * other's results.
     */
    override fun sendFeedback(messageId: String, isUnsafe: Boolean): Flow<Outcome<Boolean, SmsProtectionError>> {
        val state = MutableStateFlow<Outcome<Boolean, SmsProtectionError>>(Outcome.Loading())
        scope.launch {
            val deviceId = deviceId()
            when (val result = api.sendFeedback(messageId, isUnsafe, deviceId)) {
                is Outcome.Success<*> -> {
                    // The message is taken out of the local store only after the API accepts the
                    // feedback, and only when it is marked as not unsafe; marking it unsafe leaves
                    // the store unchanged.
                    if (!isUnsafe) {
                        storage.remove(messageId)
                    }
                    state.update { Outcome.Success(true) }
                }
                is Outcome.Unavailable -> {
                    state.update { Outcome.Unavailable(result.message) }
                }
                is Outcome.Failure<*> -> {
                    state.update { Outcome.Failure(toFeedbackError(result.error)) }
                }
                else -> Unit
            }
        }
        // Emits every state up to and including the first one that is no longer loading
        return state.transformWhile {
            emit(it)
            it is Outcome.Loading
        }
    }

    /**
     * A when used as an expression with no else branch must cover every ApiError subtype, so
     * adding a subtype stops compilation until it is mapped here. Offline and Unexpected map to
     * shared top-level errors, and the other cases map to Check errors; NotFound, TooManyRequests,
     * Forbidden and NotValidated put a default text in place of a null message.
     */
    private fun toCheckError(error: ApiError): SmsProtectionError {
        return when (error) {
            is ApiError.Http -> {
                SmsProtectionError.Check.Http(
                    error.message,
                    error.code,
                    error.details,
                    error.retryAfter
                )
            }
            is ApiError.Offline -> {
                SmsProtectionError.Offline
            }
            is ApiError.ClientError -> {
                SmsProtectionError.Check.ClientError(
                    error.message,
                    error.details
                )
            }
            is ApiError.ServerError -> {
                SmsProtectionError.Check.ServerError(
                    error.message,
                    error.details
                )
            }
            is ApiError.NotFound -> {
                SmsProtectionError.Check.NotFound(
                    error.message ?: "Not Found",
                    error.details
                )
            }
            is ApiError.TooManyRequests -> {
                SmsProtectionError.Check.TooManyRequests(
                    error.message ?: "Too many request, Slow down",
                    error.details,
                    error.retryAfter
                )
            }
            is ApiError.Forbidden -> {
                // Forbidden has no Check type of its own; it becomes Http with the fixed code 403
                // and no retryAfter value.
                SmsProtectionError.Check.Http(
                    error.message ?: "User not Authorized",
                    403,
                    error.details
                )
            }
            is ApiError.NotValidated -> {
                SmsProtectionError.Check.NotValidated(
                    error.message ?: "User not Validated",
                    error.details
                )
            }
            is ApiError.Unexpected -> {
                SmsProtectionError.Unexpected(
                    error.message
                )
            }
            is ApiError.Other -> {
                SmsProtectionError.Check.Other(
                    error.message,
                    error.details
                )
            }
        }
    }

    /**
     * Follows toCheckError but produces Feedback errors. It differs in two cases: Other maps to
     * the top-level Unhandled, and a TooManyRequests error with a null message gets the text
     * "Unknown Error".
     */
    private fun toFeedbackError(error: ApiError): SmsProtectionError {
        return when (error) {
            is ApiError.Http -> {
                SmsProtectionError.Feedback.Http(
                    error.message,
                    error.code,
                    error.details,
                    error.retryAfter
                )
            }
            is ApiError.Offline -> {
                SmsProtectionError.Offline
            }
            is ApiError.ClientError -> {
                SmsProtectionError.Feedback.ClientError(
                    error.message,
                    error.details
                )
            }
            is ApiError.ServerError -> {
                SmsProtectionError.Feedback.ServerError(
                    error.message,
                    error.details
                )
            }
            is ApiError.NotFound -> {
                SmsProtectionError.Feedback.NotFound(
                    error.message ?: "Not Found",
                    error.details
                )
            }
            is ApiError.TooManyRequests -> {
                SmsProtectionError.Feedback.TooManyRequests(
                    error.message ?: "Unknown Error",
                    error.details,
                    error.retryAfter
                )
            }
            is ApiError.Forbidden -> {
                SmsProtectionError.Feedback.Http(
                    error.message ?: "User not Authorized",
                    403,
                    error.details
                )
            }
            is ApiError.NotValidated -> {
                SmsProtectionError.Feedback.NotValidated(
                    error.message ?: "User not Validated",
                    error.details
                )
            }
            is ApiError.Unexpected -> {
                SmsProtectionError.Unexpected(
                    error.message
                )
            }
            is ApiError.Other -> {
                SmsProtectionError.Unhandled(
                    error.message,
                    error.details
                )
            }
        }
    }

    /**
     * onEach runs once for each collector, so two collectors track every result twice, and a new
     * collector tracks the current value again when it starts. Loading and Unavailable values send
     * no event.
     */
    override fun checkResults(): Flow<Outcome<CheckResult, SmsProtectionError>> {
        return checkState.onEach { result ->
            if (result is Outcome.Success) {
                tracker.track(SmsEvent.MessageChecked())
            } else if (result is Outcome.Failure) {
                tracker.trackError(
                    SmsEvent.MessageChecked(),
                    SmsEventError(result.error.message)
                )
            }
        }
    }

    /**
     * Returns whatever storage.add reports; its only caller, check, ignores the value.
     */
    private fun save(message: UnsafeMessage): Boolean {
        return storage.add(message)
    }

    /**
     * Maps store states the same way unsafeSummary does, but uses UnsafeList errors and returns
     * just the reversed list.
     */
    override fun unsafeMessages(): Flow<Outcome<List<UnsafeMessage>, SmsProtectionError>> {
        return storage.observeAll().map { state ->
            when (state) {
                is StorageState.Loaded -> {
                    Outcome.Success(state.data.reversed())
                }
                is StorageState.Failed -> {
                    Outcome.Failure(SmsProtectionError.UnsafeList.StorageError(state.exception.message))
                }
                is StorageState.Loading -> {
                    Outcome.Loading()
                }
                null -> {
                    Outcome.Failure(SmsProtectionError.UnsafeList.StorageError("Unable to fetch unsafe data from storage"))
                }
            }
        }
    }

    companion object {
        /**
         * The id has no per-instance state and is read from DeviceInfo again on every call.
         */
        private fun deviceId(): String = DeviceInfo.id()
    }
}
