/*
 * Returns the permission source's current service info when run, taking no input and keeping no
 * state of its own.
 */
package com.telteno.ucf.scanhistory.usecase

import com.telteno.ucf.pedestal.interfaces.PermissionSource
import com.telteno.ucf.pedestal.interfaces.ServiceInfo
import com.telteno.ucf.pedestal.usecase.UseCase

class GetPermissionInfoUseCase(private val permissionSource: PermissionSource): UseCase<Unit, ServiceInfo>() {

    companion object {}

    override fun execute(param: Unit): ServiceInfo = permissionSource.current()
}
