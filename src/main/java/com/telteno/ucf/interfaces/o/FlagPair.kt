/*
 * Two mutable booleans kept together, both false until set.
 */
package com.telteno.ucf.interfaces.o

data class FlagPair(
        var firstFlag: Boolean = false,
        var secondFlag: Boolean = false
)
