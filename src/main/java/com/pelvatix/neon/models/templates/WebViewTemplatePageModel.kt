/*
 * Page model holding a URL and a failure action, built from arguments or read from a Parcel. In
 * the Parcel, the base page model's data comes before the URL, and the action comes last.
 */
package com.pelvatix.neon.models.templates

import android.os.Parcel
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class WebViewTemplatePageModel : AtomicBasePageModel {
    var url: String? = null
    var failureAction: ActionModel? = null

    @JvmOverloads
    constructor(
        url: String? = null,
        failureAction: ActionModel? = null,
    ) {
        this.url = url
        this.failureAction = failureAction
    }

    constructor(parcel: Parcel) : super(parcel) {
        url = parcel.readString()
        failureAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }
}
