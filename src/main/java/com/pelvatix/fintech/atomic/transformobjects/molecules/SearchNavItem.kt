/*
 * Navigation image button that adds a cancel-search icon name and a cancel-search action.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionDeserializer
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.NavigationImageButtonAtom

class SearchNavItem : NavigationImageButtonAtom() {

    @Suppress("UNUSED")
    @SerializedName("cancelImage")
    var cancelSearchIcon: String?= null

    /**
     * ActionDeserializer builds this field, so its Action subtype comes from that deserializer.
     */
    @SerializedName("cancelSearchAction")
    @JsonAdapter(ActionDeserializer::class)
    var cancelSearchAction: Action? = null
}
