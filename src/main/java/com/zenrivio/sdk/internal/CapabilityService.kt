/*
 * Single-method contract exposing stopService for implementers to end their service.
 */
package com.zenrivio.sdk.internal

interface CapabilityService {
    fun stopService()
}
