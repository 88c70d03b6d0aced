package com.telteno.ucf.interfaces.model

/**
 *  The purpose of the class is to hold
 *  the available messaging applications
 */

enum class MessagingApp {
    /**
     * Ordinal order follows declaration, so reordering changes any stored ordinal values.
     */
    WHATSAPP,
    RCS
}
