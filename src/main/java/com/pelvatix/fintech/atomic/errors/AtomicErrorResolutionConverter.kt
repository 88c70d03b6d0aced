/*
 * Copies an error template's fields into a new AtomicErrorResolutionModel. execute is left null.
 */
package com.pelvatix.fintech.atomic.errors

import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationMoleculeConverter
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

/**
 * Turns an error template (Gson [AtomicErrorResolution]) into the model the error handler keeps.
 */
class AtomicErrorResolutionConverter {

    fun convert(resolution: AtomicErrorResolution): AtomicErrorResolutionModel =
        AtomicErrorResolutionModel().apply {
            code = resolution.code
            type = resolution.type
            title = resolution.title
            subTitle = resolution.subTitle
            style = resolution.style
            // The notification is converted only when present, so a template without one leaves it
            // null.
            notification = resolution.notification?.let { FTNotificationMoleculeConverter().convert(it) }
            // The action goes through MoleculeModelFactory under the name "action". The as? cast
            // turns a result that is not an ActionModel into null rather than an exception.
            action = MoleculeModelFactory.getMoleculeModel("action", null, resolution.action) as? ActionModel
        }
}
