/*
 * Pairs a parsed omit rule type with its entries and verdict.
 */
package com.telteno.ucf.interfaces.omit

data class OmitResult (
        val type: OmitType,
        val entries: List<String>,
        val verdict: Verdict
)
