/*
 * Parcelable response that wraps another response model, a tab layout molecule and the index of
 * the selected tab. All three are appended to the parcel after the inherited response fields and
 * read back in the same order. They are compared in equals and hashCode together with the parent's
 * state.
 */
package com.pelvatix.fintech.atomic.models.tabs

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.molecules.FTTabLayoutMoleculeModel

class TabbedResponseModel : AtomicBaseResponseModel {
    var templateModel: AtomicBaseResponseModel? = null
    var tabList: FTTabLayoutMoleculeModel? = null
    /**
     * Defaults to 0, so a fresh instance points at the first tab until it is set; nothing in this
     * class checks it against the size of tabList.
     */
    var currentTabIndex: Int = 0

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Either nested model may come back null, and each read passes the class loader of its
        // declared type so that readParcelable can resolve the nested class.
        templateModel = parcel.readParcelable(AtomicBaseResponseModel::class.java.classLoader)
        tabList = parcel.readParcelable(FTTabLayoutMoleculeModel::class.java.classLoader)
        currentTabIndex = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(templateModel, flags)
        parcel.writeParcelable(tabList, flags)
        parcel.writeInt(currentTabIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabbedResponseModel) return false
        if (!super.equals(other)) return false
        if (templateModel != other.templateModel) return false
        if (tabList != other.tabList) return false
        return currentTabIndex == other.currentTabIndex
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (templateModel?.hashCode() ?: 0)
        result = 31 * result + (tabList?.hashCode() ?: 0)
        result = 31 * result + currentTabIndex.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<TabbedResponseModel> {
        override fun createFromParcel(parcel: Parcel): TabbedResponseModel {
            return TabbedResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<TabbedResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
