/*
 * Plain Gson-mapped item, used as an element of FormUpdateAction.fieldsToUpdate, giving a field
 * key with optional state, message and text.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName

class FieldToUpdate {

    @SerializedName("fieldKey")
    var fieldKey: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("text")
    var text: String? = null
}
