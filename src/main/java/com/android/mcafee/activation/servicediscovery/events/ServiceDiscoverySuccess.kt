/*
 * Bus event that adds no data of its own and marks a service discovery success.
 */
package com.android.mcafee.activation.servicediscovery.events

import com.android.mcafee.eventsbus.Event

class ServiceDiscoverySuccess: Event()
