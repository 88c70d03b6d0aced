package com.telteno.ucf.feature.repository

import com.telteno.ucf.feature.model.Details
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.last

/**
 * Publishes each outcome into state; StateFlow keeps only the latest value and drops one equal to
 * the current.
 */
internal class OutcomeStateCollector (
    private val owner: Repository,
    private val state: MutableStateFlow<Outcome<String, Details>>
) : FlowCollector<Outcome<String, Details>> {

    override suspend fun emit(value: Outcome<String, Details>) {
        // A failure first waits for a forced refresh to complete before the state is published.
        if (value is Outcome.Failure) {
            // last() suspends until the refresh flow completes and throws NoSuchElementException
            // if it emits nothing.
            owner.refresh(true).last()
        }

        state.value = value
    }
}
