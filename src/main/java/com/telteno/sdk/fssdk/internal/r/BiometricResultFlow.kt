/*
 * Adapts a flow of vault OperationResults into a flow of SdkResults by collecting the source
 * through a BiometricResultCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.client.model.errors.BiometricFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BiometricResultFlow(
        private val flow: Flow<OperationResult<Unit, BiometricFailure>>
) : Flow<SdkResult<Unit, BiometricError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, BiometricError>>) {
        // Nothing runs until collected, and each collection collects the source flow again.
        flow.collect(BiometricResultCollector(collector))
    }
}
