package com.telteno.ucf.pedestal.interfaces

/**
 * What the SDK knows about itself and the app it runs in, as the analytics events report it:
 * the properties that every event carries (SDK version, app id ...).
 */
interface ServiceInfos {
    fun properties(): Map<String, String>
}

/** The same information as [ServiceInfos], under the name that the event mappers use. */
typealias ServiceContext = ServiceInfos

/** The same information as [ServiceInfos], under the name that the property providers use. */
typealias PedestalContext = ServiceInfos

/** The same information as [ServiceInfos], under the name that the event handlers take it by. */
typealias ServiceInfoProvider = ServiceInfos
