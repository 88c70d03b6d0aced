/*
 * Tests whether a package name is absent from a given set.
 */
package com.telteno.ucf.instantmessageprotection.data.settings

internal class ExcludeAppPredicate(private val newApps: Set<String>) : (String) -> Boolean {
    override fun invoke(value: String): Boolean = newApps.contains(value).not()
}
