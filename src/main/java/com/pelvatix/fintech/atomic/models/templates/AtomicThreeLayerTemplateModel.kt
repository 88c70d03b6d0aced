/*
 * Response model whose page is an AtomicThreeLayerPageModel, stored through the pageModel property
 * inherited from AtomicBaseResponseModel. The superclass parcels the post action, top notification
 * and bottom navigation state. This class then writes the page model after that data. It reads the
 * page back with the page class's loader, so it is rebuilt as that subclass.
 */
package com.pelvatix.fintech.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.AtomicBasePageModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TabBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TopNotificationContainerModel

open class AtomicThreeLayerTemplateModel : AtomicBaseResponseModel {

    /**
     * Both constructors assign through this override, so the page always lives in super.pageModel;
     * the getter casts what is stored there to AtomicBasePageModel.
     */
    override var pageModel : AtomicBasePageModel?
      get() = super.pageModel as AtomicBasePageModel
      set(value) {
          super.pageModel = value
      }

    constructor(parcel: Parcel) : super(parcel) {
        // Uses AtomicThreeLayerPageModel's class loader so the parcelled page can be restored as
        // that subclass, and it must follow super(parcel) to match the write order.
        pageModel = parcel.readParcelable(AtomicThreeLayerPageModel::class.java.classLoader)
    }

    constructor(atomicThreeLayerPageModel: AtomicThreeLayerPageModel,
                postAction: ActionModel?,
                topNotificationContainerModel: TopNotificationContainerModel?,
                bottomNavModel: TabBarAtomModel?):super(postAction, topNotificationContainerModel, bottomNavModel){
        pageModel=atomicThreeLayerPageModel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written after the superclass data, mirroring the read in the Parcel constructor.
        parcel.writeParcelable(pageModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtomicThreeLayerTemplateModel> {
        override fun createFromParcel(parcel: Parcel): AtomicThreeLayerTemplateModel {
            return AtomicThreeLayerTemplateModel(parcel)
        }

        override fun newArray(size: Int): Array<AtomicThreeLayerTemplateModel?> {
            return arrayOfNulls(size)
        }
    }
}
