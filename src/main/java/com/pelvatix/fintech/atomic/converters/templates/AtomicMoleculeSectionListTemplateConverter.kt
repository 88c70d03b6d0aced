/*
 * Builds the screen-level response model for the section-list template. getPageConverter supplies
 * the page converter for this template. templateModel wraps a page model produced by that
 * converter together with the post action, both notification containers and the bottom navigation.
 * Because templateModel casts its page argument to the section-list page type, it must receive a
 * model of that matching type.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeSectionListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeSectionListTemplatePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

class AtomicMoleculeSectionListTemplateConverter: AtomicBaseTemplateConverter() {
    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        // The cast is unchecked because of erasure, so it never fails here; a caller expecting a
        // different T would only fail later, where the model is used.
        return AtomicMoleculeSectionListTemplatePageConverter() as AtomicBasePageConverter<T>
    }

    override fun templateModel(
        atomicBasePageModel: AtomicBasePageModel?,
        postAction: ActionModel?,
        ftTopNotificationContainerModel: FTTopNotificationContainerModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ): AtomicBaseResponseModel {
        return AtomicMoleculeSectionListTemplateModel(
            atomicBasePageModel as AtomicMoleculeSectionListTemplatePageModel,
            postAction,
            topNotificationContainerModel,
            bottomNavModel).apply {
            // The fintech notification container is not a constructor argument, so it is assigned
            // after construction; a null argument is stored as null.
            this.ftTopNotificationContainerModel = ftTopNotificationContainerModel
        }
    }
}
