/*
 * Source-retained type annotation for frustrating-experience type strings; its companion holds the
 * force-restart label.
 */
package com.instabug.library.frustratingexperience

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class FrustratingExperienceType {

    companion object {

        const val FORCE_RESTART: String = "Force restarts"
    }
}
