/*
 * Holds a device ID, an OS version and a flag for whether the OS is up to date, and its type field
 * defaults to the class name.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class EventDeviceDetails (

       var deviceID: String,
       var osUptoDate: Boolean,
       var osVersion: String,
       var type:String = "EventDeviceDetails"
)
