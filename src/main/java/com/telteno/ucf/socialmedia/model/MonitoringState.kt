/*
 * Models monitoring status as a closed set of ten stateless singletons under one sealed parent, so
 * a when over a MonitoringState can be exhaustive without an else branch. The objects hold no data
 * and share no state, and each overrides equals, hashCode and toString with its own fixed results.
 */
package com.telteno.ucf.socialmedia.model

/**
 * Sealed: every subtype is declared in this file, so adding a new one makes each exhaustive when
 * over this type fail to compile until it handles the new case.
 */
public sealed class MonitoringState {
  public object Idle : MonitoringState() {
    /**
     * Equality is a type check, which for a singleton object matches only the object itself; the
     * fixed hashCode below keeps equal values hashing alike, as the equals/hashCode contract
     * requires, and the same pattern repeats in every state.
     */
    override fun equals(other: Any?): Boolean = other is Idle
    override fun hashCode(): Int = 857550140
    override fun toString(): String = "values"
  }

  public object Loading : MonitoringState() {
    override fun equals(other: Any?): Boolean = other is Loading
    override fun hashCode(): Int = -1571995491
    override fun toString(): String = "onDisableRequested"
  }

  public object Disabled : MonitoringState() {
    override fun equals(other: Any?): Boolean = other is Disabled
    override fun hashCode(): Int = -1348499648
    override fun toString(): String = "onDisabled"
  }

  public object Enabled : MonitoringState() {
    override fun equals(other: Any?): Boolean = other is Enabled
    override fun hashCode(): Int = -2013772431
    override fun toString(): String = "onEnabled"
  }

  public object Loaded : MonitoringState() {
    override fun equals(other: Any?): Boolean = other is Loaded
    override fun hashCode(): Int = -2072739674
    override fun toString(): String = "onCreate"
  }

  public object Empty : MonitoringState() {
    override fun equals(other: Any?): Boolean = other is Empty
    override fun hashCode(): Int = -1509778264
    override fun toString(): String = "OnDeviceAdminActionReceiver"
  }

  public object Failed : MonitoringState() {
    override fun equals(other: Any?): Boolean = other is Failed
    override fun hashCode(): Int = 669315837
    override fun toString(): String = "FsAccessibilityService"
  }

  public object Offline : MonitoringState() {
    override fun equals(other: Any?): Boolean = other is Offline
    override fun hashCode(): Int = 1000450127
    override fun toString(): String = "valueOf"
  }

  public object Unauthorized : MonitoringState() {
    override fun equals(other: Any?): Boolean = other is Unauthorized
    override fun hashCode(): Int = 735621073
    override fun toString(): String = "onPasswordChanged"
  }

  public object Expired : MonitoringState() {
    override fun equals(other: Any?): Boolean = other is Expired
    override fun hashCode(): Int = 1539807930
    override fun toString(): String = "setCallback"
  }
}
