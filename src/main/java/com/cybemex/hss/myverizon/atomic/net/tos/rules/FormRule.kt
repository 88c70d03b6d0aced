/*
 * Carries only a group name and, unlike the validation rules, does not extend Rule.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.rules

import com.google.gson.annotations.SerializedName

open class FormRule {

    @SerializedName("groupName")
    val groupName : String? = null

}
