package com.telteno.ucf.domain.a

/** The requests that an activation runs, by name. */
sealed class ActivationRequest {
    class Activate : ActivationRequest()
    class Register : ActivationRequest()
    class ActivateDoorman : ActivationRequest()
    class AssignDefaultProfile : ActivationRequest()
    class RefreshDoorman : ActivationRequest()

    override fun toString(): String = javaClass.simpleName
}
