package com.telteno.sdk.fssdk

sealed class RemoveInfectionErrors {
    data class NotActive(val message: String) : RemoveInfectionErrors()
    /**
     * Unlike NotActive, these failure cases carry a RemovalProgress value.
     */
    data class UnknownError(val message: String, val removalProgress: RemovalProgress) :
        RemoveInfectionErrors()

    data class Pending(val removalProgress: RemovalProgress) : RemoveInfectionErrors()
    /** The removal reported something that is neither progress nor a known error. */
    data class UnidentifiedError(val message: String) : RemoveInfectionErrors()

    data class PermissionError(
        val removalProgress: RemovalProgress,
    ) : RemoveInfectionErrors()
}
