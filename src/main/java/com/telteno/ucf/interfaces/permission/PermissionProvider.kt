package com.telteno.ucf.interfaces.permission

/**
 * Source of the permission states that the overlay use cases read. Its callers in this package
 * reach it only through its type, so it declares no members yet.
 */
interface PermissionProvider
