/*
 * Requests a verdict on one instant message from the analysis API as a cold flow that emits
 * Loading and then exactly one Success or Failure. On success, the verdict text is mapped to a
 * Status and paired with the inspection id in a Decision. HTTP, I/O and other errors become
 * ProtectionError values rather than exceptions; cancellation is the exception.
 */
package com.telteno.ucf.instantmessageprotection.data.repository

import com.telteno.ucf.analysis.remote.api.ApiService
import com.telteno.ucf.common.platform.PlatformKeys
import com.telteno.ucf.instantmessageprotection.data.settings.ProtectionSettings
import com.telteno.ucf.instantmessageprotection.domain.repository.MessageRepository
import com.telteno.ucf.instantmessageprotection.domain.verdict.Decision
import com.telteno.ucf.instantmessageprotection.domain.verdict.InstantMessage
import com.telteno.ucf.instantmessageprotection.domain.verdict.Status
import com.telteno.ucf.instantmessageprotection.error.ProtectionError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * [MessageRepository] that asks the message analysis service for the verdict on a message; the
 * app that delivered the message is sent as the source.
 */
internal class RemoteMessageRepository(
    private val api: ApiService,
    private val tenant: String? = null,
) : MessageRepository {

    override fun requestVerdict(
        message: InstantMessage,
        settings: ProtectionSettings,
    ): Flow<DeviceAdminEvents<Decision, ProtectionError>> = flow {
        emit(DeviceAdminEvents.Loading())
        val result = try {
            // Nothing is sent until the flow is collected. Each collection makes a new call with a
            // fresh random UUID and the tenant, which is null unless one was given.
            val response = api.getSms(
                message.message,
                PlatformKeys.Android.value,
                message.sender,
                message.locale,
                message.provider.providerName,
                tenant,
                UUID.randomUUID().toString(),
            )
            val body = response?.body()
            // A 2xx response with no body also counts as a failure.
            if (response != null && response.isSuccessful && body != null) {
                DeviceAdminEvents.Success(Decision(toStatus(body.verdict), body.inspectionId))
            } else {
                DeviceAdminEvents.Failure(
                    ProtectionError.Unknown("HTTP ${response?.code()}: ${response?.message()}")
                )
            }
        } catch (e: CancellationException) {
            // Must come before the generic catch, since CancellationException is an Exception and
            // would otherwise be emitted as a Failure instead of stopping the flow.
            throw e
        } catch (e: IOException) {
            DeviceAdminEvents.Failure(ProtectionError.NoConnection)
        } catch (e: Exception) {
            DeviceAdminEvents.Failure(ProtectionError.Unknown(e.message ?: e.toString()))
        }
        // Emitted outside the try, so an exception thrown by the collector is not caught and
        // turned into a Failure.
        emit(result)
    }

    /** Verdict strings of the service; any other string is [Status.UNKNOWN]. */
    private fun toStatus(verdict: String?): Status = when (verdict?.lowercase()) {
        "safe" -> Status.SAFE
        "suspicious" -> Status.SUSPICIOUS
        "unsafe", "scam" -> Status.SCAM
        else -> Status.UNKNOWN
    }
}
