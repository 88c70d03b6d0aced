/*
 * Maps a Connection holder to a Success that carries its label. First, as a side effect, it sends
 * the connection's items as an ItemSet on the breaches channel through the owner's requester.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.model.data.ItemSet
import com.telteno.ucf.breaches.presentation.results.Connection
import com.telteno.ucf.breaches.presentation.results.Holder
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

internal class ServiceListMapper(private val owner: BreachesController) :
    (Holder<Connection>) -> DeviceAdminEvents.Success<String> {
    override fun invoke(holder: Holder<Connection>): DeviceAdminEvents.Success<String> {
        // The request is sent on every call, before the return. A null payload or a null items
        // list still sends an empty ItemSet.
        owner
            .requester()
            .request(
                RegisteredChannels.Channel.BREACHES,
                ItemSet(holder.payload()?.items() ?: emptyList()),
                ItemSet::class.java
            )

        return DeviceAdminEvents.Success(holder.label())
    }
}
