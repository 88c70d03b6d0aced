/*
 * Source-retained IntDef that restricts annotated types, parameters and properties to THUMBNAIL or
 * PREVIEW; lint checks it, and nothing is kept at runtime.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@IntDef(ThumbnailType.THUMBNAIL, ThumbnailType.PREVIEW)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
annotation class ThumbnailType {
  /**
   * The values sit in the companion so callers can write ThumbnailType.THUMBNAIL.
   */
  companion object {
    const val THUMBNAIL = 1
    const val PREVIEW = 2
  }
}
