/*
 * Takes a list of items and returns the repository's observeList stream for it as a flow use case;
 * the dispatcher, IO by default, is passed to the FlowUseCase base.
 */
package com.telteno.ucf.instantmessageprotection.domain.usecase

import com.telteno.ucf.instantmessageprotection.domain.repository.ProtectionRepository
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ListFlow(
    private val receiver: ProtectionRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FlowUseCase<List<Any>, Any?>(dispatcher) {
    override fun createFlow(p: List<Any>): Flow<Any?> {
        return receiver.observeList(p)
    }
}
