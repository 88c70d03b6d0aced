package com.zenrivio.identityinsurancerestoration.event

import com.android.mcafee.eventsbus.Event

/** Published when the user starts the identity theft protection enrollment. */
class VZEventIDTPEnrollment : Event()
