/*
 * Action with no data beyond its CANCEL_ALL request kind.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

class ActionCancelAll : ActionBase(ActionRequest.CANCEL_ALL)
