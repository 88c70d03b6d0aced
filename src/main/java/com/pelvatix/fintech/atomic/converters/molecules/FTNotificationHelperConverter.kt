/*
 * Picks the model converter for a notification transfer object by its moleculeName, matching the
 * same two names the deserializer uses, and returns null for a null input or any other name.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.transformobjects.molecules.FTCollapseNotificationMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTNotificationMolecule
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTNotificationHelperConverter {

    fun convert(notification: BaseTransferObject?): BaseModel? {

        when {
            notification?.moleculeName == "ftNotification" -> {
                // The cast assumes an object carrying this name is of the matching class; a
                // mismatch throws ClassCastException.
                return FTNotificationMoleculeConverter().convert(notification as FTNotificationMolecule)
            }
            notification?.moleculeName == "ftAccordianPageNotification" -> {
                return FTCollapseNotificationMoleculeConverter().convert(notification as FTCollapseNotificationMolecule)
            }
        }
        return null
    }
}
