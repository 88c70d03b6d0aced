/*
 * Adapts responses listing the monitored providers' entries into SdkResult values for a downstream
 * collector. Each Entry maps straight to an InstantMessageProviderType, and failures and
 * rejections become GetMonitoredInstantMessageProvidersError.Unknown.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.GetMonitoredInstantMessageProvidersError
import com.telteno.sdk.fssdk.InstantMessageProviderType
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.error.Detail
import com.telteno.ucf.instantmessageprotection.model.provider.Entry
import com.telteno.ucf.pedestal.interfaces.usecase.Response
import kotlinx.coroutines.flow.FlowCollector

internal class ProviderListCollector(
    private val collector: FlowCollector<SdkResult<List<InstantMessageProviderType>, GetMonitoredInstantMessageProvidersError.Unknown>>,
    private val owner: InstantMessageProtectionSdkImpl) : FlowCollector<Response<List<Entry>, Detail>> {

    /**
     * Maps each upstream response to [SdkResult.Success]/[SdkResult.Error]/[SdkResult.Loading]
     * and passes it on to the downstream collector.
     */
    override suspend fun emit(value: Response<List<Entry>, Detail>) {
        // Success maps entries one for one and in order, so an empty upstream list arrives
        // downstream as a Success with an empty list.
        val result: SdkResult<List<InstantMessageProviderType>, GetMonitoredInstantMessageProvidersError.Unknown> = when (value) {
            is Response.Success -> SdkResult.Success(value.value().map { entry -> toProviderType(entry) })
            is Response.Failure -> SdkResult.Error(GetMonitoredInstantMessageProvidersError.Unknown(value.message()))
            is Response.Loading -> SdkResult.Loading()
            is Response.Rejected -> {
                // Detail.Text is the only branch this exhaustive when needs, and its text fills
                // the same Unknown error that a Failure's message does.
                when (val reason = value.reason()) {
                    is Detail.Text -> SdkResult.Error(GetMonitoredInstantMessageProvidersError.Unknown(reason.text()))
                }
            }
        }
        // This call runs within the upstream's emit, so the upstream resumes only after the
        // downstream collector returns.
        collector.emit(result)
    }
}
