/*
 * Builds responses for the group section list template. getPageConverter supplies the page
 * converter that parses the page, and templateModel wraps that page model with the post action,
 * notifications and bottom navigation. The class is open so the paged variant can replace only the
 * page converter and keep templateModel.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplatePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

open class AtomicMoleculeGroupSectionListTemplateConverter : AtomicBaseTemplateConverter() {

    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        return AtomicMoleculeGroupSectionListTemplatePageConverter() as AtomicBasePageConverter<T>
    }

    /**
     * The page model must be an AtomicMoleculeGroupSectionListTemplatePageModel or a subclass of
     * it; the paged page converter also produces that type through its inherited getModel. A null
     * or any other page type makes the cast throw.
     */
    override fun templateModel(
        atomicBasePageModel: AtomicBasePageModel?,
        postAction: ActionModel?,
        fTTopNotificationContainerModel: FTTopNotificationContainerModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ): AtomicBaseResponseModel {
        val model = AtomicMoleculeGroupSectionListTemplateModel(
            atomicBasePageModel as AtomicMoleculeGroupSectionListTemplatePageModel, postAction,
            topNotificationContainerModel, bottomNavModel
        )
        // This is set after construction because the constructor does not take the fintech
        // container.
        model.ftTopNotificationContainerModel = fTTopNotificationContainerModel
        return model
    }
}
