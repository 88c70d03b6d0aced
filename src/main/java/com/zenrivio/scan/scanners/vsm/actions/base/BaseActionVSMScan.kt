/*
 * Root of the scan actions, built on the event bus's async Android action, and every subclass must
 * supply an action name.
 */
package com.zenrivio.scan.scanners.vsm.actions.base

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

abstract class BaseActionVSMScan(application: Application, event: Event) : AndroidActionASync(application, event) {

    abstract fun getActionName(): String

    companion object {
    }
}
