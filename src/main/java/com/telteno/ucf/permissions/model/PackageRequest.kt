package com.telteno.ucf.permissions.model

/** Asks for the permission details of the app [packageName]. */
data class PackageRequest(val packageName: String)
