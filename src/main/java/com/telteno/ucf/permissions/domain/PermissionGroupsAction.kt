/*
 * Maps each PermissionGroup enum entry to its own permissions list and ignores the input.
 */
package com.telteno.ucf.permissions.domain

import com.telteno.ucf.pedestal.usecase.UseCase
import com.telteno.ucf.permissions.model.PermissionGroup

/**
 * Maps every [PermissionGroup] to the permissions it covers.
 */
class PermissionGroupsAction : UseCase<Unit, Map<PermissionGroup, List<String>>>() {
    override fun execute(
        input: Unit
    ): Map<PermissionGroup, List<String>> {
        // associateWith keeps the enum declaration order in the returned map.
        return PermissionGroup.entries.associateWith { it.permissions }
    }
}
