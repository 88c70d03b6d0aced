/*
 * Holds six optional nested models and exposes them to the framework in three ways. getChildren
 * lists the ones that are set, equals and hashCode compare them, and the Parcel constructor and
 * writeToParcel copy them to and from a Parcel. The base class state always goes first. After it
 * the six fields follow in one fixed order, which the reading and writing sides must share.
 */
package com.pelvatix.neon.models.molecules

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ExternalLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageButtonMoleculeModel
import org.apache.commons.lang3.builder.ToStringBuilder

class GeneratePasswordMoleculeModel : BaseModel, MoleculeContainer {
    var title: LabelAtomModel? = null
    var password: HeadlineBodyMoleculeModel? = null
    var refreshButton: ImageButtonMoleculeModel? = null
    var dropdownLink: ExternalLinkMoleculeModel? = null
    var saveButton: ButtonAtomModel? = null
    var dropDown: DropDownAtomModel? = null

    /**
     * JvmOverloads gives Java callers one constructor per trailing default. Note that the
     * parameter dropdown fills dropdownLink while dropDown fills dropDown, so the two names differ
     * only in letter case.
     */
    @JvmOverloads
    constructor(
        title: LabelAtomModel? = null,
        password: HeadlineBodyMoleculeModel? = null,
        refreshButton: ImageButtonMoleculeModel? = null,
        dropdown: ExternalLinkMoleculeModel? = null,
        saveButton: ButtonAtomModel? = null,
        dropDown: DropDownAtomModel? = null,
    ) : super() {
        this.title = title
        this.password = password
        this.refreshButton = refreshButton
        this.dropdownLink = dropdown
        this.saveButton = saveButton
        this.dropDown = dropDown
    }

    /**
     * super(parcel) consumes the base state before these reads. The fields are then read in
     * exactly the order writeToParcel writes them, and reordering either side shifts every later
     * read onto the wrong data.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        password = parcel.readParcelable(HeadlineBodyMoleculeModel::class.java.classLoader)
        refreshButton = parcel.readParcelable(ImageButtonMoleculeModel::class.java.classLoader)
        dropdownLink = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        saveButton = parcel.readParcelable(ButtonAtomModel::class.java.classLoader)
        dropDown = parcel.readParcelable(DropDownAtomModel::class.java.classLoader)
    }

    /**
     * Returns only the fields that are set, in declaration order. For example, with just title and
     * saveButton set the result is [title, saveButton], and with nothing set it is an empty list.
     */
    override fun getChildren(): List<BaseModel> {
        val children = mutableListOf<BaseModel>()
        if (title != null) {
            children.add(title as BaseModel)
        }
        if (password != null) {
            children.add(password as BaseModel)
        }
        if (refreshButton != null) {
            children.add(refreshButton as BaseModel)
        }
        if (dropdownLink != null) {
            children.add(dropdownLink as BaseModel)
        }
        if (saveButton != null) {
            children.add(saveButton as BaseModel)
        }
        if (dropDown != null) {
            children.add(dropDown as BaseModel)
        }
        return children
    }
    /**
     * Reflection lists every field by name, so new fields show up here without edits.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
    /**
     * The is check also accepts subclasses, and base equality must hold before the fields are
     * compared. A field added to the class belongs here and in hashCode too, so that equal objects
     * keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratePasswordMoleculeModel) return false
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (password != other.password) return false
        if (refreshButton != other.refreshButton) return false
        if (dropdownLink != other.dropdownLink) return false
        if (saveButton != other.saveButton) return false
        if (dropDown != other.dropDown) return false

        return true
    }
    /**
     * Folds each field into the base hash with the usual 31 multiplier, and a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (refreshButton?.hashCode() ?: 0)
        result = 31 * result + (dropdownLink?.hashCode() ?: 0)
        result = 31 * result + (saveButton?.hashCode() ?: 0)
        result = 31 * result + (dropDown?.hashCode() ?: 0)
        return result
    }
    /**
     * writeParcelable also records null fields, so a field that is unset on this side reads back
     * as null on the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(password, flags)
        parcel.writeParcelable(refreshButton, flags)
        parcel.writeParcelable(dropdownLink, flags)
        parcel.writeParcelable(saveButton, flags)
        parcel.writeParcelable(dropDown, flags)
    }

    /**
     * Returning 0 flags no file descriptors in the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the static field named CREATOR, so the companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<GeneratePasswordMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): GeneratePasswordMoleculeModel {
            return GeneratePasswordMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<GeneratePasswordMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
