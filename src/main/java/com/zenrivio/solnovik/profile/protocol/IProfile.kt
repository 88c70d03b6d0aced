/*
 * Defines the operations a profile plugin offers: setup from a shared config map and teardown,
 * setting user identity fields, and posting named event data.
 */
package com.zenrivio.solnovik.profile.protocol

import com.zenrivio.solnovik.api.InitializationException

import java.util.HashMap

interface IProfile {
    fun getPluginAttributes(): Map<String, String>?
    @Throws(InitializationException::class)
    fun initPlugin(globalConfig: HashMap<String, Any>?)
    fun setEmailId(emailId: String)
    fun setFirstName(fName: String)
    fun setLastName(lName: String)
    fun setAppInstallStatus(appInstallStatus: String)
    fun post(profileName: String, eventData: HashMap<String, String>)
    fun uninitialize()
}
