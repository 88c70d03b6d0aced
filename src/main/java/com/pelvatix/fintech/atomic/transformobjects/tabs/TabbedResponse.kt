package com.pelvatix.fintech.atomic.transformobjects.tabs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.base.AtomicBasePage

/**
 * Tab Response with a Page object as root element
 * @property page AtomicBasePage?
 */
open class TabbedResponse {

    /**
     * Gson matches the capitalised "Page" key exactly, so a lowercase "page" key leaves this null.
     */
    @SerializedName("Page")
    @Expose
    val page: AtomicBasePage? = null
}
