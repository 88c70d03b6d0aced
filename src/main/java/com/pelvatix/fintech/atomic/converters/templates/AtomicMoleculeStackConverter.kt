/*
 * Builds the response model for the stack template, pairing getPageConverter, which supplies the
 * stack page converter, with templateModel, which wraps the resulting page. templateModel casts
 * its page argument to AtomicMoleculeStackPageModel, so it must come from the matching converter.
 * The class is open and can be subclassed.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackTemplateModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

open class AtomicMoleculeStackConverter: AtomicBaseTemplateConverter() {
    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        // Unchecked cast under erasure; it cannot fail at this point whatever T is requested.
        return AtomicMoleculeStackPageConverter() as AtomicBasePageConverter<T>
    }

    override fun templateModel(
        atomicBasePageModel: AtomicBasePageModel?,
        postAction: ActionModel?,
        ftTopNotificationContainerModel: FTTopNotificationContainerModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ): AtomicBaseResponseModel {
        return AtomicMoleculeStackTemplateModel(
            atomicBasePageModel as AtomicMoleculeStackPageModel,
            postAction,
            topNotificationContainerModel,
            bottomNavModel).apply {
            // The fintech container is set after construction because the constructor has no
            // parameter for it.
            this.ftTopNotificationContainerModel = ftTopNotificationContainerModel
        }
    }
}
