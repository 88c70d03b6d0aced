/*
 * Builds an AppInfo for one package as a flow that first emits Loading and then one Success or
 * Failure. loadAppInfo asks PermissionGroupsAction for the known groups, keeps those where the
 * package holds at least one granted permission, then reads the label and icon from
 * PackageManager. A NameNotFoundException becomes a PackageNotFound failure, and no other
 * exception is caught here.
 */
package com.telteno.ucf.permissions.domain

import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import com.telteno.ucf.pedestal.interfaces.resource.Resource
import com.telteno.ucf.pedestal.interfaces.resource.Resource.Failure
import com.telteno.ucf.pedestal.interfaces.resource.Resource.Loading
import com.telteno.ucf.pedestal.interfaces.resource.Resource.Success
import com.telteno.ucf.pedestal.interfaces.resource.dataOrNull
import com.telteno.ucf.pedestal.interfaces.resource.invoke
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.permissions.model.AppError
import com.telteno.ucf.permissions.model.AppInfo
import com.telteno.ucf.permissions.model.PackageRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Provides [AppInfo] for given PackageName in a [PackageRequest].
 */
class AppInfoProvider private constructor(
    private val packageManager: PackageManager,
    private val requests: PermissionGroupsAction,
    coroutineContext: CoroutineDispatcher = Dispatchers.Default
) : FlowUseCase<PackageRequest, AppInfo>(coroutineContext) {

    override fun createFlow(
        request: PackageRequest
    ): Flow<Resource<AppInfo>> = flow {
        emit(Loading())
        try {
            emit(Success(loadAppInfo(request.packageName)))
        } catch (e: NameNotFoundException) {
            emit(Failure(AppError.PackageNotFound("Package ${request.packageName} not found.")))
        }
    }

    private fun loadAppInfo(packageName: String): AppInfo {
        // Only the map's keys are used, and each group's permissions are read from the group
        // itself. If no data comes back, groups is empty and groupsCount is 0.
        val groupPermissions = requests(Unit).dataOrNull()
        // A group is kept if any one of its permissions is granted. For example, a group of [A, B]
        // where only B is granted to the package is kept.
        val usedGroups = groupPermissions?.keys?.filterTo(java.util.ArrayList()) { group ->
            group.permissions.any { permission ->
                packageManager.checkPermission(
                    permission,
                    packageName
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        // This call throws NameNotFoundException for an unknown package. It runs after the
        // permission checks, so an unknown package still goes through them before the flow fails.
        val applicationInfo = packageManager.getApplicationInfo(packageName, 0)

        return AppInfo(
            packageName = packageName,
            label = packageManager.getApplicationLabel(applicationInfo).toString(),
            icon = applicationInfo.loadIcon(packageManager),
            groups = usedGroups?.toSet().orEmpty(),
            groupsCount = usedGroups?.size ?: 0
        )
    }

    companion object
}
