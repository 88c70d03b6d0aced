/*
 * Builds the response model for the three-layer template. getPageConverter supplies
 * AtomicThreeLayerTemplatePageConverter, and templateModel wraps a page model from it with the
 * post action, notification containers and bottom navigation. templateModel casts its page
 * argument to AtomicThreeLayerPageModel, so it needs a page of that type.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.templates.AtomicThreeLayerPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicThreeLayerTemplateModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

class AtomicThreeLayerTemplateConverter: AtomicBaseTemplateConverter() {
    override fun <T: AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        // Unchecked generic cast; erasure means it cannot fail here.
        return AtomicThreeLayerTemplatePageConverter() as AtomicBasePageConverter<T>
    }

    override fun templateModel(atomicBasePageModel: AtomicBasePageModel?,
                               postAction: ActionModel?,
                               ftTopNotificationContainerModel: FTTopNotificationContainerModel?,
                               topNotificationContainerModel: TopNotificationContainerModel?,
                               bottomNavModel: TabBarAtomModel?): AtomicBaseResponseModel {
        // The non-null cast throws if the page model is null or of another type.
        return AtomicThreeLayerTemplateModel(atomicBasePageModel as AtomicThreeLayerPageModel,
            postAction, topNotificationContainerModel, bottomNavModel).apply {
            // Assigned after construction because the constructor does not take the fintech
            // container.
            this.ftTopNotificationContainerModel = ftTopNotificationContainerModel
        }
    }
}
