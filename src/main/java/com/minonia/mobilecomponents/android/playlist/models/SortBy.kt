package com.minonia.mobilecomponents.android.playlist.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Sort by options on various fields.
 */
@Suppress("AnnotationTarget")
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class SortBy {

  /**
   * SOURCE retention means the annotation leaves no trace at runtime; only these string constants
   * are actually sent as sort fields.
   */
  companion object {
    /** Sort by name */
    const val NAME = "name"

    /** Sort by last modified date */
    const val LAST_MODIFIED_DATE = "lastModifiedDate"

  }
}
