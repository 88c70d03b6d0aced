/*
 * Describes a button's look (title, size, style, colors for enabled and disabled states, inversion
 * and width), its action and its form group, and takes part in form validation as a FormAction.
 * Fields travel through Android Parcels: the parcel constructor reads in the same order
 * writeToParcel writes, with booleans as one byte and width as a nullable boxed value. Form code
 * registers the button with an AtomicFormValidator through registerAction and can then switch it
 * with enable and disable, which only change the enabled flag. equals and hashCode cover the
 * fifteen constructor fields plus the BaseModel state.
 */
package com.cybemex.hss.myverizon.atomic.models.atoms

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction
import org.apache.commons.lang3.builder.ToStringBuilder

open class ButtonAtomModel : BaseModel, FormAction {

    var authorize: Boolean = false
    /**
     * Required by FormAction; null by default and set through the constructor or later assignment.
     */
    override var groupName: String? = null
    var removeConcent: Boolean = false
    /**
     * Defaults to true; the FormAction state that enable and disable toggle.
     */
    override var enabled: Boolean = true
    var title: String? = null
    var accessibilityText: String? = null
    var action: ActionModel? = null
    var size: String? = null
    var style: String? = null
    var fillColor: String? = null
    var textColor: String? = null
    var borderColor: String? = null
    var disabledFillColor: String? = null
    var disabledTextColor: String? = null
    var disabledBorderColor: String? = null
    var inverted: Boolean = false
    /**
     * Nullable Float, so it is parceled with writeValue rather than writeFloat, which lets null
     * survive the round trip.
     */
    var width: Float? = null

    @JvmOverloads
    constructor(
        title: String? = null,
        accessibilityText: String? = null,
        action: ActionModel? = null,
        size: String? = null,
        style: String? = null,
        enabled: Boolean = true,
        fillColor: String? = null,
        textColor: String? = null,
        borderColor: String? = null,
        disabledFillColor: String? = null,
        disabledTextColor: String? = null,
        disabledBorderColor: String? = null,
        groupName: String? = null,
        inverted: Boolean = false,
        width: Float? = null
    ) : super() {
        this.title = title
        this.accessibilityText = accessibilityText
        this.action = action
        this.size = size
        this.style = style
        this.enabled = enabled
        this.fillColor = fillColor
        this.textColor = textColor
        this.borderColor = borderColor
        this.disabledFillColor = disabledFillColor
        this.disabledTextColor = disabledTextColor
        this.disabledBorderColor = disabledBorderColor
        this.groupName = groupName
        this.inverted = inverted
        this.width = width
    }

    /**
     * Must read in the exact order writeToParcel writes: the BaseModel part, then title through
     * width; adding a field in only one of the two places shifts every later read.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        accessibilityText = parcel.readString()
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
        size = parcel.readString()
        style = parcel.readString()
        // A nonzero byte means true, matching the 1 or 0 written for enabled and inverted.
        enabled = parcel.readByte() != 0.toByte()
        fillColor = parcel.readString()
        textColor = parcel.readString()
        borderColor = parcel.readString()
        disabledFillColor = parcel.readString()
        disabledTextColor = parcel.readString()
        disabledBorderColor = parcel.readString()
        groupName = parcel.readString()
        inverted = parcel.readByte() != 0.toByte()
        // readValue returns the boxed Float or null; the as? cast yields null for any other type
        // instead of throwing.
        width = parcel.readValue(Float::class.java.classLoader) as? Float
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(accessibilityText)
        parcel.writeParcelable(action, flags)
        parcel.writeString(size)
        parcel.writeString(style)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeString(fillColor)
        parcel.writeString(textColor)
        parcel.writeString(borderColor)
        parcel.writeString(disabledFillColor)
        parcel.writeString(disabledTextColor)
        parcel.writeString(disabledBorderColor)
        parcel.writeString(groupName)
        parcel.writeByte(if (inverted) 1 else 0)
        // writeValue records a type tag before the value, so a null width is read back as null.
        parcel.writeValue(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a subclass instance never equals a plain ButtonAtomModel,
        // even with matching fields.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        // The class check above guarantees this cast succeeds.
        other as ButtonAtomModel

        if (title != other.title) return false
        if (accessibilityText != other.accessibilityText) return false
        if (action != other.action) return false
        if (size != other.size) return false
        if (style != other.style) return false
        if (enabled != other.enabled) return false
        if (fillColor != other.fillColor) return false
        if (textColor != other.textColor) return false
        if (borderColor != other.borderColor) return false
        if (disabledFillColor != other.disabledFillColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false
        if (groupName != other.groupName) return false
        if (inverted != other.inverted) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        // Same 31-multiplier fold as the navigation model, with null as 0; the Boolean fields add
        // 1231 for true and 1237 for false.
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (fillColor?.hashCode() ?: 0)
        result = 31 * result + (textColor?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (disabledFillColor?.hashCode() ?: 0)
        result = 31 * result + (disabledTextColor?.hashCode() ?: 0)
        result = 31 * result + (disabledBorderColor?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + inverted.hashCode()
        result = 31 * result + (width?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    // Form actions this button contributes: just the button itself
    override fun getAction(): ArrayList<FormAction> = arrayListOf<FormAction>(this)

    override fun registerAction(formValidator: AtomicFormValidator) {
        // Passes this button itself to the validator, matching getAction, which returns a
        // one-element list holding this.
        formValidator.registerAction(this)
    }

    override fun disable() {
        // Only the flag changes; since enabled is parceled and counted in equals and hashCode, a
        // disabled button no longer equals an otherwise identical enabled one.
        enabled = false
    }

    override fun enable() {
        enabled = true
    }

    companion object CREATOR : Parcelable.Creator<ButtonAtomModel> {
        /**
         * Always builds a ButtonAtomModel, so a subclass needs its own creator to come back as the
         * subclass.
         */
        override fun createFromParcel(parcel: Parcel): ButtonAtomModel {
            return ButtonAtomModel(parcel)
        }

        override fun newArray(size: Int): Array<ButtonAtomModel?> {
            return arrayOfNulls(size)
        }
    }
}
