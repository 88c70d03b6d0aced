/*
 * Response model whose page is an AtomicMoleculeListTemplatePageModel, built either from that page
 * plus a post action, top notification container and bottom nav, or from a parcel. The page model
 * is stored in the inherited pageModel and written to the parcel after the parent's fields.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

open class AtomicMoleculeListTemplateModel : AtomicBaseResponseModel {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Runs after super(parcel) so that the page is read from where writeToParcel put it, just
        // past the inherited fields; the class name written into the parcel decides the concrete
        // page type that is created.
        pageModel = parcel.readParcelable(AtomicMoleculeListTemplatePageModel::class.java.classLoader)
    }

    constructor(
        atomicMoleculeListPageModel: AtomicMoleculeListTemplatePageModel,
        postAction: ActionModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ) : super(postAction, topNotificationContainerModel, bottomNavModel) {
        this.pageModel = atomicMoleculeListPageModel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(pageModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtomicMoleculeListTemplateModel> {
        override fun createFromParcel(parcel: Parcel): AtomicMoleculeListTemplateModel {
            return AtomicMoleculeListTemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicMoleculeListTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
