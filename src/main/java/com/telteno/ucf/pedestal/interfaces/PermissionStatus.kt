/*
 * The three states a permission can be in; PermissionState pairs one with a Permission.
 */
package com.telteno.ucf.pedestal.interfaces

/**
 * Permission Status
 * */
enum class PermissionStatus {
    GRANTED, NOT_GRANTED, DENIED
}
