/*
 * Closed set of record states with two singletons, Removed and Pending, so a when over Status
 * needs only these two branches.
 */
package com.telteno.ucf.personaldata.cleanup

sealed class Status {

    object Removed : Status() {
        /**
         * Equality is by type alone, and hashCode is a fixed constant that stays consistent with
         * it.
         */
        override fun equals(other: Any?): Boolean = other is Removed

        override fun hashCode(): Int = -338087849

        override fun toString(): String = "valueOf"
    }

    object Pending : Status() {
        override fun equals(other: Any?): Boolean = other is Pending

        override fun hashCode(): Int = 1572212507

        override fun toString(): String = "onEnabled"
    }

}
