/*
 * Holds account data that Gson fills by reflection. The setters are private, so outside code can
 * only read these fields, and only vpnToken can be set through the constructor.
 */
package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName

class UserInfo(vpnToken: String? = null) {
    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("data_limit_bytes")
    var dataLimitBytes: Long = 0
        private set

    @SerializedName("is_data_unlimited")
    var isDataUnlimited: Boolean = false
        private set

    @SerializedName("vpn_token")
    var vpnToken: String? = vpnToken
        private set

    @SerializedName("account_status")
    var accountStatus: AccountStatus? = null
        private set

    /**
     * Compares the same five fields that hashCode mixes, so equal objects always get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserInfo

        if (id != other.id) return false
        if (isDataUnlimited != other.isDataUnlimited) return false
        if (dataLimitBytes != other.dataLimitBytes) return false
        if (vpnToken != other.vpnToken) return false
        if (accountStatus != other.accountStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual fold with a multiplier of 31. A null vpnToken or accountStatus adds 0,
        // and isDataUnlimited adds 1 or 0.
        var result = vpnToken?.hashCode() ?: 0
        result = 31 * result + (accountStatus?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (if (isDataUnlimited) 1 else 0)
        result = 31 * result + dataLimitBytes.hashCode()
        return result
    }
}
