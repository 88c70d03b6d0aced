/*
 * Lists the package names of activities that resolve an ACTION_MAIN intent in the
 * CATEGORY_LAUNCHER category.
 */
package com.telteno.ucf.permissions.domain

import android.content.Intent
import android.content.pm.PackageManager
import com.telteno.ucf.pedestal.usecase.UseCase

/**
 * Load packages with launch intent in OS launcher.
 */
class LauncherPackagesAction(
    private val packageManager: PackageManager
) : UseCase<Unit, List<String>>() {
    override fun execute(input: Unit): List<String> {
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = packageManager.queryIntentActivities(intent, 0)
        // There is one entry per matching activity, so a package with several launcher activities
        // appears more than once.
        return apps.map { it.activityInfo.packageName }
    }
}
