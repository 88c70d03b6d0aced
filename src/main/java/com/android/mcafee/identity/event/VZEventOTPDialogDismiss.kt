package com.android.mcafee.identity.event

import com.android.mcafee.eventsbus.Event

/**
 * An event class to notify features regarding DWS OTP Dialog dismiss
 *
 */
class VZEventOTPDialogDismiss : Event()
