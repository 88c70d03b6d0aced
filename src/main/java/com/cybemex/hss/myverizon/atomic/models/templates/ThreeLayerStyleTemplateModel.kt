/*
 * Base for templates with a header and a footer, each with an anchor flag, that can be sent
 * through an Android Parcel. Subclasses call this writeToParcel first and read its four fields
 * first in their parcel constructors, then append their own. equals and hashCode are chained the
 * same way through super.
 */
package com.cybemex.hss.myverizon.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

/**
 * A template with a header and a footer. When anchored they stay fixed above and below the
 * scrolling content; otherwise they scroll with it.
 */
open class ThreeLayerStyleTemplateModel : BaseTemplateModel {

    var anchorHeader: Boolean = false
    var anchorFooter: Boolean = false
    var header: BaseModel? = null
    var footer: BaseModel? = null

    /**
     * Ignores the anchor flags and returns header then footer, dropping nulls; subclasses override
     * it to place their own content between the two.
     */
    override val rootMolecules: List<BaseModel>
        get() = listOfNotNull(header, footer)

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Flags are read as bytes: any nonzero byte is true, matching the 1 or 0 written below.
        anchorHeader = parcel.readByte() != 0.toByte()
        anchorFooter = parcel.readByte() != 0.toByte()
        header = parcel.readParcelable(BaseModel::class.java.classLoader)
        footer = parcel.readParcelable(BaseModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (anchorHeader) 1 else 0)
        parcel.writeByte(if (anchorFooter) 1 else 0)
        parcel.writeParcelable(header, flags)
        parcel.writeParcelable(footer, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes keeps two different template subclasses unequal even when every
        // shared field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as ThreeLayerStyleTemplateModel
        if (anchorHeader != other.anchorHeader) return false
        if (anchorFooter != other.anchorFooter) return false
        if (header != other.header) return false
        if (footer != other.footer) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + anchorHeader.hashCode()
        result = 31 * result + anchorFooter.hashCode()
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (footer?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ThreeLayerStyleTemplateModel> {
        override fun createFromParcel(parcel: Parcel): ThreeLayerStyleTemplateModel = ThreeLayerStyleTemplateModel(parcel)
        override fun newArray(size: Int): Array<ThreeLayerStyleTemplateModel?> = arrayOfNulls(size)
    }
}
