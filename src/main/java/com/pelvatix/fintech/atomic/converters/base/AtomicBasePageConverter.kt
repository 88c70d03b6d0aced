/*
 * Builds a page model from the page section of an already-parsed template, copying plain fields
 * across and handing nested parts to their own converters (tab layout, top notification, FAB,
 * progress steps, and the molecule factory for the close action). The navigation bar works
 * differently: it is re-read from the raw JSON string by parseNavbarModel, not taken from the
 * transfer object. Subclasses supply their own model through getModel, and convert casts it to T,
 * so getModel must return a T.
 */
package com.pelvatix.fintech.atomic.converters.base

import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.pelvatix.fintech.atomic.converters.atoms.FABAtomConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTNotificationHelperConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTProgressStepsMoleculeConverter
import com.pelvatix.fintech.atomic.converters.molecules.FTTabLayoutMoleculeConverter
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.base.AtomicBasePage
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NavigationBarMoleculeModel
import java.io.StringReader

/**
 * This base converter takes the info from [AtomicBasePage]
 * base transfer objet and seeds [AtomicBasePageModel]. Extending classes
 * can extend from this class and set values generated from this conversion onto
 * their own extending base page model.
 *
 */
open class AtomicBasePageConverter<T: AtomicBasePageModel> {

    /**
     * json is the raw text that templateTransferObject was parsed from and is used here only for
     * the navigation bar. When page is null, the model is returned with whatever defaults getModel
     * gave it.
     */
    open fun convert(json: String?, templateTransferObject : AtomicMoleculeBaseTemplate): T {

        val pageModel = getModel()
        val page = templateTransferObject?.page
        page?.let {
            pageModel.run {
                pageType = it.pageType
                isCache = it.isCache
                template = it.template
                presentationStyle = it.presentationStyle
                pageHeader = it.screenHeading
                notificationBackground = it.notificationBackground
                analyticsData = it.analyticsData
                topTab = FTTabLayoutMoleculeConverter().convert(it.topTab)
                currentTabIndex = it.currentTabIndex
                // navbar is null when json is null or has no Page.navigationBar object.
                navbar = parseNavbarModel(json)
                // A back button without a moleculeName is removed, so the navbar has no back
                // button rather than an unusable one.
                if(navbar?.backImageButton?.moleculeName == null ){
                    navbar?.backImageButton = null
                }
                tabBarHidden = it.tabBarHidden
                // The cast gives null when the factory returns null, and throws if it returns a
                // model that is not an ActionModel.
                closeAction = MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    it.closeAction
                ) as ActionModel?
                swipeRefreshEnabled = it.swipeRefreshEnabled

                // Extract the top notification (if present)
                templateTransferObject.page?.topNotification?.let { topNotification ->
                    val FTTopNotificationContainerModel = FTTopNotificationContainerModel().apply {
                        // moleculeName is set by hand because this container is built here and not
                        // parsed from JSON.
                        moleculeName = "ftTopNotificationContainer"
                        this.topNotification = FTNotificationHelperConverter().convert(topNotification)
                    }

                    notificationContainer = FTTopNotificationContainerModel
                }

                ftFabAtomModel = FABAtomConverter().convert(it.chatFab)
                topStepsModel = FTProgressStepsMoleculeConverter().convert(it.topSteps)
            }
        }

        // Unchecked cast: a subclass whose T is narrower than AtomicBasePageModel must override
        // getModel to return that type.
        return pageModel as T
    }

    open fun getModel(): AtomicBasePageModel {
        return AtomicBasePageModel()
    }

    /**
     * Parses the whole string a second time and reads Page.navigationBar, where the key "Page" is
     * capitalised. Malformed JSON makes JsonParser throw, and a root that is not an object makes
     * asJsonObject throw; neither is caught here.
     */
    fun parseNavbarModel(json: String?): NavigationBarMoleculeModel? {
        var navbarModel: NavigationBarMoleculeModel? = null
        if (json != null) {
            val reader = JsonReader(StringReader(json))
            val jsonObject = JsonParser.parseReader(reader).asJsonObject
            if (jsonObject != null && jsonObject.has("Page")) {
                val page = jsonObject.getAsJsonObject("Page")
                if (page.has(NAVIGATION_BAR)) {
                    val navbarObject = page.getAsJsonObject(NAVIGATION_BAR)
                    val navBarModelSupplier: FTModelSupplier.FTNavigationBarMoleculeModelSupplier =
                        FTModelSupplier.FTNavigationBarMoleculeModelSupplier()
                    // The supplier's get operator turns the navigationBar object into the model.
                    navbarModel = navBarModelSupplier[navbarObject]
                }
            }
        }
        return navbarModel
    }

    private val NAVIGATION_BAR: String = "navigationBar"

}
