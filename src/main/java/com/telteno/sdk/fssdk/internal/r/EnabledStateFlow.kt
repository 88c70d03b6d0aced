/*
 * Adapts an untyped upstream flow into a flow of SdkResult values: each collect call collects the
 * upstream once and routes every element through a fresh EnabledStateCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.SdkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledStateFlow(
    private val flow: Flow<*>
) : Flow<SdkResult<Unit, BiometricError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, BiometricError>>) {
        flow.collect(
            EnabledStateCollector(
                collector
            )
        )
    }

}
