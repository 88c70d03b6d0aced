/*
 * Holds the data for a details header: an account badge image, title and subtitle labels, and a
 * heart button, all optional. Every constructor funnels into the four-argument one, so any child
 * not passed stays null. It can be written to an Android Parcel and rebuilt from one. It takes
 * part in form validation only through the heart button, which is the only child it lists as a
 * field or hands to a validator. Equality and hash codes cover the base model plus all four
 * children.
 */
package com.pelvatix.fintech.atomic.models.molecules

import android.os.Parcel
import android.os.Parcelable

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.pelvatix.fintech.atomic.models.atoms.FTHeartAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

import org.apache.commons.lang3.builder.ToStringBuilder

class FTDetailsHeaderMoleculeModel: BaseModel, FormFieldContainer {

    var accountImage: FTBadgeImageWithRoundBgModel? = null
    var title: LabelAtomModel? = null
    var subTitle: LabelAtomModel? = null
    var heartButton: FTHeartAtomModel? = null

    /**
     * Each shorter constructor passes null for the missing trailing children; for example, the
     * two-argument form leaves subTitle and heartButton null.
     */
    constructor() : this(null)

    constructor(
        accountImage: FTBadgeImageWithRoundBgModel?
    ) : this(accountImage, null, null, null)

    constructor(
        accountImage: FTBadgeImageWithRoundBgModel?,
        title: LabelAtomModel?
    ) : this(accountImage, title, null, null)

    constructor(
        accountImage: FTBadgeImageWithRoundBgModel?,
        title: LabelAtomModel?,
        subTitle: LabelAtomModel?
    ) : this(accountImage, title, subTitle, null)

    constructor(
        accountImage: FTBadgeImageWithRoundBgModel?,
        title: LabelAtomModel?,
        subTitle: LabelAtomModel?,
        heartButton: FTHeartAtomModel?
    ) : super() {
        this.accountImage        = accountImage
        this.title               = title
        this.subTitle            = subTitle
        this.heartButton         = heartButton
    }

    /**
     * Reads the base state first, then the four children in the same order that writeToParcel
     * writes them.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.accountImage        = parcel.readParcelable(FTBadgeImageWithRoundBgModel::class.java.classLoader)
        this.title               = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        this.subTitle            = parcel.readParcelable(LabelAtomModel::class.java.classLoader)
        this.heartButton          = parcel.readParcelable(FTHeartAtomModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is check, so an instance of a subclass can compare equal when its base state and
        // its children match.
        if (other !is FTDetailsHeaderMoleculeModel) return false
        if (!super.equals(other)) return false
        val that: FTDetailsHeaderMoleculeModel = other
        if (accountImage != that.accountImage) return false
        if (title != that.title) return false
        if (subTitle != that.subTitle) return false
        if (heartButton != that.heartButton) return false
        return true
    }

    // The heart button is added even when it is not set.
    @Suppress("UNCHECKED_CAST")
    override fun getFields(): ArrayList<FormField> {
        val fields = arrayListOf<FormField?>()
        fields.add(heartButton)
        // The cast is unchecked because of type erasure, so it does not fail at runtime when the
        // single entry is null.
        return fields as ArrayList<FormField>
    }

    override fun hashCode(): Int {
        // Folds each child into the base hash with factor 31, counting a null child as 0; with all
        // four children null, the result is 31^4 times the base hash, wrapping on Int overflow.
        var result = super.hashCode()
        result = 31 * result + (accountImage?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (heartButton?.hashCode() ?: 0)
        return result
    }

    override fun registerField(formValidator: AtomicFormValidator) {
        // Does nothing when no heart button is set; the badge and the labels are never registered.
        heartButton?.registerField(formValidator)
    }

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

    override fun unregisterField(formValidator: AtomicFormValidator) {
        heartButton?.unregisterField(formValidator)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeValue(accountImage)
        dest.writeValue(title)
        dest.writeValue(subTitle)
        dest.writeValue(heartButton)
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<FTDetailsHeaderMoleculeModel> {
        override fun createFromParcel(parcel: Parcel): FTDetailsHeaderMoleculeModel {
            return FTDetailsHeaderMoleculeModel(parcel)
        }

        override fun newArray(size: Int): Array<FTDetailsHeaderMoleculeModel?> {
            return arrayOfNulls(size)
        }
    }
}
