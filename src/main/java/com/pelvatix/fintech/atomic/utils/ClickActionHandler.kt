/*
 * Turns a clicked model into the action to run and into a label describing the click.
 * getActionModel first applies a shared debounce: except for lazy section loads, a click within
 * minClickWaitTime of the last accepted click returns null, and an accepted click updates
 * lastClickTime. It then unwraps the model by type, building an action from embedded JSON where
 * needed. getModelCtaOrActionTypeIfUnknown reads a title, image, text or action type from the same
 * types.
 */
package com.pelvatix.fintech.atomic.utils

import android.os.SystemClock

import com.google.gson.JsonParser
import com.pelvatix.fintech.atomic.models.actions.FTOpenPageActionModel
import com.pelvatix.fintech.atomic.models.actions.JsonHolderAction
import com.pelvatix.fintech.atomic.models.actions.LoadLazySectionActionModel
import com.pelvatix.fintech.atomic.models.actions.OpenLocalTemplateActionModel
import com.pelvatix.fintech.atomic.models.molecules.FTCardContainerMoleculeModel
import com.cybemex.hss.myverizon.atomic.assemblers.organisms.DynamicMoleculeConverterUtil
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.AudioAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.HeartAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.NavigationImageButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioBoxAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioSwatchAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationCloseButtonMoleculeModel

import timber.log.Timber

internal object ClickActionHandler {
    /**
     * Uptime in milliseconds of the last accepted click. It lives in a singleton, so clicks on
     * different views debounce each other.
     */
    var lastClickTime: Long = 0
    /**
     * Clicks must be strictly more than this many milliseconds apart, so a click exactly 100 ms
     * later is still rejected.
     */
    var minClickWaitTime: Long = 100
    fun handle(model: BaseModel?) {
        getActionModel(model)
    }

    fun getActionModel(model: BaseModel?): ActionModel? {
        val action = when (model) {
            is LoadLazySectionActionModel -> {
                // Lazy section loads skip the debounce and leave lastClickTime unchanged, so they
                // never block a following click.
                model
            }
            else -> {
                // Example: with the last click accepted at 5000, a click at 5080 gives 80 and is
                // rejected, while one at 5150 gives 150 and is accepted and stored.
                val currentTime = SystemClock.uptimeMillis()
                val elapsedTime: Long = currentTime - lastClickTime
                Timber.d("elaspsed time for click - $elapsedTime")
                if (elapsedTime > minClickWaitTime) {
                    lastClickTime = currentTime
                    model
                } else {
                    return null
                }
            }
        }
        when (action) {
            is ActionModel -> {
                // A JsonHolderAction carries its action as JSON text, which is parsed to a
                // JsonObject and converted into a concrete action by DynamicMoleculeConverterUtil.
                if (action is JsonHolderAction) {
                    val dynamicUtil = DynamicMoleculeConverterUtil()
                    val json = JsonParser.parseString(action.json).asJsonObject
                    return dynamicUtil.getAction(json)
                } else {
                    return action
                }
            }
            is ButtonAtomModel -> {
                return action.action
            }
            is ImageButtonMoleculeModel -> {
                return action.action
            }
            is NavigationImageButtonAtomModel -> {
                return action.action
            }
            is TabBarAtomModel -> {
                // Returns the selected tab's action after setting its presentationStyle to the
                // ROOT value. This changes that tab's model in place.
                val actionModel = action.tabs[action.selectedTab].actionModel
                actionModel?.presentationStyle = PRESENTATION_STYLE.ROOT.toString()
                return actionModel
            }
            is NotificationCloseButtonMoleculeModel -> {
                // A close button yields a new action holding only the notificationXButton type.
                return ActionModel(actionType = "notificationXButton")
            }
            is DropDownAtomModel -> {
                return action.actionModel
            }
            is RadioButtonAtomModel -> {
                return action.actionModel
            }
            is RadioBoxAtomModel -> {
                return action.actionModel
            }
            is RadioSwatchAtomModel -> {
                return action.actionModel
            }
            is AudioAtomModel -> {
                return action.action
            }
            is CarouselMoleculeModel -> {
                return null
            }
            is HeartAtomModel -> {
                return action.actionModel
            }
            is FTCardContainerMoleculeModel -> {
                return action.action
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Returns a label for what was clicked: the model's title, image or text when present,
     * otherwise its action type. A null or empty result becomes "unknown".
     */
    fun getModelCtaOrActionTypeIfUnknown(model: BaseModel?): String {
        val result = when (model) {
            is ActionModel -> {
                // Page-opening actions are labelled "open " plus their pageType; a null pageType
                // gives "open null", which is not empty.
                if (model is OpenLocalTemplateActionModel || model is FTOpenPageActionModel) {
                    "open " + model.pageType
                }else{
                    model.actionType
                }
            }
            is ButtonAtomModel -> {
                model.title ?: model.action?.actionType
            }
            is ImageButtonMoleculeModel -> {
                model.imageModel?.image ?: model.action?.actionType
            }
            is NavigationImageButtonAtomModel -> {
                model.image ?: model.action?.actionType
            }
            is TabBarAtomModel -> {
                // Unlike most branches, the tab title has no fallback to an action type.
                val tabItem = model.tabs[model.selectedTab]
                tabItem.title
            }
            is NotificationCloseButtonMoleculeModel -> {
                model.closeImage?.image ?: model.action?.actionType
            }
            is DropDownAtomModel -> {
                model.title ?: model.fieldValue
            }
            is RadioButtonAtomModel -> {
                model.fieldValue
            }
            is RadioBoxAtomModel -> {
                model.text
            }
            is RadioSwatchAtomModel -> {
                model.text
            }
            is AudioAtomModel -> {
                model.audioPath
            }
            is CarouselMoleculeModel -> {
                // fieldValue is used only when it is a String; any other value gives null, and so
                // "unknown".
                model.fieldValue() as? String
            }
            is HeartAtomModel -> {
                model.actionModel?.actionType
            }
            is FTCardContainerMoleculeModel -> {
                model.action?.actionType
            }
            else -> {
                model?.moleculeName
            }
        }
        return if (result.isNullOrEmpty()) "unknown" else result
    }
}
