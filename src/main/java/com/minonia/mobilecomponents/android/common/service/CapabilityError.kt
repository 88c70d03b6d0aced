/*
 * Groups two exceptions for a duplicate or an unfound capability identifier.
 */
package com.minonia.mobilecomponents.android.common.service

sealed class CapabilityError : Exception() {

    class ConflictingService(identifier: CapabilityIdentifier) : Exception()
    class ServiceNotFound(identifier: CapabilityIdentifier) : Exception()
}
