/*
 * Holds a WireGuard interface config as plain strings so it can cross process boundaries in a
 * Parcel and be edited before use. Callers set the fields directly or through generateKeyPair.
 * Android rebuilds instances through CREATOR and the private Parcel constructor. resolve hands the
 * texts to the WireGuard Interface builder, which throws BadConfigException on bad input. The
 * Parcel write and read sides must list the eight fields in the same order.
 */
package com.lanrinor.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.wireguard.config.BadConfigException
import com.wireguard.config.Interface
import com.wireguard.crypto.KeyPair

/**
 * Parcelable, editable form of a WireGuard [Interface]: every field is kept as text and only
 * parsed by [resolve].
 */
class InterfaceProxy : Parcelable {
    var addresses: String = ""
    var dnsServerValues: Array<String> = arrayOf()
    var excludedApplications: MutableList<String> = ArrayList()
    var listenPort: String = ""
    var mtu: String = ""
    var privateKey: String = ""
    var publicKey: String = ""
    var vpnToken: String = ""

    constructor()

    private constructor(`in`: Parcel) {
        addresses = `in`.readString() ?: ""
        dnsServerValues = `in`.createStringArray() ?: arrayOf()
        // readStringList appends into an existing list instead of returning one; the property
        // initializer has already run, so the list is empty when it is filled.
        `in`.readStringList(excludedApplications)
        listenPort = `in`.readString() ?: ""
        mtu = `in`.readString() ?: ""
        privateKey = `in`.readString() ?: ""
        publicKey = `in`.readString() ?: ""
        vpnToken = `in`.readString() ?: ""
    }

    /** Replaces both keys by a newly generated pair. */
    fun generateKeyPair() {
        val keyPair = KeyPair()
        privateKey = keyPair.privateKey.toBase64()
        publicKey = keyPair.publicKey.toBase64()
    }

    /** Parses the fields; empty optional fields are left out. */
    @Throws(BadConfigException::class)
    fun resolve(): Interface {
        val builder = Interface.Builder()
        if (addresses.isNotEmpty()) builder.parseAddresses(addresses)
        if (dnsServerValues.isNotEmpty()) builder.parseDnsServers(dnsServerValues.joinToString(", "))
        if (excludedApplications.isNotEmpty()) builder.excludeApplications(excludedApplications)
        if (listenPort.isNotEmpty()) builder.parseListenPort(listenPort)
        if (mtu.isNotEmpty()) builder.parseMtu(mtu)
        if (privateKey.isNotEmpty()) builder.parsePrivateKey(privateKey)
        if (vpnToken.isNotEmpty()) builder.setVpnToken(vpnToken)
        return builder.build()
    }

    override fun describeContents() = 0

    /**
     * The order here must match the reads in the private constructor; swapping two writes would
     * shift every later field on the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addresses)
        dest.writeStringArray(dnsServerValues)
        dest.writeStringList(excludedApplications)
        dest.writeString(listenPort)
        dest.writeString(mtu)
        dest.writeString(privateKey)
        dest.writeString(publicKey)
        dest.writeString(vpnToken)
    }

    class InterfaceProxyCreator : Parcelable.Creator<InterfaceProxy> {
        override fun createFromParcel(source: Parcel) = InterfaceProxy(source)
        override fun newArray(size: Int) = arrayOfNulls<InterfaceProxy?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterfaceProxy> = InterfaceProxyCreator()
    }
}
