/*
 * Turns a stream of nullable topic-list states into updates of a shared topic-list flow. Success
 * and Failure both hand the repository and the flow to TopicRepository.clickNodes, passing the
 * list or null. Loading copies its progress into the flow, and Idle is ignored.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.state.State
import com.telteno.ucf.topics.model.Topic
import com.telteno.ucf.topics.model.TopicError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class ViewIdNodeCollector<T>(
    private val enabled: TopicRepository,
    private val flow:
    MutableStateFlow<State<List<Topic>, TopicError>>
) : FlowCollector<State<List<Topic>?, TopicError?>> {

    override suspend fun emit(value: State<List<Topic>?, TopicError?>) {
        when (value) {
            is State.Success -> {
                value.data.also {
                    TopicRepository.clickNodes(enabled,it, flow)
                }
            }
            is State.Failure -> {

                TopicRepository.clickNodes(enabled,null, flow)
            }
            is State.Loading -> {
                // Retries until the compare-and-set lands, so a write made between the read and
                // the set cannot leave the progress unpublished.
                do {
                    val oldValue = flow.value
                } while (!flow.compareAndSet(oldValue,
                    State.Loading(value.progress)))
            }
            else -> {
                // Idle: nothing to do
            }
        }


    }
}
