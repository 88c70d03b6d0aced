/*
 * Response model for a search list page that adds no fields and passes everything to
 * AtomicMoleculeListTemplateModel. Its CREATOR rebuilds this subclass from a parcel so the
 * restored object keeps the search-list type.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

open class AtomicSearchListTemplateModel : AtomicMoleculeListTemplateModel {
    /**
     * Reads only the parent's data, since this class writes nothing extra.
     */
    constructor(parcel: Parcel) : super(parcel) {}

    /**
     * Takes a search list page model, so the search fields travel inside the page model that the
     * parent stores.
     */
    constructor(
        atomicMoleculeListPageModel: AtomicSearchListTemplatePageModel,
        postAction: ActionModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ) : super(atomicMoleculeListPageModel,postAction, topNotificationContainerModel,bottomNavModel)


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtomicSearchListTemplateModel> {
        override fun createFromParcel(parcel: Parcel): AtomicSearchListTemplateModel {
            return AtomicSearchListTemplateModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<AtomicSearchListTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
