/*
 * Holds the final device scan state; equality, hash code and the "Complete{state:...}" text all
 * depend on that state alone.
 */
package com.zenrivio.sdk.scan

data class ScanCompleteDetail(
    val state: DeviceScanState
) {

    override fun toString(): String {
        return "Complete{state:${state}}"
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (!(obj is ScanCompleteDetail)) {
            return false
        }

        if (this.state != obj.state) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }
}
