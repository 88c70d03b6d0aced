/*
 * Packs a rich text media page into the shared response model. getPageConverter hands out the page
 * converter for this template. templateModel takes the page model that converter produced, adds
 * the post action, both notification containers and the bottom navigation bar, and returns them as
 * one AtomicBaseResponseModel.
 */
package com.pelvatix.neon.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.neon.models.atoms.RichTextMediaTemplatePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

class RichTextMediaTemplateConverter : AtomicBaseTemplateConverter() {
    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        // This unchecked generic cast is erased, so T is not checked here.
        return RichTextMediaTemplatePageConverter()  as AtomicBasePageConverter<T>
    }

    override fun templateModel(atomicBasePageModel: AtomicBasePageModel?, postAction: ActionModel?, ftTopNotificationContainerModel: FTTopNotificationContainerModel?, topNotificationContainerModel: TopNotificationContainerModel?, bottomNavModel: TabBarAtomModel?): AtomicBaseResponseModel {
        // The page model must be a non-null RichTextMediaTemplatePageModel, or this cast throws.
        val asurionTemplatePageModel = atomicBasePageModel as RichTextMediaTemplatePageModel
        val responseModel = AtomicBaseResponseModel(
                asurionTemplatePageModel,
                postAction,
                topNotificationContainerModel,
                bottomNavModel,
                null
        )
        // The FT notification container is assigned after construction because the constructor
        // call does not receive it.
        responseModel.ftTopNotificationContainerModel = ftTopNotificationContainerModel
        return responseModel
    }
}
