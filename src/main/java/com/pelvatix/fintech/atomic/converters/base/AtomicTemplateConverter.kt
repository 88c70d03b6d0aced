/*
 * Contract for turning a raw JSON template response into an AtomicBaseResponseModel. It has one
 * hook per part (page converter, post action, top notification, bottom nav, JSON parsing) and
 * templateModel to assemble them. The companion holds the shared top-notification conversion and
 * the lookup of a converter by template name.
 */
package com.pelvatix.fintech.atomic.converters.base

import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.pelvatix.fintech.atomic.utils.AtomicTemplateFactoryConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.TopNotificationContainerConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TabBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TopNotificationContainer

interface AtomicTemplateConverter {
    fun convert(json: String): AtomicBaseResponseModel
    fun <T : AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T>
    fun getTopNotification(topNotification: TopNotificationContainer?): TopNotificationContainerModel?
    fun getPostAction(postAction: Action?): ActionModel?
    fun getBottomNav(bottomNav: TabBarAtom?): TabBarAtomModel?
    fun parseJson(json: String): AtomicMoleculeBaseTemplate
    fun templateModel(
        pageModel: AtomicBasePageModel?,
        postAction: ActionModel?,
        ftTopNotification: FTTopNotificationContainerModel?,
        topNotification: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ): AtomicBaseResponseModel

    companion object {
        /**
         * Returns null for null input. Otherwise it converts with
         * TopNotificationContainerConverter, nulls the single logo field on the molecule when
         * there is one, and replaces a negative dismissTime with 5. For example, dismissTime -1
         * becomes 5, while 0 and positive values stay unchanged.
         */
        fun convertTopNotification(topNotificationContainer: TopNotificationContainer?): TopNotificationContainerModel? {
            if (topNotificationContainer != null) {
                val topNotToModel = TopNotificationContainerConverter()
                val topNot = topNotToModel.toModel(topNotificationContainer)
                val molecule: NotificationMoleculeModel? = topNot.molecule
                if(molecule != null){molecule.verizonUpImageLogo = null}
                if (topNot.dismissTime < 0) {
                    topNot.dismissTime = 5
                }
                return topNot
            }
            return null
        }

        /**
         * Choosing the concrete converter for a template name is left entirely to
         * AtomicTemplateFactoryConverter.
         */
        fun instance(template: String): AtomicTemplateConverter {
            return AtomicTemplateFactoryConverter.instance(template)
        }
    }
}
