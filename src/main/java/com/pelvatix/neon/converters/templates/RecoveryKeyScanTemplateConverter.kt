/*
 * Packs a recovery-key scan page into the shared response model. getPageConverter supplies the
 * page converter that parses the scan page JSON. templateModel then combines that page model with
 * the post action, both notification containers and the bottom navigation bar into one
 * AtomicBaseResponseModel.
 */
package com.pelvatix.neon.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.neon.models.templates.RecoveryKeyScanTemplatePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

class RecoveryKeyScanTemplateConverter : AtomicBaseTemplateConverter() {
    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        // This unchecked cast is erased at runtime, so a caller expecting a different T fails only
        // later, when a result is used as that type.
        return RecoveryKeyScanTemplatePageConverter() as AtomicBasePageConverter<T>
    }

    override fun templateModel(atomicBasePageModel: AtomicBasePageModel?, postAction: ActionModel?, ftTopNotificationContainerModel: FTTopNotificationContainerModel?, topNotificationContainerModel: TopNotificationContainerModel?, bottomNavModel: TabBarAtomModel?): AtomicBaseResponseModel {
        // The argument must be a non-null RecoveryKeyScanTemplatePageModel, or this cast throws.
        val recoveryKeyScanTemplatePageModel = atomicBasePageModel as RecoveryKeyScanTemplatePageModel
        val responseModel = AtomicBaseResponseModel(
                recoveryKeyScanTemplatePageModel,
                postAction,
                topNotificationContainerModel,
                bottomNavModel,
                null
        )
        // The FT notification container is set after construction because the five-argument
        // constructor call does not take it.
        responseModel.ftTopNotificationContainerModel = ftTopNotificationContainerModel
        return responseModel
    }
}
