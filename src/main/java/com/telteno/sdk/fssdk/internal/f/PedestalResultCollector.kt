/*
 * Maps each string-carrying PedestalResult into the SDK's own result type and forwards it one for
 * one to the downstream collector, turning the four pedestal cases into success, error or loading.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.interfaces.errors.UcfError
import com.telteno.ucf.pedestal.interfaces.result.PedestalResult
import kotlinx.coroutines.flow.FlowCollector

internal class PedestalResultCollector(
    private val collector: FlowCollector<SdkResult<String, IdentityMonitoringError>>,
) : FlowCollector<PedestalResult<String, UcfError>> {
    override suspend fun emit(value: PedestalResult<String, UcfError>) {
        val result = when (value) {
            is PedestalResult.Success -> {
                SdkResult.Success(value.data())
            }
            is PedestalResult.ErrorMessage -> {
                // A bare message has no details to convert, so it becomes an Unknown error with a
                // null second argument.
                SdkResult.Error(IdentityMonitoringError.Unknown(value.message(), null))
            }
            is PedestalResult.ErrorDetails -> {
                SdkResult.Error(value.details().toIdentityMonitoringError())
            }
            is PedestalResult.Payload -> {
                // A payload means loading, and a null payload gives Loading with null rather than
                // an error.
                SdkResult.Loading(value.payload()?.toIdentityMonitoringError())
            }
        }
        collector.emit(result)
    }
}
