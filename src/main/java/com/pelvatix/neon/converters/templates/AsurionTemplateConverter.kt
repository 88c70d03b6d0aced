/*
 * Packs an Asurion template page into the shared response model. getPageConverter gives the
 * framework the matching page converter. templateModel takes the page model that converter built,
 * adds the post action, both notification containers and the bottom navigation bar, and returns
 * them as one AtomicBaseResponseModel.
 */
package com.pelvatix.neon.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.neon.models.templates.AsurionTemplatePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

class AsurionTemplateConverter : AtomicBaseTemplateConverter() {
    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        // The cast is unchecked because of type erasure, so T is not verified here, and callers
        // should request T = AsurionTemplatePageModel.
        return AsurionTemplatePageConverter()  as AtomicBasePageConverter<T>
    }

    override fun templateModel(atomicBasePageModel: AtomicBasePageModel?, postAction: ActionModel?, ftTopNotificationContainerModel: FTTopNotificationContainerModel?, topNotificationContainerModel: TopNotificationContainerModel?, bottomNavModel: TabBarAtomModel?): AtomicBaseResponseModel {
        // A null page model, or one of another subtype, makes this cast throw.
        val asurionTemplatePageModel = atomicBasePageModel as AsurionTemplatePageModel
        val responseModel = AtomicBaseResponseModel(
                asurionTemplatePageModel,
                postAction,
                topNotificationContainerModel,
                bottomNavModel,
                null
        )
        // The constructor call above has no parameter for the FT notification container, so it is
        // assigned afterwards, and a null argument is stored as null.
        responseModel.ftTopNotificationContainerModel = ftTopNotificationContainerModel
        return responseModel
    }
}
