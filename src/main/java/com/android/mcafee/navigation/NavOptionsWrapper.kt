/*
 * Makes NavOptions parcelable so it can travel as an intent extra. writeToParcel flattens seven
 * settings into ints, and the parcel constructor rebuilds a NavOptions with the same values
 * through its builder. It reads the ints back in exactly the order they were written.
 */
package com.android.mcafee.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavOptions

class NavOptionsWrapper(val navOptions: NavOptions) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(navOptions.enterAnim)
        parcel.writeInt(navOptions.exitAnim)
        // Booleans are written as 1 or 0, and on reading only 1 counts as true.
        parcel.writeInt(if (navOptions.shouldLaunchSingleTop()) 1 else 0)
        parcel.writeInt(navOptions.popEnterAnim)
        parcel.writeInt(navOptions.popExitAnim)
        parcel.writeInt(navOptions.popUpToId)
        parcel.writeInt(if (navOptions.isPopUpToInclusive()) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        NavOptions.Builder()
            .setEnterAnim(parcel.readInt())
            .setExitAnim(parcel.readInt())
            .setLaunchSingleTop(parcel.readInt() == 1)
            .setPopEnterAnim(parcel.readInt())
            .setPopExitAnim(parcel.readInt())
            .setPopUpTo(parcel.readInt(), parcel.readInt() == 1)
            .build()

    )
    /**
     * It must be named CREATOR so that the Android runtime can find it when it unparcels a
     * NavOptionsWrapper.
     */
    companion object CREATOR : Parcelable.Creator<NavOptionsWrapper> {
        override fun createFromParcel(parcel: Parcel): NavOptionsWrapper {
            return NavOptionsWrapper(parcel)
        }

        override fun newArray(size: Int): Array<NavOptionsWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
