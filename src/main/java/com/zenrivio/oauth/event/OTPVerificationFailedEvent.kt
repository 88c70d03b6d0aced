package com.zenrivio.oauth.event

import com.android.mcafee.eventsbus.Event

/** Published by the token manager; listeners read the request's "value" and result from [data]. */
class OTPVerificationFailedEvent : Event()
