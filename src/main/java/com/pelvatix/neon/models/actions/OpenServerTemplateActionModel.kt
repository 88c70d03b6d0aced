/*
 * Extends FTOpenPageActionModel with three nullable strings and carries them through an Android
 * Parcel: a template name, a template page type and a path parameter. They are written after the
 * superclass data in the order templateName, templatePageType, pathParameter, and read back in the
 * same order. The class is open. A subclass that adds fields has to call super in both
 * writeToParcel and the Parcel constructor, or its bytes will not line up.
 */
package com.pelvatix.neon.models.actions

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.models.actions.FTOpenPageActionModel

import org.apache.commons.lang3.builder.ToStringBuilder

open class OpenServerTemplateActionModel : FTOpenPageActionModel {

    var templateName: String? = null
    var templatePageType: String? = null
    var pathParameter: String? = null

    @JvmOverloads
    constructor() : super()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeString(templateName)
            writeString(templatePageType)
            // A null string is written as a length marker and read back as null, so unset fields
            // come through unchanged.
            writeString(pathParameter)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also admits subclasses, so a subclass that does not override equals may
        // compare equal to a plain instance with the same fields.
        if (other !is OpenServerTemplateActionModel) return false
        if (!super.equals(other)) return false

        if (templateName != other.templateName) return false
        if (templatePageType != other.templatePageType) return false
        if (pathParameter != other.pathParameter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (templateName?.hashCode() ?: 0)
        result = 31 * result + (templatePageType?.hashCode() ?: 0)
        // With all three strings null, the result is 29791 times the superclass hash, since 31
        // cubed is 29791.
        result = 31 * result + (pathParameter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    /**
     * Reads follow the same order as writeToParcel. The Parcel carries positions only, so a
     * reorder would swap values between fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        templateName = parcel.readString()
        templatePageType = parcel.readString()
        pathParameter = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<OpenServerTemplateActionModel> {
        override fun createFromParcel(parcel: Parcel): OpenServerTemplateActionModel {
            return OpenServerTemplateActionModel(parcel)
        }

        override fun newArray(size: Int): Array<OpenServerTemplateActionModel?> {
            return arrayOfNulls(size)
        }
    }
}
