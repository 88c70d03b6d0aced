/*
 * Describes a picker read from JSON by Gson: the field it fills, its options and the button that
 * confirms the choice.
 */
package com.cybemex.hss.myverizon.atomic.net.tos

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class Picker {

    @SerializedName("fieldKey")
    var fieldKey: String? = null

    @SerializedName("options")
    var options: List<String>? = null

    /**
     * Gson hands this field to ActionDeserializer instead of its default mapping, so this value is
     * built by that class.
     */
    @SerializedName("pickerButtonAction")
    @JsonAdapter(ActionDeserializer::class)
    var pickerButtonAction: Action? = null

    @SerializedName("pickerButtonTitle")
    var pickerButtonTitle: String? = null
}
