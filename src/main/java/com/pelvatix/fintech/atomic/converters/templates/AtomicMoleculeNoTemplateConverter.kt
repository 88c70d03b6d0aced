/*
 * Handles pages that have no specific template. getPageConverter returns a plain
 * AtomicBasePageConverter for whatever T is requested, and templateModel builds a bare
 * AtomicBaseResponseModel.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

class AtomicMoleculeNoTemplateConverter : AtomicBaseTemplateConverter() {

    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        return AtomicBasePageConverter<T>()
    }

    /**
     * atomicBasePageModel is not used here, so the response carries only the post action, the two
     * notification containers and the bottom navigation. Any page content is absent from it.
     */
    override fun templateModel(
        atomicBasePageModel: AtomicBasePageModel?,
        postAction: ActionModel?,
        fTTopNotificationContainerModel: FTTopNotificationContainerModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ): AtomicBaseResponseModel {
        val model = AtomicBaseResponseModel(
            postAction,
            topNotificationContainerModel,
            bottomNavModel)
        // Set after construction, matching the other template converters.
        model.ftTopNotificationContainerModel = fTTopNotificationContainerModel
        return model
    }
}
