/*
 * Page model for a scan screen holding a placeholder string, a detected string and separate
 * actions for success and failure. It is built from arguments or from a Parcel.
 */
package com.pelvatix.neon.models.templates

import android.os.Parcel
import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class RecoveryKeyScanTemplatePageModel : AtomicBasePageModel {
    var placeHolderString: String? = null
    var detectedString: String? = null
    var successAction: ActionModel? = null
    var failureAction: ActionModel? = null

    @JvmOverloads
    constructor(
        placeHolderString: String? = null,
        detectedString: String? = null,
        successAction: ActionModel? = null,
        failureAction: ActionModel? = null
    ) {
        this.placeHolderString = placeHolderString
        this.detectedString = detectedString
        this.successAction = successAction
        this.failureAction = failureAction
    }

    /**
     * The two actions are read in success-then-failure order after the base data.
     */
    constructor(parcel: Parcel) : super(parcel) {
        placeHolderString = parcel.readString()
        detectedString = parcel.readString()
        successAction = parcel.readParcelable(ActionModel::class.java.classLoader)
        failureAction = parcel.readParcelable(ActionModel::class.java.classLoader)
    }
}
