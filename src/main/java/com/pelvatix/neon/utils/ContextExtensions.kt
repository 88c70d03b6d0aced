/*
 * Extension helpers that give any Context or AtomicBaseActivity access to the activity's template
 * view model caches, asset JSON, app label and network status. Most of them return null or false
 * instead of throwing when the receiver is not the expected activity subtype or the requested data
 * is missing.
 */
package com.pelvatix.neon.utils

import android.content.Context
import androidx.annotation.StringRes
import com.google.gson.reflect.TypeToken
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.ui.activities.NeonAtomicActivity
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.io.IOException
import timber.log.Timber

/**
 * Builds an action-cache action that carries only the id, then runs it on this activity's UI
 * thread.
 */
fun AtomicBaseActivity.executeActionId(actionId: String) {
    val actionFromActionCacheModel = ActionFromActionCacheModel()
    actionFromActionCacheModel.actionType = "actionFromActionCache"
    actionFromActionCacheModel.actionID = actionId
    actionFromActionCacheModel.executeActionOnUiThread(this)
}

fun Context.getActionModelFromId(actionId: String): ActionModel? {
    return if (this is AtomicBaseActivity) {
        // Null when the template view model is absent or the id has no cached action.
        this.templateViewModel?.getActionsConstantsMap()?.get(actionId)
    } else {
        Timber.e("Context is not an instance of AtomicBaseActivity, cannot get action model from id.")
        null
    }
}

fun Context.getApplicationName(): String {
    val applicationInfo = applicationInfo
    val stringId = applicationInfo.labelRes
    // A labelRes of 0 means there is no string resource, so the literal label is used instead.
    return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else getString(stringId)
}

fun Context.getMapFromJsonAssetsFile(filename: String)
        : Map<String, Any>? {

    val jsonString: String
    try {
        jsonString = assets.open(filename)
            .bufferedReader().use { it.readText() }
    } catch (ioException: IOException) {
        Timber.e(ioException)
        // A missing or unreadable asset is logged and reported as null rather than thrown.
        return null
    }

    val mapType =
        object : TypeToken<Map<String, Any>>() {}.type
    val map: Map<String, Any> = FTModelSupplier.GSON().fromJson(jsonString, mapType)

    return map
}

fun AtomicBaseActivity.getStringConstant(
    id: String,
    key: String,
    @StringRes defaultStringId: Int? = null
): String? {
    // Falls back to the default string resource when the map or key is missing, or when the value
    // is not a String. For example, a key holding a number yields the default, and with no default
    // the result is null.
    return getStringConstantMap(id)?.get(key) as? String ?: defaultStringId?.let { getString(it) }
}

fun AtomicBaseActivity.getStringConstantMap(
    id: String
): Map<String, Any?>? {
    return this.templateViewModel?.getStringConstantsMap()?.get(id)
}

fun Context.isNetworkAvailable(): Boolean {
    val neonAtomicActivity = this as? NeonAtomicActivity
    // Any Context that is not a NeonAtomicActivity, or that has no helper, reports no network.
    return neonAtomicActivity?.networkConnectionStatusHelper?.isNetworkAvailable() ?: false
}
