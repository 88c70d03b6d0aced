/*
 * Base for every behavior payload; subclasses add their own fields.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.behavior

import com.google.gson.annotations.SerializedName

open class BaseBehavior {
    /**
     * Lateinit: reading it before JSON sets it throws UninitializedPropertyAccessException.
     */
    @SerializedName("behaviorName")
    lateinit var behaviorName: String
}
