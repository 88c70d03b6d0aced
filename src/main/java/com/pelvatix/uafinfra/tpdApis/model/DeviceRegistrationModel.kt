/*
 * Carries six required string fields describing a device; even osUptoDate is a String.
 */
package com.pelvatix.uafinfra.tpdApis.model

data class DeviceRegistrationModel(val firebaseToken:String,val deviceType:String,val appVersion:String, val osVersion:String, val deviceName:String, val osUptoDate:String)
