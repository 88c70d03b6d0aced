/*
 * Response model whose page is an AtomicCollectionPageModel, passed to the constructor along with
 * the post action, notification container and bottom nav, or restored from a parcel. The page is
 * written after the inherited fields and read back in that order. The overridden pageModel
 * property keeps it in the parent's slot.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

open class AtomicCollectiioinTemplateModel : AtomicBaseResponseModel {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        pageModel = parcel.readParcelable(AtomicCollectionPageModel::class.java.classLoader)
    }

    constructor(
        atomicMoleculeStackPageModel: AtomicCollectionPageModel,
        postAction: ActionModel?,
        topNotificationContainerModel: TopNotificationContainerModel?,
        bottomNavModel: TabBarAtomModel?
    ) : super(postAction, topNotificationContainerModel, bottomNavModel) {
        this.pageModel = atomicMoleculeStackPageModel
    }

    /**
     * Both constructors assign through this property, so the value always ends up in the inherited
     * pageModel; because the getter casts to a nullable type, a null value passes through
     * unchanged.
     */
    override var pageModel: AtomicBasePageModel?
        get() = super.pageModel as AtomicBasePageModel?
        set(value) {
            super.pageModel = value
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(pageModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtomicCollectiioinTemplateModel> {
        override fun createFromParcel(parcel: Parcel): AtomicCollectiioinTemplateModel {
            return AtomicCollectiioinTemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicCollectiioinTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
