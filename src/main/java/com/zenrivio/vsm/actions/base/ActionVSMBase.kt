package com.zenrivio.vsm.actions.base

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

/**
 * Base of the VSM actions: runs off the bus thread and reads the request values that the
 * triggering event carries in its data; a missing key, or a value of another type, reads as null.
 */
abstract class ActionVSMBase(application: Application, event: Event) : AndroidActionASync(application, event) {

    private fun getRequest(key: String): Any? = event.data[key]

    protected fun getStringRequest(key: String): String? = getRequest(key) as? String

    protected fun getBooleanRequest(key: String): Boolean? = getRequest(key) as? Boolean

    protected fun getIntRequest(key: String, defValue: Int? = null): Int? = (getRequest(key) as? Int) ?: defValue
}
