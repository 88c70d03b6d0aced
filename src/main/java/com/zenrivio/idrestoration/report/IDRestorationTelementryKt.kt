/*
 * Private string constants naming a feature, an event type and two categories.
 */
@file:JvmName("IDRestorationTelementryKt")

package com.zenrivio.idrestoration.report

private const val FEATURE: String = "security"
private const val EVENT: String = "event"
private const val CATEGORY: String = "protection"
private const val CATEGORY1: String = "software_development_kit"
