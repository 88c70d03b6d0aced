/*
 * Declares the locked-folder storage operations: a setup call that takes an optional email, then
 * launch, close and reset. Each of the last three reports its outcome by passing a
 * UnifiedStorageResult of String to a completion callback instead of returning it.
 */
package com.pelvatix.uafstorage

import android.app.Activity
import android.app.Application
import android.content.Context

interface UnifiedStorage {

    fun initializeLockedFolder(context: Context, application: Application, email: String? = null)

    fun launch(
        context: Context,
        application: Application,
        activity: Activity,
        deviceId: String,
        completion: (UnifiedStorageResult<String>) -> Unit
    )

    fun close(
        context: Context,
        application: Application,
        completion: (UnifiedStorageResult<String>) -> Unit
    )

    fun reset(
        context: Context,
        application: Application,
        completion: (UnifiedStorageResult<String>) -> Unit
    )

}
