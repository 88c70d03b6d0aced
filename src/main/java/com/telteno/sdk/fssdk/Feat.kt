package com.telteno.sdk.fssdk

import kotlinx.coroutines.flow.StateFlow

/**
 * Feature interface, use to mark features that can be initialized / terminated, and emit errors during initialization
 */
public interface Feat<T: Feat.InitializationError> {

    /**
     * Super interface of an error during initialization, implement this interface to
     * emit your error type in the state flow
     */
    public interface InitializationError

    /**
     * The state of the feature.
     * NotInitialized: initial state
     * Initialized: after initialization, the feature has not started yet
     * Active: the feature is initialized and has started
     */
    public sealed class State<out T> {
        /**
         * NotLicensed is a state the list above leaves out. Because every case except
         * InitializationFailed is State<Nothing>, one object fits a StateFlow of any error type.
         */
        public data object NotLicensed: State<Nothing>()
        public data object NotInitialized: State<Nothing>()
        public data object Initialized: State<Nothing>() {
            /** The log that an initialized feature writes to. */
            internal val logger: FeatLog = FeatLog("Feat")
        }
        public data object Active: State<Nothing>()
        /**
         * This is the only case that carries a value, so code that reads the error has to match
         * this case first.
         */
        public data class InitializationFailed<T>(val error: T): State<T>()
    }

    /**
     * Provides the state of the feature. When the feature is started and terminated, the StateFlow is updated.
     * Also emits error type that are deriving the [InitializationError] if an error occurs: [State.InitializationFailed]
     */
    public val featureState: StateFlow<State<T>>
}

/** A feature's log: info lines under [tag]. */
internal class FeatLog(private val tag: String) {
    fun i(message: String) = com.telteno.ucf.logging.Logger.i(tag, message)
}
