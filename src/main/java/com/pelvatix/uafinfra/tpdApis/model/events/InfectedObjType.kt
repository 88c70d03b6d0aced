/*
 * Lists infected object kinds, each carried as a lowercase string.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

enum class InfectedObjType(val value: kotlin.String) {

    APP("app"),

    DATA("data"),

    FILE("file"),

    MMS("mms"),

    SMS("sms");

    companion object {
        /**
         * The match is case-sensitive, so "App" yields null and only "app" yields APP.
         */
        fun fromValue(value: kotlin.String): InfectedObjType? = values().find { it.value == value }
    }
}
