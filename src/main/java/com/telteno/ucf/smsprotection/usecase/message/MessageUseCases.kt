/*
 * Use cases over the SmsProtectionStore. Two of them turn the stored SMS details flow into the
 * newest verdict or into statistics, and two set and watch the feature-enabled flag that
 * InitializeProtectionUseCase follows. Results of the details flow are mapped case by case: null
 * and Loading become Loading, and Failure and Error become an Error carrying the exception
 * message.
 */
package com.telteno.ucf.smsprotection.usecase.message

import com.telteno.ucf.pedestal.interfaces.result.FlowResult
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.smsprotection.api.SmsProtectionStore
import com.telteno.ucf.smsprotection.model.SmsDetails
import com.telteno.ucf.smsprotection.model.SmsMessage
import com.telteno.ucf.smsprotection.model.SmsProtectionError
import com.telteno.ucf.smsprotection.model.SmsReputation
import com.telteno.ucf.smsprotection.model.SmsStatistics
import com.telteno.ucf.smsprotection.model.SmsVerdict
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/** Verdicts of the received messages that protection analysed: the newest stored one each time. */
class MessageVerdictsUseCase(private val store: SmsProtectionStore) {
    /**
     * mapNotNull drops a Success with an empty list, so an empty store emits nothing, not even
     * Loading; for a list of three details, only the third becomes a verdict.
     */
    fun observe(input: Unit): Flow<FlowResult<SmsVerdict, SmsProtectionError>> =
        store.observeSmsDetails().mapNotNull { result ->
            when (result) {
                // A null result from the store is treated as still loading.
                null -> FlowResult.Loading()
                is OperationResult.Success -> result.value.lastOrNull()?.let { FlowResult.Success(it.toVerdict()) }
                is OperationResult.Failure -> FlowResult.Error(SmsProtectionError.Unknown(result.error.message ?: "Unknown error"))
                is OperationResult.Loading -> FlowResult.Loading()
                is OperationResult.Error -> FlowResult.Error(SmsProtectionError.Unknown(result.error.message ?: "Unknown error"))
            }
        }

    /**
     * Only the body, address, timestamp and verdict carry over; a missing body becomes an empty
     * message, details stay null, and an unrecognised verdict string gives Unknown.
     */
    private fun SmsDetails.toVerdict(): SmsVerdict = SmsVerdict(
        smsMessage = SmsMessage(message = body.orEmpty(), senderId = address, timeStamp = timestamp),
        reputation = SmsReputation.from(verdict),
    )
}

/** How many messages protection analysed and the unsafe ones among them. */
class MessageStatisticsUseCase(private val store: SmsProtectionStore) {
    /**
     * Unlike MessageVerdictsUseCase, every emission yields a result, so an empty details list
     * gives a Success with an unsafe count of 0.
     */
    fun observe(input: Unit): Flow<FlowResult<SmsStatistics, SmsProtectionError>> =
        store.observeSmsDetails().map { result ->
            when (result) {
                // A null result from the store is treated as still loading.
                null -> FlowResult.Loading()
                is OperationResult.Success -> FlowResult.Success(
                    SmsStatistics(
                        store.getScannedCount(),
                        result.value.size,
                        result.value.map {
                            // The analysed count is read from the store at each emission, while
                            // the unsafe count is the size of the stored details list. Each entry
                            // id joins the address and epoch milliseconds, e.g. address "A" at
                            // 1000 ms gives "A:1000", so two messages from one address in the same
                            // millisecond share an id.
                            SmsStatistics.Entry("${it.address}:${it.timestamp.toEpochMilli()}", it.address, it.timestamp, it.body)
                        },
                    )
                )
                is OperationResult.Failure -> FlowResult.Error(SmsProtectionError.Unknown(result.error.message ?: "Unknown error"))
                is OperationResult.Loading -> FlowResult.Loading()
                is OperationResult.Error -> FlowResult.Error(SmsProtectionError.Unknown(result.error.message ?: "Unknown error"))
            }
        }
}

/** Turns the message observer (the SMS receiver of protection) on or off. */
class SetMessageObserverStateUseCase(private val store: SmsProtectionStore) {
    /**
     * Any exception from the store write is returned as an Error instead of being thrown; a
     * successful write reaches protection through observeFeatureEnabled in
     * InitializeProtectionUseCase.
     */
    fun setEnabled(enabled: Boolean): UseCaseResult<Unit> =
        try {
            store.setFeatureEnabled(enabled)
            UseCaseResult.Success(Unit)
        } catch (e: Exception) {
            UseCaseResult.Error(e)
        }
}

/** Whether the message observer is on, and each later change. */
class MessageObserverEnabledUseCase(private val store: SmsProtectionStore) {
    /**
     * Every value is wrapped as Success and no error case is produced; repeated values pass
     * through unchanged here.
     */
    fun observe(input: Unit): Flow<UseCaseResult<Boolean>> =
        store.observeFeatureEnabled().map { UseCaseResult.Success(it) }
}
