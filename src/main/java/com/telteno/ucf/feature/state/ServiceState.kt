package com.telteno.ucf.feature.state

/**
 * State hierarchy; each group holds a singleton state and an error carrying a message.
 *
 * @param details Optional message associated with the state.
 */
sealed class ServiceState(var details: String? = null) {

    /**
     * Initial, Binding and Unbinding cannot be instantiated; their nested states extend
     * ServiceState directly, not the group.
     */
    abstract class Initial protected constructor() : ServiceState(null) {

        object Ready : ServiceState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Ready
            }

            /**
             * Fixed hash keeps equality and hashing consistent, since every Ready compares equal.
             */
            override fun hashCode(): Int = -148806650

            /**
             * Bound and Unbound use the same string, so toString cannot tell them apart.
             */
            override fun toString(): String = "valueOf"
        }

        /**
         * Error state with an optional message.
         */
        data class InitFailed(private val message: String?) : ServiceState() {
            /**
             * All three error states print the same text, so only the class distinguishes them in
             * logs.
             */
            override fun toString(): String = "PermissionUnknownError(message=$message)"
        }
    }

    /**
     * Bound extends ServiceState directly, so a check against Binding never matches it.
     */
    abstract class Binding protected constructor() : ServiceState(null) {

        object Bound : ServiceState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Bound
            }

            override fun hashCode(): Int = -875872659

            override fun toString(): String = "values"
        }

        /**
         * Error state with an optional message.
         */
        data class BindFailed(private val message: String?) : ServiceState() {
            override fun toString(): String = "PermissionUnknownError(message=$message)"
        }
    }

    /**
     * details stays mutable on every state, including the shared singletons, so a change is seen
     * by all users.
     */
    abstract class Unbinding protected constructor() : ServiceState(null) {

        object Unbound : ServiceState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Unbound
            }

            override fun hashCode(): Int = -1112756834

            override fun toString(): String = "values"
        }

        /**
         * Error state with an optional message.
         */
        data class UnbindFailed(private val message: String?) : ServiceState() {
            override fun toString(): String = "PermissionUnknownError(message=$message)"
        }
    }
}
