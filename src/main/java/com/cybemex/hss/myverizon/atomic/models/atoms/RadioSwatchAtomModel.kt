/*
 * Holds the settings for one radio swatch item: a color and text, selected, strikethrough and
 * enabled flags, a field value and an optional ActionModel. The same values flow through the
 * defaulted constructor, equals and hashCode, a reflection-based toString and an Android Parcel
 * round trip. In that round trip, writeToParcel and the Parcel constructor must handle the
 * BaseModel part first and then the fields in the same order.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * The class is open, but equals compares runtime classes, so an instance of a subclass never
 * equals a plain RadioSwatchAtomModel, even when every field matches.
 */
open class RadioSwatchAtomModel : BaseModel {

    var color: String? = null
    var text: String? = null
    var selected: Boolean = false
    var strikethrough: Boolean = false
    var enabled: Boolean = true
    var fieldValue: String? = null
    var actionModel: ActionModel? = null

    @JvmOverloads
    constructor(
        color: String? = null,
        text: String? = null,
        selected: Boolean = false,
        strikethrough: Boolean = false,
        enabled: Boolean = true,
        fieldValue: String? = null,
        actionModel: ActionModel? = null
    ) : super() {
        this.color = color
        this.text = text
        this.selected = selected
        this.strikethrough = strikethrough
        this.enabled = enabled
        this.fieldValue = fieldValue
        this.actionModel = actionModel
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this.javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as RadioSwatchAtomModel
        if (this.color != other.color) return false
        if (this.text != other.text) return false
        if (this.selected != other.selected) return false
        if (this.strikethrough != other.strikethrough) return false
        if (this.enabled != other.enabled) return false
        if (this.fieldValue != other.fieldValue) return false
        if (this.actionModel != other.actionModel) return false
        return true
    }

    /**
     * Combines the same fields that equals compares, so equal models hash equally. Each step
     * multiplies the running result by 31 and adds the field's hash, and a null field adds 0. For
     * example, a super hash of 0 with a null color still gives 0 after the first step.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + selected.hashCode()
        result = 31 * result + strikethrough.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (fieldValue?.hashCode() ?: 0)
        result = 31 * result + (actionModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(this.color)
        parcel.writeString(this.text)
        // Each boolean is stored as a single byte, 1 for true and 0 for false. The Parcel
        // constructor turns any non-zero byte back into true.
        parcel.writeByte(if (this.selected) 1.toByte() else 0.toByte())
        parcel.writeByte(if (this.strikethrough) 1.toByte() else 0.toByte())
        parcel.writeByte(if (this.enabled) 1.toByte() else 0.toByte())
        parcel.writeString(this.fieldValue)
        parcel.writeParcelable(this.actionModel, flags)
    }

    /**
     * Must read in exactly the order writeToParcel writes, starting with the BaseModel fields
     * through super(parcel); otherwise every later value lands in the wrong field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        enabled = true
        this.color = parcel.readString()
        this.text = parcel.readString()
        this.selected = parcel.readByte() != 0.toByte()
        this.strikethrough = parcel.readByte() != 0.toByte()
        this.enabled = parcel.readByte() != 0.toByte()
        this.fieldValue = parcel.readString()
        this.actionModel = parcel.readParcelable(ActionModel::class.java.classLoader)
    }

    companion object CREATOR : Parcelable.Creator<RadioSwatchAtomModel> {
        override fun createFromParcel(parcel: Parcel): RadioSwatchAtomModel {
            return RadioSwatchAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<RadioSwatchAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
