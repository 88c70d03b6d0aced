/*
 * Uses the runtime class's simple name, so subclasses report their own name.
 */
package com.instabug.apm.uitrace.util

import android.app.Activity

internal fun Activity.getScreenName(): String = this::class.java.getScreenName()

internal fun <ActivityType : Activity> Class<ActivityType>.getScreenName(): String = simpleName
