/*
 * Section list template response that adds no state of its own: its full constructor takes a group
 * section list page model and passes everything to AtomicMoleculeSectionListTemplateModel. Because
 * it does not override writeToParcel, its parcel layout is the parent's, while its own CREATOR
 * rebuilds this subclass rather than the parent.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

open class AtomicMoleculeGroupSectionListTemplateModel: AtomicMoleculeSectionListTemplateModel {
    constructor(parcel: Parcel) : super(parcel) {
    }

    /**
     * Narrowing the parameter to the group page model limits what this constructor accepts, and
     * the value is simply forwarded to the parent constructor.
     */
    constructor(
        atomicMoleculeListPageModel: AtomicMoleculeGroupSectionListTemplatePageModel,
        postAction: ActionModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ) : super(
        atomicMoleculeListPageModel,
        postAction,
        topNotificationContainerModel,
        bottomNavModel
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtomicMoleculeGroupSectionListTemplateModel> {
        override fun createFromParcel(parcel: Parcel): AtomicMoleculeGroupSectionListTemplateModel {
            return AtomicMoleculeGroupSectionListTemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicMoleculeGroupSectionListTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
