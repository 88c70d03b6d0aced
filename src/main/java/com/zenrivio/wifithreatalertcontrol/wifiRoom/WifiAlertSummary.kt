/*
 * Carries a WiFi alert date with its received and ignored counts across Parcel boundaries.
 * writeToParcel and createFromParcel must keep the same field order: the date as a Serializable,
 * then the received count, then the ignored count.
 */
package com.zenrivio.wifithreatalertcontrol.wifiRoom

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class WifiAlertSummary (
    /*
     * Date the WiFi alert was received
     */
    val wifiAlertReceivedDate: Date,
    /*
     * Number of WiFi alerts received
     */
    val wifiAlertReceivedCount: Int,

    /*
     * Number of WiFi alerts ignored
     */
    val wifiAlertIgnoredCount: Int
) : Parcelable
{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(this.wifiAlertReceivedDate)
        out.writeInt(this.wifiAlertReceivedCount)
        out.writeInt(this.wifiAlertIgnoredCount)
    }

    companion object CREATOR : Parcelable.Creator<WifiAlertSummary> {
        override fun createFromParcel(parcel: Parcel): WifiAlertSummary {
            // Fields are read in exactly the order they were written; a null or non-Date value
            // read here fails on the cast.
            return WifiAlertSummary(
                parcel.readSerializable() as Date,
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<WifiAlertSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
