/*
 * Bundles a list of field updates, a list of identifier strings and an optional enable flag with
 * the inherited action data. writeToParcel and the parcel constructor handle them in one fixed
 * order: parent fields, the field-update list, the ids list, then the flag byte. Each
 * FieldToUpdateModel in the list is written with its class name and rebuilt through its own
 * CREATOR.
 */
package com.pelvatix.fintech.atomic.models.actions

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * @Description: Generic Action Model for updating Form Fields
 */
class FormUpdateActionModel : ActionModel {
    var fieldsToUpdate: List<FieldToUpdateModel>? = null
    var ids: List<String>? = arrayListOf()
    var enable: Boolean? = null

    constructor()

    constructor(parcel: Parcel) : super(parcel) {
        val formData = ArrayList<FieldToUpdateModel>()
        // The class loader of FieldToUpdateModel lets the parcel resolve the element class that
        // writeList recorded.
        parcel.readList(formData, FieldToUpdateModel::class.java.classLoader)
        this.fieldsToUpdate = formData
        val pagesList = ArrayList<String>()
        parcel.readList(pagesList, String::class.java.classLoader)
        this.ids = pagesList
        // The flag is read as a byte, so after a round trip enable is always true or false and
        // never null. writeToParcel writes 1 only when enable is true.
        enable = (parcel.readByte() != 0.toByte())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormUpdateActionModel) return false
        if (!super.equals(other)) return false

        if (fieldsToUpdate != other.fieldsToUpdate) return false
        if (ids != other.ids) return false
        if (enable != other.enable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (fieldsToUpdate?.hashCode() ?: 0)
        result = 31 * result + (ids?.hashCode() ?: 0)
        result = 31 * result + (enable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(fieldsToUpdate)
        parcel.writeList(ids as List<*>)
        parcel.writeByte(if (enable == true) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FormUpdateActionModel> {
        override fun createFromParcel(parcel: Parcel): FormUpdateActionModel {
            return FormUpdateActionModel(parcel)
        }

        override fun newArray(size: Int): Array<FormUpdateActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
