/*
 * Base for action objects, each carrying the ActionRequest kind it represents.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

open class ActionBase(val request: ActionRequest)
