/*
 * Source-only annotation that marks types, parameters and properties holding a group column name;
 * its companion supplies two month-based names.
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.PROPERTY
import kotlin.annotation.AnnotationTarget.TYPE
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

@Retention(SOURCE)
@Target(TYPE, VALUE_PARAMETER, PROPERTY)
annotation class Group {
  companion object {
    const val DATE_TAKEN_MONTH = "timelineMonth"
    const val VERSION_CREATED_MONTH = "versionCreatedMonth"
  }
}
