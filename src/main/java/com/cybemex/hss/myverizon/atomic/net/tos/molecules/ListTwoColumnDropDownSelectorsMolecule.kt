/*
 * Holds a row of two drop-down selectors that Gson fills from the leftDropDown and rightDropDown
 * keys. Reading either one before it is set throws UninitializedPropertyAccessException.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListTwoColumnDropDownSelectorsMolecule : BaseTransferObject() {

    @SerializedName("leftDropDown")
    lateinit var leftDropDown: DropDownAtom

    @SerializedName("rightDropDown")
    lateinit var rightDropDown: DropDownAtom
}
