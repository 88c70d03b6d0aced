/*
 * Outcomes a rule can assign; Other covers any unrecognized verdict string.
 */
package com.telteno.ucf.interfaces.omit

sealed class Verdict {
    data object Malicious : Verdict()
    data object Pu : Verdict()
    data object Clean : Verdict()
    data object Undetected : Verdict()
    data object Other : Verdict()
}
