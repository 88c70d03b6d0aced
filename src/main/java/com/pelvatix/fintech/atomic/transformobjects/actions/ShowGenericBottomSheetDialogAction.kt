/*
 * Gson-mapped action holding a sheet title and a nullable list of ButtonAtom objects parsed from
 * the buttons key.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom

class ShowGenericBottomSheetDialogAction : Action() {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("buttons")
    var buttons: List<ButtonAtom>? = null

}
