/*
 * Holds an AccessibilityDisabler, a Pedestal and a coroutine dispatcher that defaults to
 * Dispatchers.IO, behind a private constructor with an empty companion; nothing here uses them
 * yet.
 */
package com.telteno.ucf.accessibility.deviceadmin.handlers

import com.telteno.ucf.accessibility.actions.disable.AccessibilityDisabler
import com.telteno.ucf.pedestal.core.request.Pedestal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DeviceAdminActionHandler private constructor(
    private val disabler: AccessibilityDisabler,
    private val pedestal: Pedestal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private companion object
}
