/*
 * Turns a behavior's JSON object into a behavior model by looking up the behavior's name in a
 * shared registry of suppliers. Each supplier deserializes the JSON with MoleculeModelFactory.GSON
 * into a transfer object and hands it to a newly created converter. The companion object holds the
 * one registry that every caller sees; its init block fills in the built-in names, and the
 * register and unregister calls change it at runtime. getBehaviorModel returns null for unknown
 * names and for most conversion failures, but turns a read of an unset lateinit property into
 * RequiredFieldMissingException.
 */
package com.cybemex.hss.myverizon.atomic.assemblers

import android.util.Log
import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.BarcodeScannerBehaviorConverter
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.PageGetContactBehaviorConverter
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.PageGetNotificationStatusBehaviorConverter
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.PollingBehaviorConverter
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.ReplaceMoleculeBehaviorConverter
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.RequestLocationPermissionBehaviorConverter
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.ScreenBrightnessBehaviorConverter
import com.cybemex.hss.myverizon.atomic.assemblers.behaviors.SelectAllActionHandlerBehaviorConverter
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.models.behaviors.BarcodeScannerBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.BaseBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageGetContactBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PageNotificationStatusBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.PollingBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.ReplaceMoleculeBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.RequestLocationPermissionBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.ScreenBrightnessBehaviorModel
import com.cybemex.hss.myverizon.atomic.models.behaviors.SelectAllActionHandlerBehaviorModel
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.BarcodeScannerBehavior
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.PageGetContactBehavior
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.PageGetPushNotificationStatusBehavior
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.PollingBehavior
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.ReplaceMoleculeBehavior
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.RequestLocationPermissionsBehavior
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.ScreenBrightnessBehavior
import com.cybemex.hss.myverizon.atomic.net.tos.behavior.SelectAllActionBehavior
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

/**
 * Open so it can be subclassed, though all lookup and registration state lives in the companion
 * object.
 */
open class BehaviorModelFactory {

    /**
     * get receives the whole behavior JSON object and returns the converted model; any exception
     * it throws is handled by getBehaviorModel.
     */
    interface BehaviorModelSupplier<T>{
        fun get(behaviorObject: JsonObject): T
    }

    /**
     * Every nested supplier here follows the same pattern: parse into the transfer-object class,
     * then convert with a new converter instance, so no converter state carries over between
     * calls.
     */
    class PageGetContactBehaviorModelSupplier : BehaviorModelSupplier<PageGetContactBehaviorModel> {
        override fun get(behaviorObject: JsonObject): PageGetContactBehaviorModel {
            val contactBehavior =
                MoleculeModelFactory.GSON.fromJson(behaviorObject, PageGetContactBehavior::class.java)
            return PageGetContactBehaviorConverter().convert(contactBehavior)
        }
    }

    /**
     * Registered under notificationAuthStatus, and reads its fields from the JSON as
     * PageGetPushNotificationStatusBehavior.
     */
    class NotificationAuthStatusBehaviorModelSupplier :
        BehaviorModelSupplier<PageNotificationStatusBehaviorModel> {
        override fun get(behaviorObject: JsonObject): PageNotificationStatusBehaviorModel {
            val notificationtStatusBehavior =
                MoleculeModelFactory.GSON.fromJson(
                    behaviorObject,
                    PageGetPushNotificationStatusBehavior::class.java
                )
            return PageGetNotificationStatusBehaviorConverter().convert(
                notificationtStatusBehavior
            )
        }
    }

    class ScreenBrightnessBehaviorModelSupplier :
        BehaviorModelSupplier<ScreenBrightnessBehaviorModel> {
        override fun get(behaviorObject: JsonObject): ScreenBrightnessBehaviorModel {
            val screenBrightnessBehavior =
                MoleculeModelFactory.GSON.fromJson(behaviorObject, ScreenBrightnessBehavior::class.java)
            return ScreenBrightnessBehaviorConverter().convert(screenBrightnessBehavior)
        }
    }

    class SelectAllBehaviorModelSupplier :
        BehaviorModelSupplier<SelectAllActionHandlerBehaviorModel> {
        override fun get(behaviorObject: JsonObject): SelectAllActionHandlerBehaviorModel {
            val pageSelectAllBehavior =
                MoleculeModelFactory.GSON.fromJson(behaviorObject, SelectAllActionBehavior::class.java)
            return SelectAllActionHandlerBehaviorConverter().convert(pageSelectAllBehavior)
        }
    }

    class BarcodeScannerBehaviorModelSupplier :
        BehaviorModelSupplier<BarcodeScannerBehaviorModel> {
        override fun get(behaviorObject: JsonObject): BarcodeScannerBehaviorModel {
            val barcodeScannerBehavior =
                MoleculeModelFactory.GSON.fromJson(behaviorObject, BarcodeScannerBehavior::class.java)
            return BarcodeScannerBehaviorConverter().convert(barcodeScannerBehavior)
        }
    }

    class RequestLocationPermissionBehaviorSupplier :
        BehaviorModelSupplier<RequestLocationPermissionBehaviorModel> {
        override fun get(behaviorObject: JsonObject): RequestLocationPermissionBehaviorModel {
            val requestLocationPermissionBehavior =
                MoleculeModelFactory.GSON.fromJson(behaviorObject, RequestLocationPermissionsBehavior::class.java)
            return RequestLocationPermissionBehaviorConverter().convert(requestLocationPermissionBehavior)
        }
    }

    class ReplaceMoleculeBehaviorSupplier :
        BehaviorModelSupplier<ReplaceMoleculeBehaviorModel> {
        override fun get(behaviorObject: JsonObject): ReplaceMoleculeBehaviorModel {
            val replaceMoleculeBehavior =
                MoleculeModelFactory.GSON.fromJson(behaviorObject, ReplaceMoleculeBehavior::class.java)
            return ReplaceMoleculeBehaviorConverter().convert(replaceMoleculeBehavior)
        }
    }

    class PollingBehaviorSupplier :
        BehaviorModelSupplier<PollingBehaviorModel> {
        override fun get(behaviorObject: JsonObject): PollingBehaviorModel {
            val pollingBehavior =
                MoleculeModelFactory.GSON.fromJson(behaviorObject, PollingBehavior::class.java)
            return PollingBehaviorConverter().convert(pollingBehavior)
        }
    }

    companion object{
        /**
         * The out projection lets suppliers of any BaseBehaviorModel subtype share one map, so
         * callers only see results as BaseBehaviorModel. Keys are exact, case-sensitive behavior
         * names.
         */
        val behaviorModelMap: HashMap<String, BehaviorModelSupplier<out BaseBehaviorModel>> =
            HashMap()

        /**
         * Runs once, when the companion object is first used, so the built-in names are present
         * before any lookup or registration; a later register call with one of these names is
         * ignored.
         */
        init {
            behaviorModelMap["pageGetContactBehavior"] =
                PageGetContactBehaviorModelSupplier()
            behaviorModelMap["notificationAuthStatus"] =
                NotificationAuthStatusBehaviorModelSupplier()
            behaviorModelMap["screenBrightnessModifier"] =
                ScreenBrightnessBehaviorModelSupplier()
            behaviorModelMap["pageSelectAllBoxesBehavior"] =
                SelectAllBehaviorModelSupplier()
            behaviorModelMap["barcodeScanner"] =
                BarcodeScannerBehaviorModelSupplier()
            behaviorModelMap["requestLocationPermissions"] =
                RequestLocationPermissionBehaviorSupplier()
            behaviorModelMap["replaceMoleculeBehavior"] =
                ReplaceMoleculeBehaviorSupplier()
            behaviorModelMap["pollingBehavior"] =
                PollingBehaviorSupplier()

        }

        /**
         * The result stays null when no supplier is registered for behaviorName; for example,
         * "unknownBehavior" gives null without calling any converter.
         */
        fun getBehaviorModel(behaviorName: String, behaviorObj: JsonObject): BaseBehaviorModel? {
            var result: BaseBehaviorModel? = null
            try {
                val supplier = behaviorModelMap[behaviorName]
                supplier?.let {
                    // result is assigned only if get returns normally; a throw leaves it null.
                    result = it.get(behaviorObj)
                }
            }  catch (re: UninitializedPropertyAccessException) {
                // This catch must stay ahead of the general Exception catch, because
                // UninitializedPropertyAccessException is itself an Exception and would otherwise
                // be swallowed and turned into a null result.
                Log.d(ViewHelper.TAG, "Got exception during getBehaviorModel ${re.message}")
                // This is a very specific exception and could be thrown from the converters
                // So we rethrow it as a missing required field.
                throw RequiredFieldMissingException(behaviorName, re)
            } catch (e: Exception) {
                // Any other failure, such as malformed JSON rejected by Gson or an error inside a
                // converter, is only logged at debug level, and the method returns null.
                Log.d(ViewHelper.TAG, "Got exception during getBehaviorModel ${e.message}")
            }
            return result
        }

        /**
         * The first registration wins: a name already in the map, built-in or custom, keeps its
         * old supplier and the new one is dropped with a log line, so replacing a supplier needs
         * unregisterBehaviorModelSupplier first.
         */
        fun registerbehaviorModelSupplier(name: String,
                                          behaviorModelSupplier: BehaviorModelSupplier<out BaseBehaviorModel>) {
            if (!behaviorModelMap.containsKey(name)) {
                behaviorModelMap[name] = behaviorModelSupplier
            } else {
                Log.d(ViewHelper.TAG, "----------------BehaviorModelSupplier with name: $name is already registered----------------")
            }
        }

        /**
         * Removing a name that is not registered does nothing; after a removal, getBehaviorModel
         * returns null for that name until it is registered again.
         */
        fun unregisterBehaviorModelSupplier(name : String) {
            behaviorModelMap.remove(name)
        }
    }
}
