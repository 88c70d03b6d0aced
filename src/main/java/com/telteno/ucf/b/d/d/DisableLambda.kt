/*
 * Emits one topic-list state to the given collector, then returns true only when that state is
 * Idle.
 */
package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.state.State
import com.telteno.ucf.topics.model.Topic
import com.telteno.ucf.topics.model.TopicError
import kotlinx.coroutines.flow.FlowCollector

private suspend fun disableLambda(
    collector: FlowCollector<State<List<Topic>?, TopicError?>>,
    itx: State<List<Topic>?, TopicError?>
): Boolean {
    collector.emit(itx)
    return itx is State.Idle
}
