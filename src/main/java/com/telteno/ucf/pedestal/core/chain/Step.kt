package com.telteno.ucf.pedestal.core.chain

/** One link of a [StepChain]: returns true when it handled the input, so later steps are skipped. */
interface Step {
    fun handle(input: Any?): Boolean
}
