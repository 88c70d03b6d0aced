package com.telteno.ucf.pedestal.interfaces.g

/** The state that a flow use case emits: [Value] carries the latest value. */
sealed class FlowState<out T> {

    data class Value<out T>(val value: T) : FlowState<T>()
}
