/*
 * Source-only annotation limiting state strings to FOREGROUND or BACKGROUND.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

import androidx.annotation.StringDef

@StringDef(FOREGROUND, BACKGROUND)
@Retention(AnnotationRetention.SOURCE)
annotation class AppState
