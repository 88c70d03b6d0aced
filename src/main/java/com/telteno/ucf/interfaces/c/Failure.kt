/*
 * Models three failure outcomes: an unknown error that carries a transaction id and a message, or
 * one of the singletons Failed and Cancelled.
 */
package com.telteno.ucf.interfaces.c

sealed class Failure {
  /**
   * Because message is private, callers can read only transactionId, but message still counts in
   * equals and toString.
   */
  data class UnknownError(val transactionId: String, private val message: String) : Failure()
  object Failed : Failure() {
    override fun equals(other: Any?): Boolean = this === other || other is Failed

    override fun hashCode(): Int = -1843655725

    override fun toString(): String = "onDisableRequested"
  }
  object Cancelled : Failure() {
    override fun equals(other: Any?): Boolean = this === other || other is Cancelled

    override fun hashCode(): Int = -1846563977

    override fun toString(): String = "OnDeviceAdminActionReceiver"
  }
}
