package com.telteno.ucf.h.c

/** Tautology predicate — always passes. */
internal object AlwaysTrueCheck : (String) -> Boolean {
    /**
     * Default predicate, so rules without one never fail the final check.
     */
    override fun invoke(ignore: String): Boolean = true
}
