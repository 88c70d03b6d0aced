/*
 * Builds a PermissionGroupSummary for one PermissionGroup as a flow that emits a single Success
 * with no Loading step. summarize takes the launcher package names from LauncherPackagesAction and
 * keeps each package that is granted at least one of the group's permissions. No exception,
 * including a missing launcher list, is turned into a Failure here.
 */
package com.telteno.ucf.permissions.domain

import android.content.pm.PackageManager
import com.telteno.ucf.pedestal.interfaces.resource.Resource
import com.telteno.ucf.pedestal.interfaces.resource.Resource.Success
import com.telteno.ucf.pedestal.interfaces.resource.dataOrNull
import com.telteno.ucf.pedestal.interfaces.resource.invoke
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.permissions.model.PermissionGroup
import com.telteno.ucf.permissions.model.PermissionGroupSummary
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Summarize [PermissionGroup] privileges given to launcher apps, providing a [PermissionGroupSummary]
 */
class PackageGroupsProvider private constructor(
    private val packageManager: PackageManager,
    private val launcherPackages: LauncherPackagesAction,
    coroutineContext: CoroutineDispatcher = Dispatchers.Default
) : FlowUseCase<PermissionGroup, PermissionGroupSummary>(coroutineContext) {

    override fun createFlow(
        request: PermissionGroup
    ): Flow<Resource<PermissionGroupSummary>> = flow {
        emit(Success(summarize(request)))
    }

    private fun summarize(
        permissionGroup: PermissionGroup
    ): PermissionGroupSummary {
        // requireNotNull throws IllegalArgumentException when the action yields no data, and the
        // flow ends with that exception.
        val launcherPackages = requireNotNull(launcherPackages(Unit).dataOrNull())

        val usedBy = launcherPackages.filterTo(ArrayList()) { packageName ->
            permissionGroup.permissions.any { permission ->
                packageManager.checkPermission(
                    permission,
                    packageName
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        // packagesCount is the size of the filtered list, taken before toSet, and exceptions is
        // always empty.
        return PermissionGroupSummary(
            group = permissionGroup,
            packagesCount = usedBy.size,
            usedBy = usedBy.toSet(),
            exceptions = emptySet()
        )
    }

    companion object
}
