/*
 * Turns an FTTopNotificationContainer transfer object into its model: the container base
 * conversion fills the shared fields, then a fresh FTNotificationHelperConverter converts the
 * notification and the scroll flag is copied across.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopNotificationContainer
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ContainerMoleculeConverter

class FTTopNotificationContainerConverter :
    ContainerMoleculeConverter<FTTopNotificationContainer, FTTopNotificationContainerModel>() {

    override fun getModel(): FTTopNotificationContainerModel {
        return FTTopNotificationContainerModel()
    }

    override fun convert(transferObject: FTTopNotificationContainer?): FTTopNotificationContainerModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.topNotification = FTNotificationHelperConverter().convert(topNotification)
            model.scrollToTop = scrollToTop
        }

        // This is set outside the null check, so even a null input yields a model that carries
        // this name.
        model.moleculeName = "ftTopNotificationContainer"
        return model
    }
}
