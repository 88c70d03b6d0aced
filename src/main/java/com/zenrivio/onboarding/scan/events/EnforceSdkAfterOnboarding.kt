package com.zenrivio.onboarding.scan.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when onboarding has finished, so the SDK features can be enforced.
 */
class EnforceSdkAfterOnboarding : Event()
