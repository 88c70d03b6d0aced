/*
 * Holds the optional headline, body, action and arrow parts of a tilelet and carries them across
 * Android parcels. getChildren exposes the non-null parts as child models in a fixed order. equals
 * and hashCode compare those four parts on top of the BaseModel state. The parcel constructor
 * reads back exactly what writeToParcel writes, with the base fields first.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.vds.TileletIconModel
import org.apache.commons.lang3.builder.ToStringBuilder

@Keep
open class TileletMoleculeModel : BaseModel, MoleculeContainer {

    var headline: LabelAtomModel ?= null
    var body: LabelAtomModel ?= null
    var color: String ?= null
    var action: ActionModel ?= null
    var arrow: TileletIconModel ?= null

    @JvmOverloads
    constructor(headline: LabelAtomModel? = null, body: LabelAtomModel? = null, action: ActionModel? = null, arrow: TileletIconModel? = null) : super() {
        this.headline = headline
        this.body = body
        this.action = action
        this.arrow = arrow
    }

    /**
     * Null parts are skipped, so a model with only body and arrow set yields a list of two in the
     * order body, arrow, and an all-null model yields an empty list.
     */
    override fun getChildren() = ArrayList<BaseModel>().apply {
        headline?.let { add(it) }
        body?.let { add(it) }
        action?.let { add(it) }
        arrow?.let { add(it) }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using is means a subclass instance never equals a
        // plain TileletMoleculeModel, even when every field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as TileletMoleculeModel
        if (headline != other.headline) return false
        if (body != other.body) return false
        if (action != other.action) return false
        if (arrow != other.arrow) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so with all four parts null the result is the base hash
        // multiplied by 31 four times.
        var result = super.hashCode()
        result = 31 * result + (headline?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (arrow?.hashCode() ?: 0)
        return result
    }

    override fun toString() = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<TileletMoleculeModel> {
        override fun createFromParcel(parcel: Parcel) = TileletMoleculeModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TileletMoleculeModel>(size)
    }

    /**
     * Reads in the same order writeToParcel writes: base fields, then headline, body, action and
     * arrow; reordering either side would assign parcel values to the wrong fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headline = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        body = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
        arrow = parcel.readParcelable(TileletIconModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headline, flags)
        parcel.writeParcelable(body, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(arrow, flags)
    }
}
