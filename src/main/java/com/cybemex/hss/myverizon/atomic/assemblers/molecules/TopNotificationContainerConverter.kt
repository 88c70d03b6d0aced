/*
 * Maps a TopNotificationContainer onto a newly created TopNotificationContainerModel. Unlike the
 * other converters here, it does not extend BaseAtomicConverter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TopNotificationContainer

class TopNotificationContainerConverter {
    fun toModel(topNotificationContainer: TopNotificationContainer?): TopNotificationContainerModel {
        // A new model is created on every call. Null input therefore returns an empty model rather
        // than null.
        return TopNotificationContainerModel().also {
            topNotificationContainer?.let { to ->
                it.type = to.type
                it.persistent = to.persistent
                // Only the molecule needs real conversion; the other fields are copied directly.
                it.molecule = NotificationMoleculeConverter().convert(to.molecule)
                it.priority = to.priority
                it.dismissTime = to.dismissTime
                it.pages = to.pages
                it.analyticsData = to.analyticsData
            }
        }
    }
}
