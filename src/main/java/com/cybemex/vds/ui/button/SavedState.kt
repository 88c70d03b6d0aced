package com.cybemex.vds.ui.button

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * Saved instance state of a ButtonView: the view's own state plus the button state code
 * (normal, activated or disabled).
 */
class SavedState : View.BaseSavedState {

    var buttonState: Int = ButtonView.STATE_NORMAL

    constructor(superState: Parcelable?) : super(superState)

    private constructor(parcel: Parcel) : super(parcel) {
        buttonState = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(buttonState)
    }

    companion object CREATOR : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
        override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
    }
}
