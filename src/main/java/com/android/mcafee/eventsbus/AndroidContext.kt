/*
 * Wraps the Android Application for passing into the event bus.
 */
package com.android.mcafee.eventsbus

import android.app.Application

data class AndroidContext(val application: Application)
