/*
 * Builds the response model for the search-list template. It differs from the other template
 * converters in parseJson, which deserialises the whole response into a search-list specific
 * transfer type. The search-list page converter casts the page of that transfer object to
 * AtomicSearchListPage, so both pieces must be used together. templateModel then wraps the
 * converted page with the post action, notification containers and bottom navigation.
 */
package com.pelvatix.fintech.atomic.converters.templates

import com.pelvatix.fintech.atomic.converters.base.AtomicBasePageConverter
import com.pelvatix.fintech.atomic.converters.base.AtomicBaseTemplateConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.models.templates.AtomicSearchListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicSearchListTemplatePageModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicSearchListResponse
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

class AtomicSearchListTemplateConverter: AtomicBaseTemplateConverter() {
    override fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T> {
        return AtomicSearchListTemplatePageConverter() as AtomicBasePageConverter<T>
    }

    override fun parseJson(json: String): AtomicMoleculeBaseTemplate {
        // Gson fills AtomicSearchListResponse; returning it as the base transfer type keeps the
        // search fields, such as inputDelay and the three search actions, available to the page
        // converter's cast.
        return FTModelSupplier.GSON().fromJson(json, AtomicSearchListResponse::class.java)
    }

    override fun templateModel(
        atomicBasePageModel: AtomicBasePageModel?,
        postAction: ActionModel?,
        ftTopNotificationContainerModel: FTTopNotificationContainerModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ): AtomicBaseResponseModel {
        return AtomicSearchListTemplateModel(
            atomicBasePageModel as AtomicSearchListTemplatePageModel,
            postAction,
            topNotificationContainerModel,
            bottomNavModel).apply {
            // The fintech notification container is assigned after construction; a null argument
            // is stored as null.
            this.ftTopNotificationContainerModel = ftTopNotificationContainerModel
        }
    }
}
