package com.lanrinor.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.wireguard.config.BadConfigException
import com.wireguard.config.Peer

/**
 * Parcelable, editable form of a WireGuard [Peer]: every field is kept as text and only parsed by
 * [resolve]. A peer belongs to the [ConfigProxy] it was bound to.
 */
class PeerProxy : Parcelable {
    var allowedIps: String = ""
    var endpoint: String = ""
    var persistentKeepalive: String = ""
    var preSharedKey: String = ""
    var publicKey: String = ""
    private var owner: ConfigProxy? = null

    constructor()

    private constructor(`in`: Parcel) {
        allowedIps = `in`.readString() ?: ""
        endpoint = `in`.readString() ?: ""
        persistentKeepalive = `in`.readString() ?: ""
        preSharedKey = `in`.readString() ?: ""
        publicKey = `in`.readString() ?: ""
    }

    /** Attaches this peer to its config. */
    fun bind(owner: ConfigProxy) {
        this.owner = owner
    }

    /** Parses the fields; empty optional fields are left out. */
    @Throws(BadConfigException::class)
    fun resolve(): Peer {
        val builder = Peer.Builder()
        if (allowedIps.isNotEmpty()) builder.parseAllowedIPs(allowedIps)
        if (endpoint.isNotEmpty()) builder.parseEndpoint(endpoint)
        if (persistentKeepalive.isNotEmpty()) builder.parsePersistentKeepalive(persistentKeepalive)
        if (preSharedKey.isNotEmpty()) builder.parsePreSharedKey(preSharedKey)
        if (publicKey.isNotEmpty()) builder.parsePublicKey(publicKey)
        return builder.build()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(allowedIps)
        dest.writeString(endpoint)
        dest.writeString(persistentKeepalive)
        dest.writeString(preSharedKey)
        dest.writeString(publicKey)
    }

    class PeerProxyCreator : Parcelable.Creator<PeerProxy> {
        override fun createFromParcel(source: Parcel) = PeerProxy(source)
        override fun newArray(size: Int) = arrayOfNulls<PeerProxy?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeerProxy> = PeerProxyCreator()

        /** Helpers behind [PeerProxyDispatch]: each applies the Kotlin function to the value. */
        @JvmStatic
        fun applyPrimary(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applySecondary(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun applyDefault(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)
    }
}
