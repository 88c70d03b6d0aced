/*
 * Defines the closed set of activation failures: a single not_active case and a catch-all that
 * wraps an unexpected Throwable, each passing its code string to CodedError.
 */
package com.telteno.ucf.core.device.action.error

sealed class ActivationError(name: String) : CodedError(name) {
  sealed class Activation(name: String) : ActivationError(name) {
    object NotActive : Activation("not_active") {
      override fun equals(other: Any?): Boolean = this === other || other is NotActive
      override fun hashCode(): Int = 92513353
      override fun toString(): String = "OnDeviceAdminActionReceiver"
    }
  }
  data class UnknownError(override val cause: Throwable) : ActivationError(name = "unknown")
}
