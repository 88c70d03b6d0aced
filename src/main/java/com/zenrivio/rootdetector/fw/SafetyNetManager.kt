/*
 * Contract for root detection: callers read the cached DeviceState or request a fetch, optionally
 * with a listener that receives start, completion and failure callbacks.
 */
package com.zenrivio.rootdetector.fw

interface SafetyNetManager {

    fun getDeviceState(): DeviceState

    fun fetchDeviceIntegrity(listener: SafetyNetListener?)

    enum class DeviceState {
        NOT_FETCHED,
        NOT_ROOTED,
        ROOTED;

        fun isFetched(): Boolean {
            return (this == NOT_ROOTED) || (this == ROOTED)
        }

        companion object {
            /**
             * A linear match on enum names, so an unknown, stale or empty string maps to
             * NOT_FETCHED instead of throwing as valueOf would.
             */
            fun getDeviceState(stateAsStr: String): DeviceState {
                DeviceState.values().forEach {
                    if (it.name == stateAsStr) {
                        return it
                    }
                }
                return NOT_FETCHED
            }
        }
    }

    interface SafetyNetListener {
        fun onStarted()
        fun onCompleted(state: DeviceState)
        fun onFailed(code: String, message: String)
    }

}
