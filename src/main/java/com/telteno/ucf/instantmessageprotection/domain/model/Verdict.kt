package com.telteno.ucf.instantmessageprotection.domain.model

/**
 * The app that a verdict was given for.
 */
enum class Verdict {
    WhatsApp,
    RcsGoogleMessages,
    ;

    companion object
}
