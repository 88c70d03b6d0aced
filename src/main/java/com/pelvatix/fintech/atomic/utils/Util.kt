/*
 * Gathers small helpers for touch targets, pixel–dp conversion, nested URL cleanup, data store
 * writes, tracking and view margins. The data store helpers write on a new IO coroutine and return
 * before the write ends. sendTrackEvent reads an untyped map and sends an event, then a page view
 * if the map asks for one.
 */
package com.pelvatix.fintech.atomic.utils

import android.content.res.Resources
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.models.behaviors.LocalDataStoreItemModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

import io.ktor.util.date.getTimeMillis

import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs in a post on the parent so the view's bounds are set. The parent's rect is then replaced by
 * the view's bounds grown on each side: left=10, top=20, right=60, bottom=70 with 8 gives (2, 12,
 * 68, 78). Setting touchDelegate replaces any delegate the parent had.
 */
fun View.expandTouchArea(extraTouchArea: Int) {
    val parentView = parent as? View
    parentView?.post {
        val hitRect = Rect()
        parentView.getHitRect(hitRect)
        hitRect.right = right + extraTouchArea
        hitRect.bottom = bottom + extraTouchArea
        hitRect.top = top - extraTouchArea
        hitRect.left = left - extraTouchArea
        parentView.touchDelegate = TouchDelegate(hitRect, this)
    }
}
/**
 * Uses the system density and truncates: with density 2.625, 100 px gives 38 dp, and 10 dp gives
 * 26 px.
 */
val Int.pixelToDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
val Int.dpToPixel: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

// Rebuilds the URL nested after "brands/" without the "www." prefix and doubled slashes.
fun String.extractDomain(): String? {
    val targetString = "brands/"
    val startIndex = indexOf(targetString)
    return if (startIndex == -1) {
        // Strings without "brands/" come back unchanged.
        this
    } else {
        val afterTarget = substring(startIndex + targetString.length)
        try {
            val url = URL(afterTarget)
            val host = url.host?.replace("www.", "") ?: return null
            val path = url.path.replace("//", "/")
            val query = url.query?.let { "?$it" } ?: ""
            substring(0, startIndex + targetString.length) + host + path + query
        } catch (e: Exception) {
            // A nested part that URL cannot parse makes the whole result null.
            null
        }
    }
}

/**
 * Returns null for a null action or when the factory result is not an ActionModel.
 */
fun convertActionToActionModel(actionTransformObject: Action?): ActionModel? =
    actionTransformObject?.let {
        (
            MoleculeModelFactory.Companion.getMoleculeModel(
            "action", null, it
        ) as? ActionModel
            )
    }

fun processServerFlagsTypeData(
    localDataStoreItemModel: LocalDataStoreItemModel,
    localDataStore: LocalDataStore
) {
    // Nothing is stored when name or value is null.
    CoroutineScope(Dispatchers.IO).launch {
        localDataStoreItemModel.name?.let {
            val value = localDataStoreItemModel.value
            if (value != null) {
                localDataStore.setString(it, value)
            }
        }
    }
}

fun processTimeStampTypeData(
    localDataStoreItemModel: LocalDataStoreItemModel,
    localDataStore: LocalDataStore
) {
    CoroutineScope(Dispatchers.IO).launch {
        localDataStoreItemModel.name?.let {
            // The stored text is the current epoch time in milliseconds.
            val timeStamp = getTimeMillis().toString()
            localDataStore.setString(it, timeStamp)
        }
    }
}


fun AtomicBaseActivity.sendTrackEvent(data: MutableMap<String, Any?>) {
    val context = this
    if (data.isNotEmpty()) {
        // Nothing is sent unless the map has a "name" key.
        if (data.containsKey("name")) {
            val eventName = data["name"].toString()
            // Params that are not a Map send the event without params.
            val map = data["params"] as? Map<String, String>
            if (map != null)
                context.trackEvent(eventName, map)
            else
                context.trackEvent(eventName)

            // "pageTrackId" wins, and any "ShouldTrackAsPage" entry, whatever its value, falls
            // back to the event name.
            if (data.containsKey("pageTrackId")) {
                context.trackPageView(data["pageTrackId"].toString())
            }else if(data.containsKey("ShouldTrackAsPage")) {
                context.trackPageView(eventName)
            }
        }
    }
}
fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
    val params = v.layoutParams
    // Views whose layout params carry no margins are left unchanged.
    if (params is ViewGroup.MarginLayoutParams) {
        params.setMargins(l, t, r, b)
        v.requestLayout()
    }
}

/**
 * The same as [setMargins], called on the view.
 */
@JvmName("setViewMargins")
fun View.setMargins(l: Int, t: Int, r: Int, b: Int) {
    setMargins(this, l, t, r, b)
}
