package com.android.mcafee.eventsbus

/**
 * Handle that [EventBus2.subscribe] returns for a subscription; it carries no members.
 */
interface EventSubscription
