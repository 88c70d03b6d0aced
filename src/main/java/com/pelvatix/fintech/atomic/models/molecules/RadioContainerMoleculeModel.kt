/*
 * Pairs one nested molecule with the value it stands for and an optional action, as one choice
 * inside a radio container. Parcelling writes the base fields, then the molecule, fieldValue and
 * action, and the Parcel constructor reads them back in that order.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

class RadioContainerMoleculeModel : BaseModel {
    var molecule: BaseModel? = null
    var fieldValue: String? = null
    var action: ActionModel? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // The nested molecule is read with BaseModel's class loader, so its concrete subclass has
        // to be loadable from that loader.
        molecule = parcel.readParcelable(BaseModel::class.java.classLoader)
        fieldValue = parcel.readString()
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(molecule, flags)
        parcel.writeString(fieldValue)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RadioContainerMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): RadioContainerMoleculeModel {
            return RadioContainerMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<RadioContainerMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
