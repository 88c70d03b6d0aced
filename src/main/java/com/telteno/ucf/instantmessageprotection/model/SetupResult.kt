/*
 * Reports how setup ended: either the Success singleton or Unknown, which holds a message string.
 */
package com.telteno.ucf.instantmessageprotection.model

sealed class SetupResult {

    object Success : SetupResult() {
        /**
         * Equality uses a type check, so any Success instance compares equal to this one.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Success

        override fun hashCode(): Int = -399616274

        override fun toString(): String = "onEnabled"
    }

    data class Unknown(val message: String) : SetupResult()
}
