/*
 * The verdict that findVerdict returns for the host that matched.
 */
package com.telteno.ucf.interfaces.omit

data class OmitVerdict (
    val host: String,
    val verdict: Verdict
)
