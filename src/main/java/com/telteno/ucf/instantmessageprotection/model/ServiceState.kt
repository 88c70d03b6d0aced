/*
 * Describes a service's state as one of four singleton objects, with Running and Starting nested
 * under Active and Stopped and Disabled under Inactive. Each of the four extends ServiceState
 * directly, so checks such as is Active or is Inactive never match them, and callers must test the
 * objects themselves.
 */
package com.telteno.ucf.instantmessageprotection.model

sealed class ServiceState {

    sealed class Active : ServiceState() {
        object Running : ServiceState() {
            /**
             * Equality is type-based, so any Running instance equals this one; hashCode returns a
             * fixed constant to stay consistent with that.
             */
            override fun equals(other: Any?): Boolean = this === other || other is Running

            override fun hashCode(): Int = -1291239878

            override fun toString(): String = "values"
        }

        object Starting : ServiceState() {
            override fun equals(other: Any?): Boolean = this === other || other is Starting

            override fun hashCode(): Int = 897216964

            override fun toString(): String = "valueOf"
        }
    }

    sealed class Inactive : ServiceState() {
        object Stopped : ServiceState() {
            override fun equals(other: Any?): Boolean = this === other || other is Stopped

            override fun hashCode(): Int = -896850786

            override fun toString(): String = "values"
        }

        object Disabled : ServiceState() {
            override fun equals(other: Any?): Boolean = this === other || other is Disabled

            override fun hashCode(): Int = -1068850904

            override fun toString(): String = "OnDeviceAdminActionReceiver"
        }
    }
}
