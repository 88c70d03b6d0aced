/*
 * Response model for a stack page that stores an AtomicMoleculeStackPageModel as its pageModel,
 * while AtomicBaseResponseModel handles the post action, top notification and bottom navigation.
 * pageModel is written after the parent's data and read back after super(parcel), so the two
 * orders must stay matched.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

open class AtomicMoleculeStackTemplateModel : AtomicBaseResponseModel {
    constructor(parcel: Parcel) : super(parcel) {
        // Loads the page model with the AtomicThreeLayerPageModel class loader, after the parent
        // has read its own fields.
        pageModel=parcel.readParcelable(AtomicThreeLayerPageModel::class.java.classLoader)
    }

    constructor(

        atomicMoleculeStackPageModel: AtomicMoleculeStackPageModel,
        postAction:ActionModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ):super(postAction, topNotificationContainerModel,bottomNavModel) {
        // Set after the parent constructor runs, through the overridden setter below.
        pageModel=atomicMoleculeStackPageModel
    }

    /**
     * The getter casts the stored value to a non-null AtomicBasePageModel, so it throws when the
     * stored value is null.
     */
    override var pageModel: AtomicBasePageModel?
        get() = super.pageModel as AtomicBasePageModel
        set(value) {
            super.pageModel = value
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the parent's data so that the parcel constructor finds it at the same
        // position.
        parcel.writeParcelable(pageModel,flags)
    }
    companion object CREATOR : Parcelable.Creator<AtomicMoleculeStackTemplateModel> {
        override fun createFromParcel(parcel: Parcel): AtomicMoleculeStackTemplateModel {
            return AtomicMoleculeStackTemplateModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<AtomicMoleculeStackTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
