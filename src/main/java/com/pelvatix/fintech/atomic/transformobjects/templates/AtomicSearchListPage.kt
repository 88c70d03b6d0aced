/*
 * Extends the base page with three actions read from searchEmptyAction, searchAction and
 * searchDoneAction, plus an inputDelay value. Any key missing from the JSON stays null.
 */
package com.pelvatix.fintech.atomic.transformobjects.templates

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.base.AtomicBasePage
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class AtomicSearchListPage : AtomicBasePage() {

    @SerializedName("searchEmptyAction")
    var searchEmptyAction: Action? = null

    @SerializedName("searchAction")
    var searchAction: Action? = null

    @SerializedName("searchDoneAction")
    var searchDoneAction: Action? = null

    @SerializedName("inputDelay")
    var inputDelay: Long? = null

}
