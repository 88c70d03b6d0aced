package com.telteno.ucf.permissions.api

import com.telteno.ucf.pedestal.interfaces.result.Resource

/** Lookups that need the user's permission. */
interface PermissionApi {
    /** Whether [sender] (a phone number or name) is one of the user's contacts. */
    fun checkSender(sender: String): Resource<Boolean>
}
