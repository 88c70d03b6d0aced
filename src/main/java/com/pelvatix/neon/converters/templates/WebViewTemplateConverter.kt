/*
 * Packs a web view page into the shared response model. getPageConverter supplies the page
 * converter that reads the URL and failure action. templateModel combines that page model with the
 * post action, both notification containers and the bottom navigation bar into one
 * AtomicBaseResponseModel.
 */
package com.pelvatix.neon.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.neon.models.templates.WebViewTemplatePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

class WebViewTemplateConverter : AtomicBaseTemplateConverter() {
    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        // This unchecked cast is erased at runtime and does not verify T.
        return WebViewTemplatePageConverter() as AtomicBasePageConverter<T>
    }

    override fun templateModel(atomicBasePageModel: AtomicBasePageModel?, postAction: ActionModel?, ftTopNotificationContainerModel: FTTopNotificationContainerModel?, topNotificationContainerModel: TopNotificationContainerModel?, bottomNavModel: TabBarAtomModel?): AtomicBaseResponseModel {
        // A null page model, or one that is not a WebViewTemplatePageModel, makes this cast throw.
        val webviewTemplatePageModel = atomicBasePageModel as WebViewTemplatePageModel
        val responseModel = AtomicBaseResponseModel(
                webviewTemplatePageModel,
                postAction,
                topNotificationContainerModel,
                bottomNavModel,
                null
        )
        // The FT notification container is set separately because the constructor call above takes
        // no such argument.
        responseModel.ftTopNotificationContainerModel = ftTopNotificationContainerModel
        return responseModel
    }
}
