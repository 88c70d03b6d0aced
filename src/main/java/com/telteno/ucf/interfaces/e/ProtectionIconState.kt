/*
 * Parcelable, Gson-mapped map from a protection key to its IconState. When built without
 * arguments, it starts with a new IconState() for each of the three ProtectionType keys.
 */
package com.telteno.ucf.interfaces.e

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProtectionIconState(
    @SerializedName(
        "protectionIconState",
    )
    val states: HashMap<String, IconState> =
        hashMapOf(
            Pair(ProtectionType.BROWSING_PROTECTION.key, IconState()),
            Pair(ProtectionType.BANKING_PROTECTION.key, IconState()),
            Pair(ProtectionType.SHOPPING_PROTECTION.key, IconState()),
        ),
) : Parcelable {
    override fun toString(): String = "onCreate(onEnabled=$states)"
}
