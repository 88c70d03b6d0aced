package com.telteno.ucf.permissions.domain

import com.telteno.ucf.pedestal.interfaces.result.FeatureEvent

/** The packages of the apps that the launcher shows. */
class LauncherAppsUseCase(private val launcherPackages: LauncherPackagesAction) {
    fun fetchPackages(input: Unit): FeatureEvent<List<String>> = try {
        FeatureEvent.Success(launcherPackages.execute(input).distinct())
    } catch (e: Exception) {
        FeatureEvent.Error(e)
    }
}
