package com.android.mcafee.ruleengine

import com.android.mcafee.eventsbus.Event

/**
 * Published when a rule state value changes, so the rule engine evaluates its rules again.
 */
class EventStateChanged : Event()
