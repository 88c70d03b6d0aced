/*
 * Defines two singleton commands. Each matches in equals by type, returns a fixed hashCode and
 * returns a fixed toString string.
 */
package com.telteno.ucf.socialmedia.model

sealed class Command {
    object Start : Command() {
        override fun equals(other: Any?) = this === other || other is Start

        override fun hashCode() = 63059967

        override fun toString() = "values"
    }

    object Stop : Command() {
        override fun equals(other: Any?) = this === other || other is Stop

        override fun hashCode() = 514262569

        override fun toString() = "valueOf"
    }
}
