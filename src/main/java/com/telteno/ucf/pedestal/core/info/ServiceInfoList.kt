package com.telteno.ucf.pedestal.core.info

import com.telteno.ucf.pedestal.interfaces.ServiceInfos

/**
 * The information of several sources as one: the properties of all [sources], where a later
 * source's value wins on a shared key.
 */
class ServiceInfoList(private val sources: List<ServiceInfos>) : ServiceInfos {
    override fun properties(): Map<String, String> {
        val merged = LinkedHashMap<String, String>()
        sources.forEach { merged.putAll(it.properties()) }
        return merged
    }
}
