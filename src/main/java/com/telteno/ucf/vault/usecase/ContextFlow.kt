/*
 * Loads the vault by passing the given Android Context straight to the repository's load flow,
 * with no availability check first.
 */
package com.telteno.ucf.vault.usecase

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ContextFlow(
    private val requested: com.telteno.ucf.vault.data.VaultRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : com.telteno.ucf.pedestal.usecase.FlowUseCase<Context, Unit>(dispatcher) {

    override fun createFlow(context: Context) = requested.load(context)
}
