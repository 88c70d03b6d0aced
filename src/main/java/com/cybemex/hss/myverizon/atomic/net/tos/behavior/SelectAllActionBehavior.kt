/*
 * Gson-bound behavior with two required titles; reading either one before the JSON sets it throws
 * UninitializedPropertyAccessException.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.behavior

import com.google.gson.annotations.SerializedName

class SelectAllActionBehavior: BaseBehavior() {
    @SerializedName("selectAllTitle")
    lateinit var selectAllTitle: String

    @SerializedName("deselectAllTitle")
    lateinit var deselectAllTitle: String
}
