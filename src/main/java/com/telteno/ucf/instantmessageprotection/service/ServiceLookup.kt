/*
 * Finds services declared in the calling context's own package whose classes extend or implement a
 * given type. It checks this by loading each declared service class by name.
 */
package com.telteno.ucf.instantmessageprotection.service

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object ServiceLookup {

	@JvmStatic
	private fun Context.isAssignable(className: String, type: Class<*>): Boolean =
		try {
			// Loads the class without initializing it, so no static initializer runs; any failure,
			// such as a missing class, counts as not assignable.
			val c = Class.forName(className, false, classLoader)
			type.isAssignableFrom(c)
		} catch (ignored : Exception) {
			false
		}

	@JvmStatic
	fun Context.isEnabled(type : Class<*>) : Boolean {
		try {
			// MATCH_DISABLED_COMPONENTS also returns disabled services, so this reports that a
			// matching service is declared, not that it is enabled. It returns false when none
			// match or the package lookup fails.
			packageManager.getPackageInfo(
				packageName, PackageManager.GET_SERVICES or PackageManager.MATCH_DISABLED_COMPONENTS
			).services?.forEach {
				if (isAssignable(it.name, type)) {
					return true
				}
			}
		} catch (ignored : PackageManager.NameNotFoundException) {
		}
		return false
	}

	@JvmStatic
	fun Context.findServices(type: Class<*>): List<ComponentName> {
		val name = mutableListOf<ComponentName>()
		try {
			packageManager.getPackageInfo(
				packageName, PackageManager.GET_SERVICES or PackageManager.MATCH_DISABLED_COMPONENTS
			).services?.forEach {
				if (isAssignable(it.name, type)) {
					name.add(ComponentName(it.packageName, it.name))
				}
			}
		} catch (ignored: PackageManager.NameNotFoundException) {
			// An unknown package yields an empty list, the same result as having no matching
			// services.
			return emptyList()
		}
		return name
	}
}
