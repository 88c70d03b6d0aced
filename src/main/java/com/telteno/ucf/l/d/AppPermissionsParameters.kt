/*
 * Wraps a single package name as a parameter object.
 */
package com.telteno.ucf.l.d

data class AppPermissionsParameters(val appPackageName: String)
