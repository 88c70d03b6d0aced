/*
 * Page model naming a feature plus a security-center page type and id, with an action for the
 * failure case. It is built from nullable arguments or read from a Parcel.
 */
package com.pelvatix.neon.models.templates

import android.os.Parcel
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class AsurionTemplatePageModel : AtomicBasePageModel {
    var feature: String? = null
    var securityCenterPageType: String? = null
    var securityCenterPageId: String? =  null
    var failureAction: ActionModel? = null

    @JvmOverloads
    constructor(
        feature: String? = null,
        securityCenterPageType: String? = null,
        securityCenterPageId: String? = null,
        failureAction: ActionModel? = null,
    ) {
        this.feature = feature
        this.securityCenterPageType = securityCenterPageType
        this.securityCenterPageId = securityCenterPageId
        this.failureAction = failureAction
    }

    /**
     * The base page model reads its data first. The three strings and then the failure action
     * follow in that order, and each may come back null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        feature = parcel.readString()
        securityCenterPageType = parcel.readString()
        securityCenterPageId = parcel.readString()
        failureAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }
}
