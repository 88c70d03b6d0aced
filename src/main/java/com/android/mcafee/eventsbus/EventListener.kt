/*
 * Declares an empty marker type that EventBus2.subscribe accepts as a listener target.
 */
package com.android.mcafee.eventsbus

interface EventListener
