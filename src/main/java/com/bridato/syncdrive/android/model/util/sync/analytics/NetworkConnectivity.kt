/*
 * Source-only annotation limiting connectivity strings to WIFI, CELLULAR or MULTIPLE.
 */
package com.bridato.syncdrive.android.model.util.sync.analytics

import androidx.annotation.StringDef

@StringDef(WIFI, CELLULAR, MULTIPLE)
@Retention(AnnotationRetention.SOURCE)
annotation class NetworkConnectivity
