/*
 * Models a check's outcome as either the single Done object or Unknown, which carries a message
 * string.
 */
package com.telteno.ucf.instantmessageprotection.model

sealed class CheckResult {
    object Done : CheckResult() {
        /**
         * Equality uses a type check, so any Done instance compares equal to this one.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Done

        override fun hashCode(): Int = -124524872

        override fun toString(): String = "values"
    }
    data class Unknown(val message: String) : CheckResult()
}
