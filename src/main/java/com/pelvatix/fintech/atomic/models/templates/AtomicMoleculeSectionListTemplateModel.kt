/*
 * Response model for a section list page that adds no fields and hands construction and parceling
 * to AtomicMoleculeListTemplateModel. Its own CREATOR rebuilds this subclass from a parcel, so the
 * unparcelled object keeps its section-list type.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

open class AtomicMoleculeSectionListTemplateModel : AtomicMoleculeListTemplateModel{
    /**
     * Reads exactly what the parent writes, since this class writes nothing extra.
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Accepts only a section list page model, which narrows what the parent constructor receives.
     */
    constructor(
        atomicMoleculeListPageModel: AtomicMoleculeSectionListTemplatePageModel,
        postAction:ActionModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ):super(atomicMoleculeListPageModel,postAction, topNotificationContainerModel,bottomNavModel)

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtomicMoleculeSectionListTemplateModel> {
        override fun createFromParcel(parcel: Parcel): AtomicMoleculeSectionListTemplateModel {
            return AtomicMoleculeSectionListTemplateModel(
                parcel
            )
        }

        override fun newArray(size: Int): Array<AtomicMoleculeSectionListTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
