/*
 * App state strings; UNKNOWN is outside the set the AppState annotation allows.
 */
@file:JvmName("AppStateKt")

package com.bridato.syncdrive.android.model.util.sync.analytics

const val FOREGROUND = "Foreground"

const val BACKGROUND = "Background"

const val UNKNOWN = "Unknown"
