/*
 * Limits item-type string parameters to the two values below. Lint checks this only, since the
 * annotation is kept in source and not at runtime.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * There are two type of item types
 * `[ItemType.FOLDER]` and `[ItemType.FILE]`
 */
@StringDef(ItemType.FOLDER, ItemType.FILE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class ItemType {
    companion object {
        const val FOLDER = "0"
        const val FILE = "1"
    }
}
