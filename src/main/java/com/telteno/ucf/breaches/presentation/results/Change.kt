package com.telteno.ucf.breaches.presentation.results

import com.telteno.ucf.breaches.model.data.Kind

/**
 * A change of the monitored part that the user is asked about. [accessibility] and [password] are
 * the texts shown for the accessibility and password steps, if any. Each step records what the
 * user answered and returns the result of the step.
 */
class Change(
    val part: Any,
    private val accessibility: String?,
    private val password: String?
) {
    private val answered = mutableListOf<String>()

    /** The labels of the steps answered so far, in order. */
    fun answered(): List<String> = answered.toList()

    suspend fun processCallback(callback: Callback): Holder<Toggle> {
        answered += callback.label
        return Holder(callback.label, Toggle(callback.kind == Kind.PHONE || accessibility != null))
    }

    suspend fun interrupt(interrupt: Interrupt): Holder<Flag> {
        answered += interrupt.label
        return Holder(interrupt.label, Flag())
    }

    suspend fun process(contained: Contained): Holder<Detail> {
        answered += contained.label
        return Holder(contained.label, Detail(password ?: accessibility))
    }
}
