/*
 * Maps the runtime grant state of a named permission for this context to a two-value
 * PermissionStatus.
 */
package com.telteno.ucf.f

import android.content.Context
import android.content.pm.PackageManager
import com.telteno.ucf.pedestal.interfaces.PermissionStatus
import com.telteno.ucf.pedestal.usecase.UseCase

internal class permissionapi(private val context: Context) :
    UseCase<String, PermissionStatus>() {
    /**
     * Any result other than PERMISSION_GRANTED, including denied, maps to NOT_GRANTED, so no
     * further states are distinguished.
     */
    override fun execute(param: String) = when (
        PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(
            param
        )
    ) {
        true -> PermissionStatus.GRANTED
        false -> PermissionStatus.NOT_GRANTED
    }

}
