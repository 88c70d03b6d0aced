/*
 * A tappable image model that holds an image atom, an action model, accessibility text, an enabled
 * flag with a tint colour for each state, and a group name. It registers itself with a form
 * validator as a FormAction. getAction returns the molecule itself, so whatever drives those
 * actions can switch it through enable and disable, which only flip the enabled flag. Only the
 * image is reported as a child. Parcelling writes the superclass state, then each field in
 * declaration order, and the parcel constructor reads them back identically.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAction

import org.apache.commons.lang3.builder.ToStringBuilder

open class ImageButtonMoleculeModel : BaseModel, FormAction, MoleculeContainer {

    var imageModel: ImageAtomModel? = null
    var action: ActionModel? = null
    var accessibilityText: String? = null

    override var groupName: String? = null
    /**
     * Defaults to true; the getter just returns the backing field.
     */
    override var enabled: Boolean = true
        get() = field

    var enabledTintColor: String? = null
    var disabledTintColor: String? = null

    /**
     * Returns the stored ActionModel. This differs from getAction, which returns this molecule
     * wrapped as a FormAction.
     */
    fun getActionModel(): ActionModel? {
        return action
    }

    /**
     * Action getter
     */
    override fun getAction(): ArrayList<FormAction> {
        return arrayListOf(this)
    }

    /**
     * Enable action
     */
    override fun enable() {
        // Only the flag changes here; the tint colours stay untouched and are left for whatever
        // renders the molecule.
        this.enabled = true
    }

    /**
     * Disable Action
     */
    override fun disable() {
        this.enabled = false
    }

    /**
     * The action model is not a child, so an unset image yields an empty list.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        imageModel?.let {
            children.add(it)
        }
        return children
    }

    @JvmOverloads
    constructor(imageModel: ImageAtomModel? = null,
                action: ActionModel? = null,
                accessibilityText: String? = null,
                enabled: Boolean = true,
                enabledTintColor: String? = null,
                disabledTintColor: String? = null,
                groupName: String? = null) {
        this.imageModel = imageModel
        this.action = action
        this.accessibilityText = accessibilityText
        this.enabled = enabled
        this.enabledTintColor = enabledTintColor
        this.disabledTintColor = disabledTintColor
        this.groupName = groupName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ImageButtonMoleculeModel

        if (imageModel != other.imageModel) return false
        if (action != other.action) return false
        if (accessibilityText != other.accessibilityText) return false
        // The enabled flag takes part in equality and hashing, so calling enable or disable can
        // change whether two otherwise identical instances compare equal.
        if (enabled != other.enabled) return false
        if (enabledTintColor != other.enabledTintColor) return false
        if (disabledTintColor != other.disabledTintColor) return false
        if (groupName != other.groupName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (imageModel?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (accessibilityText?.hashCode() ?: 0)
        // Boolean hashes follow Java's values, 1231 for true and 1237 for false, so the default
        // enabled state contributes 1231 at this step.
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (enabledTintColor?.hashCode() ?: 0)
        result = 31 * result + (disabledTintColor?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        return result
    }

    override fun registerAction(formValidator: AtomicFormValidator) {
        // The molecule registers itself, not its ActionModel, so the validator sees the object
        // whose enable and disable it can call.
        formValidator.registerAction(this)
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    companion object CREATOR : Parcelable.Creator<ImageButtonMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ImageButtonMoleculeModel {
            return ImageButtonMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageButtonMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        imageModel = parcel.readParcelable(ImageAtomModel::class.java.classLoader)
        action = parcel.readParcelable(ActionModel::class.java.classLoader)
        // Strings come back in the order they were written; a null written by writeString is read
        // back as null.
        accessibilityText = parcel.readString()
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        enabled = parcel.readByte() != 0.toByte()
        enabledTintColor = parcel.readString()
        disabledTintColor = parcel.readString()
        groupName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass part must come first because the parcel constructor calls super(parcel)
        // before reading any field.
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(imageModel, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeString(accessibilityText)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeString(enabledTintColor)
        parcel.writeString(disabledTintColor)
        parcel.writeString(groupName)
    }


    override fun describeContents(): Int {
        return 0
    }


}
