/*
 * Builds responses for the plain list template. getPageConverter supplies the list page converter,
 * and templateModel wraps the page model it produces with the post action, notifications and
 * bottom navigation into an AtomicMoleculeListTemplateModel. The cast in getPageConverter is
 * unchecked, so the requested T must be one AtomicMoleculeListTemplatePageModel satisfies.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

class AtomicMoleculeListTemplateConverter : AtomicBaseTemplateConverter() {

    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        return AtomicMoleculeListTemplatePageConverter() as AtomicBasePageConverter<T>
    }

    /**
     * The page model must be an AtomicMoleculeListTemplatePageModel. A null or any other type
     * makes the cast throw.
     */
    override fun templateModel(
        atomicBasePageModel: AtomicBasePageModel?,
        postAction: ActionModel?,
        fTTopNotificationContainerModel: FTTopNotificationContainerModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ): AtomicBaseResponseModel {
        val model = AtomicMoleculeListTemplateModel(atomicBasePageModel as AtomicMoleculeListTemplatePageModel, postAction,
            topNotificationContainerModel, bottomNavModel)
        // Assigned after construction, since the constructor has no parameter for the fintech
        // container.
        model.ftTopNotificationContainerModel = fTTopNotificationContainerModel
        return model
    }
}
