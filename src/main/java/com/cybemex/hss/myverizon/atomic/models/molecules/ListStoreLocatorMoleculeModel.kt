/*
 * Describes a store-locator list row: an optional badge, three stacked left labels, a right label
 * and an action, all held in nullable mutable fields. The parcel constructor rebuilds the model
 * and writeToParcel writes it. Both handle the parent's state first and then the six children in
 * one fixed order, which must match exactly because Parcel reads go by position. getChildren,
 * equals and hashCode go through the same six fields in the same order, so adding or moving a
 * field means changing all five places.
 */
package com.cybemex.hss.myverizon.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.cybemex.hss.myverizon.atomic.models.MoleculeContainer
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.BadgeAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel

import kotlin.jvm.JvmOverloads

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Atomic Data Model Class: ListStoreLocatorMoleculeModel.
 *
 * Properties/Children: badge (Badge Atom), leftHeadline, leftBody, leftSubBody, rightLabel (Label Atoms),
 * action (Action Model)
 */
open class ListStoreLocatorMoleculeModel : BaseModel, MoleculeContainer {

    /** List item badge model child object. */
    var badge: BadgeAtomModel? = null

    /** Headline label model child object. */
    var leftHeadline: LabelAtomModel? = null

    /** Body label model child object. */
    var leftBody: LabelAtomModel? = null

    /** Sub body label model child object. */
    var leftSubBody: LabelAtomModel? = null

    /** Right label model child object. */
    var rightLabel: LabelAtomModel? = null

    /** Action call to action model. */
    var action: ActionModel? = null

    /**
     * Every argument defaults to null, so a caller can set only the parts it needs, for example
     * just leftHeadline and action.
     */
    @JvmOverloads
    constructor(
            badge: BadgeAtomModel? = null,
            leftHeadline: LabelAtomModel? = null,
            leftBody: LabelAtomModel? = null,
            leftSubBody: LabelAtomModel? = null,
            rightLabel: LabelAtomModel? = null,
            action: ActionModel? = null
    ) : super() {
        this.badge = badge
        this.leftHeadline = leftHeadline
        this.leftBody = leftBody
        this.leftSubBody = leftSubBody
        this.rightLabel = rightLabel
        this.action = action
    }

    /**
     * Restores the model from a parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Swapping any two of these reads, such as leftBody and leftSubBody, would silently put
        // each label's data in the other field, since both have the same type.
        badge = parcel.readParcelable<BadgeAtomModel>(BadgeAtomModel::class.java.classLoader)
        leftHeadline = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        leftBody = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        leftSubBody = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        rightLabel = parcel.readParcelable<LabelAtomModel>(LabelAtomModel::class.java.classLoader)
        action = parcel.readParcelable<ActionModel>(ActionModel::class.java.classLoader)
    }

    /**
     * The action is returned along with the visual atoms, so code that walks the children reaches
     * it too; with only badge and action set, the list is [badge, action].
     */
    override fun getChildren(): List<BaseModel> = ArrayList<BaseModel>().apply {
        badge?.let { add(it) }
        leftHeadline?.let{add(it)}
        leftBody?.let{add(it)}
        leftSubBody?.let{add(it)}
        rightLabel?.let{add(it)}
        action?.let {add(it)}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Parent fields are compared before any child, and a mismatch there ends the check early.
        if (!super.equals(other)) return false

        other as ListStoreLocatorMoleculeModel

        if (badge != other.badge) return false
        if (leftHeadline != other.leftHeadline) return false
        if (leftBody != other.leftBody) return false
        if (leftSubBody != other.leftSubBody) return false
        if (rightLabel != other.rightLabel) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next child's hash, so
        // moving a field changes the result for the same data.
        var result = super.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (leftHeadline?.hashCode() ?: 0)
        result = 31 * result + (leftBody?.hashCode() ?: 0)
        result = 31 * result + (leftSubBody?.hashCode() ?: 0)
        result = 31 * result + (rightLabel?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    /**
     * Reports no special contents flags for this model.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(badge, flags)
        parcel.writeParcelable(leftHeadline, flags)
        parcel.writeParcelable(leftBody, flags)
        parcel.writeParcelable(leftSubBody, flags)
        parcel.writeParcelable(rightLabel, flags)
        parcel.writeParcelable(action, flags)
    }

    override fun toString(): String = ToStringBuilder.reflectionToString(this)

    companion object CREATOR : Parcelable.Creator<ListStoreLocatorMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): ListStoreLocatorMoleculeModel {
            return ListStoreLocatorMoleculeModel(parcel)
        }

        // Only sizes the array; every entry starts as null.
        override fun newArray(size: Int): Array<ListStoreLocatorMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
