package com.bridato.syncdrive.android.feature.notifier

interface NotificationParserPolicy {

    /**
     * Parses the given notification payload.
     *
     * @param payload notification payload.
     */
    fun parse(payload: String): Boolean
}
