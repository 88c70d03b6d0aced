/*
 * Cold Flow wrapper used by getMessageReputation. Each collect subscribes to the wrapped
 * reputation flow afresh and routes every value through a new VerdictCollector into the caller's
 * collector, so mapping happens lazily and separately for each subscriber.
 */
package com.telteno.sdk.fssdk.internal.j

import com.telteno.sdk.fssdk.MessageProtectionError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.Verdict
import com.telteno.ucf.pedestal.interfaces.result.FlowResult
import com.telteno.ucf.smsprotection.model.SmsProtectionError
import com.telteno.ucf.smsprotection.model.SmsVerdict
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VerdictFlow(
    private val flow: Flow<FlowResult<SmsVerdict, SmsProtectionError>>
) : Flow<SdkResult<Verdict, MessageProtectionError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Verdict, MessageProtectionError>>) {
        flow.collect(VerdictCollector(collector))
    }
}
