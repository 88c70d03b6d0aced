package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

/**
 * [VZOnBoardingMoveToNextScreenEvent] for move to next screen event in onboarding screen
 */
class VZOnBoardingMoveToNextScreenEvent: Event()
