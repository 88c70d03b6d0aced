package com.telteno.ucf.pedestal.interfaces.notifications

/**
 * Posts the SDK's notifications. Its callers only resolve it and name its [Type]s; they send
 * nothing through it yet.
 */
interface NotificationSender {

    /** The kinds of notification the SDK posts (named by the callers; none is listed yet). */
    object Type
}
