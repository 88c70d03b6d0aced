/*
 * Holds a stack template that can be sent through an Android Parcel: one StackModel under the
 * header, footer and anchors kept by ThreeLayerStyleTemplateModel. The parcel constructor reads
 * stack after the parent's fields, matching writeToParcel.
 */
package com.cybemex.hss.myverizon.atomic.models.templates

import android.os.Parcel
import android.os.Parcelable
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel

/**
 * A vertical stack of molecules; unanchored header and footer are the first and last of them.
 */
open class StackTemplateModel : ThreeLayerStyleTemplateModel {

    var stack: StackModel? = null

    /**
     * Returns the anchored header, the stack as a single entry, then the anchored footer. A null
     * stack and an unanchored header or footer are left out, so the result holds zero to three
     * entries.
     */
    override val rootMolecules: List<BaseModel>
        get() {
            val result = ArrayList<BaseModel>()
            if (anchorHeader) header?.let { result.add(it) }
            stack?.let { result.add(it) }
            if (anchorFooter) footer?.let { result.add(it) }
            return result
        }

    /**
     * JvmOverloads also gives Java callers a no-argument constructor that leaves stack null.
     */
    @JvmOverloads
    constructor(stack: StackModel? = null) : super() {
        this.stack = stack
    }

    constructor(parcel: Parcel) : super(parcel) {
        stack = parcel.readParcelable(StackModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(stack, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as StackTemplateModel
        return stack == other.stack
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (stack?.hashCode() ?: 0)

    companion object CREATOR : Parcelable.Creator<StackTemplateModel> {
        override fun createFromParcel(parcel: Parcel): StackTemplateModel = StackTemplateModel(parcel)
        override fun newArray(size: Int): Array<StackTemplateModel?> = arrayOfNulls(size)
    }
}
