package com.telteno.sdk.fssdk

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

/**
 * This annotation marks the API as experimental, meaning it may change
 * in future releases of the library.
 *
 * Using an API annotated with [TelteNoExperimental] requires an explicit opt-in.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR,
    message = "This API is experimental and may change in future releases"
)
/**
 * The opt-in level is ERROR, so any call site that has not opted in fails to compile instead of
 * only getting a warning.
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD
)
/**
 * BINARY retention keeps the marker in compiled classes, so opt-in is still checked when the
 * library is used as a dependency.
 */
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
public annotation class TelteNoExperimental(
    val message: String = ""
)
