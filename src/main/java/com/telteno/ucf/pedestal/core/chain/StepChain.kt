package com.telteno.ucf.pedestal.core.chain

/** Passes an input to its steps in order until one handles it. */
class StepChain(private val steps: List<Step>) {
    /** Whether any step handled [input]. */
    fun proceed(input: Any?): Boolean = steps.any { it.handle(input) }
}
