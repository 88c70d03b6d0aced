package com.telteno.ucf.antivirus.api.model

/**
 * Progress of removing infected packages: the state of the whole run and of each package.
 */
class RemovalStatus(
    val overallState: OverallState,
    val itemStates: HashMap<String, ItemState>,
) {
    enum class OverallState {
        IN_PROGRESS,
        COMPLETED,
    }

    enum class ItemState {
        PENDING,
        IN_PROGRESS,
        SUCCESS,
        ERROR,
    }

    override fun equals(other: Any?): Boolean =
        other is RemovalStatus && other.overallState == overallState && other.itemStates == itemStates

    override fun hashCode(): Int = overallState.hashCode() * 31 + itemStates.hashCode()

    override fun toString(): String = "RemovalStatus(overallState=$overallState, itemStates=$itemStates)"
}
