/*
 * Base implementation of AtomicTemplateConverter that turns a raw JSON response into a response
 * model in a fixed order. First Gson parses the text into AtomicCommonResponse. Then the
 * subclass's page converter builds the page, postAction and the legacy top notification are
 * converted, and setupFinalModel re-reads the raw JSON for a ModuleMap. The subclass supplies the
 * page converter and the templateModel factory, and this class then attaches the module map, the
 * page's notification container and the chat FAB to whatever model that factory returns. The same
 * string is parsed three times: by Gson, for the navbar, and for the module map.
 */
package com.pelvatix.fintech.atomic.converters.base

import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopNotificationContainerModel
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicCommonResponse
import com.pelvatix.fintech.atomic.transformobjects.templates.AtomicMoleculeBaseTemplate
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.TabBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.TabBarAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TopNotificationContainer
import timber.log.Timber
import java.io.StringReader

abstract class AtomicBaseTemplateConverter : AtomicTemplateConverter {

    override fun convert(json: String) : AtomicBaseResponseModel {
        //Only for debugging
        Timber.d("AtomicBaseTemplateConverter - Thread Name -" + Thread.currentThread().name)

        var template = parseJson(json)

        // The page converter gets both the raw string and the parsed template because it reads the
        // navigation bar from the raw text.
        val page = getPageConverter<AtomicBasePageModel>().convert(json,template)
        val postAction = getPostAction(template.postAction)
        val ftTopNotification = getTopNotification(template.topNotification)

        // The value named ftTopNotification here is the legacy TopNotificationContainerModel and
        // goes into the topNotification parameter. The ftTopNotification parameter gets null; the
        // FT notification reaches the model through the page's notificationContainer in
        // setupFinalModel.
        return setupFinalModel(json, page, postAction, null,ftTopNotification)
    }

    abstract override fun <T: AtomicBasePageModel> getPageConverter(): AtomicBasePageConverter<T>

    /**
     * Gson builds an AtomicCommonResponse, which is returned through the base template type.
     */
    override fun parseJson(json: String) : AtomicMoleculeBaseTemplate {
        return FTModelSupplier.GSON().fromJson(
            json, AtomicCommonResponse::class.java
        ) as AtomicMoleculeBaseTemplate
    }

    @Deprecated("This is used to show top notification above navigation bar but no longer should be used")
    override fun getTopNotification(topNotification: TopNotificationContainer?): TopNotificationContainerModel? {
        return AtomicTemplateConverter.convertTopNotification(topNotification)
    }


    /**
     * Returns null both when the factory gives null and when it gives a model of another type,
     * where the page converter's cast would throw instead.
     */
    override fun getPostAction(postAction: Action?): ActionModel? {
        val moleculeModel = MoleculeModelFactory.getMoleculeModel(
            "action",
            null,
            postAction
        )
        return if (moleculeModel is ActionModel) {
            moleculeModel
        } else null
    }

    /**
     * convert never calls this. The bottom nav in the final model comes from the ModuleMap entry
     * "bottomNav".
     */
    override fun getBottomNav(bottomNav: TabBarAtom?): TabBarAtomModel? {
        return if(bottomNav != null) {
            TabBarAtomConverter().convert(bottomNav)
        } else null
    }

    /**
     * Returns null, not an empty map, when the root has no "ModuleMap" key or that object has no
     * keys, because the map is created only on the first key. Each value must be a JSON object, or
     * getAsJsonObject throws. Entries the converter cannot build are logged and skipped, so
     * {"bottomNav":{...},"chatFab":{...}} with an unreadable chatFab gives a one-entry map keyed
     * "bottomNav".
     */
    fun getModuleMap(json: String): HashMap<String, BaseModel>? {
        var moduleMap: HashMap<String, BaseModel>? = null
        val reader = JsonReader(StringReader(json))
        val jsonObject = JsonParser.parseReader(reader).asJsonObject
        if(jsonObject != null && jsonObject.has("ModuleMap")){ // for multi module Template
            var converter = DynamicMoleculeConverterUtil()
            val moduleMapObject = jsonObject.getAsJsonObject("ModuleMap")
            val entries = moduleMapObject.keySet()
            for(key in entries){
                if (moduleMap == null) {
                    moduleMap = HashMap()
                }
                // This local json shadows the method parameter and holds only the module's object.
                val json = moduleMapObject.getAsJsonObject(key)
                converter.getMoleculeDirect(json)?.let { moduleMap[key] = it }
                    ?: Timber.e("AtomicBaseTemplateConverter.getModuleMap- Failed to parsed moduleMap for the key $key")
            }
        }
        //there can be other cases when there is no multi module
        return moduleMap
    }


    fun setupFinalModel(json: String, pageModel: AtomicBasePageModel?, postAction: ActionModel?, ftTopNotification: FTTopNotificationContainerModel?,topNotification: TopNotificationContainerModel?): AtomicBaseResponseModel {
        val moduleMap = getModuleMap(json)
        // A missing key gives null. A module under "bottomNav" or "chatFab" of another model type
        // makes the cast throw.
        val bottomNav = moduleMap?.get("bottomNav") as TabBarAtomModel?
        val chatFabAtomModel = moduleMap?.get("chatFab") as FABAtomModel?
        val templateModel = templateModel(pageModel, postAction, ftTopNotification,topNotification, bottomNav)

        // The module map is set after templateModel returns, so the subclass factory cannot see
        // it.
        templateModel.moduleMap = moduleMap

        //Extract and add notificationContainer from page model here
        pageModel?.let {
            // Only a non-null page container overwrites the field; otherwise whatever
            // templateModel set there is kept.
            if(it.notificationContainer!=null) {
                templateModel.ftTopNotificationContainerModel= it.notificationContainer
            }
        }
        // Set the fab model taken from the module map
        templateModel.fabAtomModel = chatFabAtomModel
        return templateModel
    }

/**
 * Subclasses build the concrete response model here. setupFinalModel then overwrites moduleMap and
 * fabAtomModel on it, and ftTopNotificationContainerModel when the page has one.
 */
abstract override fun templateModel(baseModel: AtomicBasePageModel?,
                                        postAction: ActionModel?,
                                        ftTopNotification: FTTopNotificationContainerModel?, topNotification: TopNotificationContainerModel?,
                                        bottomNavModel: TabBarAtomModel?
     ): AtomicBaseResponseModel



    private val TAG = "AtmcBaseTmplatConverter"

}
