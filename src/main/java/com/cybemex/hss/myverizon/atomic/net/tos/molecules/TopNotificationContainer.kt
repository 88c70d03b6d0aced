/*
 * Describes a top-of-screen notification: the molecule to show, the pages it applies to, and
 * priority, timing, persistence and analytics settings. Two properties are lateinit and must be
 * present in the JSON before they are read.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName

/**
 * The (Top) notification container.
 */
class TopNotificationContainer {
    /**
     * Reading this before Gson sets it throws UninitializedPropertyAccessException.
     */
    @SerializedName("molecule")
    lateinit var molecule: NotificationMolecule

    @SerializedName("pages")
    var pages: MutableList<String>? = null

    /**
     * Defaults to 50.0f when "priority" is absent.
     */
    @SerializedName("priority")
    var priority: Float = 50.0f

    /**
     * Defaults to 5 when "dismissTime" is absent.
     */
    @SerializedName("dismissTime")
    var dismissTime: Int = 5

    @SerializedName("persistent")
    var persistent: Boolean = false

    @SerializedName("type")
    lateinit var type: String

    /**
     * Gson parses untyped values here as nested maps, lists, strings, Booleans or Doubles.
     */
    @SerializedName("analyticsData")
    var analyticsData: Map<String, Any>? = null
}
