/*
 * Wraps one optional HeadlineBodyMoleculeModel so it can travel through an Android Parcel after
 * the base class's state, and reports it as this container's only possible child. writeToParcel
 * and the Parcel constructor must keep the same order, base first and then headlineBody. equals
 * and hashCode cover the base state plus that one field.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class ListOneColumnFullWidthTextBodyTextMoleculeModel : BaseModel, MoleculeContainer {

    var headlineBody: HeadlineBodyMoleculeModel? = null

    /**
     * super(parcel) reads the base fields before headlineBody, matching writeToParcel, and a null
     * written there comes back as null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        headlineBody = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
    }

    @JvmOverloads
    constructor(headlineBody: HeadlineBodyMoleculeModel? = null) : super() {
        this.headlineBody = headlineBody
    }

    /**
     * Returns an empty list when headlineBody is null, and otherwise a one-element list; a new
     * list is built on each call.
     */
    override fun getChildren(): List<BaseModel> = arrayListOf<BaseModel>().apply {
        headlineBody?.let(this::add)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(headlineBody, flags)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance never equals an instance of this class.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListOneColumnFullWidthTextBodyTextMoleculeModel

        if (headlineBody != other.headlineBody) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (headlineBody?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<ListOneColumnFullWidthTextBodyTextMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListOneColumnFullWidthTextBodyTextMoleculeModel =
            ListOneColumnFullWidthTextBodyTextMoleculeModel(parcel)

        override fun newArray(size: Int): Array<ListOneColumnFullWidthTextBodyTextMoleculeModel?> =
            arrayOfNulls(size)
    }
}
