/*
 * Presents the vault-existence use case flow as a flow of SDK results. Conversion is lazy, so
 * nothing from source is read until collect runs.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.usecase.Result
import com.telteno.ucf.vault.domain.model.error.VaultErrorDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow adapter for vault exist operation.
 */
internal class VaultExistFlow(
    private val source: Flow<Result<Boolean, VaultErrorDetail>>
) : Flow<SdkResult<Boolean, DoesVaultExistError>> {
    /**
     * The expression body returns what source.collect returns. Each call collects source again
     * with a new VaultExistCollector.
     */
    override suspend fun collect(
        collector: FlowCollector<SdkResult<Boolean, DoesVaultExistError>>
    ) = source.collect(VaultExistCollector(collector))
}
