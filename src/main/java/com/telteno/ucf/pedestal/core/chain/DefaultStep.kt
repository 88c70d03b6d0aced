package com.telteno.ucf.pedestal.core.chain

/** The last link of a chain: takes every input that no earlier step handled. */
class DefaultStep : Step {
    override fun handle(input: Any?): Boolean = true
}
