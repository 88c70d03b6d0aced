/*
 * Data-free event subclass whose type alone carries the registration-success signal.
 */
package com.zenrivio.vzwmms.registration.event

import com.android.mcafee.eventsbus.Event

class EventDeviceRegistrationSuccess:Event()
