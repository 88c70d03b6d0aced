/*
 * Parcelable form of a WireGuard configuration, an interface proxy plus a list of peer proxies,
 * that can be resolved into a validated Config. writeToParcel and the private Parcel constructor
 * must keep the same order: interface first, then peers.
 */
package com.lanrinor.sdk.model

import android.os.Parcel
import android.os.Parcelable
import com.wireguard.config.BadConfigException
import com.wireguard.config.Config
import com.wireguard.config.Peer

class ConfigProxy : Parcelable {
    val `interface`: InterfaceProxy
    val peers: MutableList<PeerProxy> = ArrayList()

    constructor() {
        `interface` = InterfaceProxy()
    }

    private constructor(`in`: Parcel) {
        // Throws if the parcel holds a null interface.
        `interface` = `in`.readParcelable<InterfaceProxy>(InterfaceProxy::class.java.classLoader)!!
        `in`.readTypedList(peers, PeerProxy.CREATOR)
        // Each unparcelled peer is bound to this new instance.
        for (peer in peers) peer.bind(this)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Resolves the peers first, then the interface; a BadConfigException from either stops the
     * build.
     */
    @Throws(BadConfigException::class)
    fun resolve(): Config {
        val resolved: MutableCollection<Peer> = ArrayList()
        for (peer in peers) resolved.add(peer.resolve())

        return Config.Builder()
                .setInterface(`interface`.resolve())
                .addPeers(resolved)
                .build()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(`interface`, flags)
        dest.writeTypedList(peers)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigProxy> = ConfigProxyCreator()
    }

    class ConfigProxyCreator : Parcelable.Creator<ConfigProxy> {
        override fun createFromParcel(source: Parcel): ConfigProxy {
            return ConfigProxy(source)
        }

        override fun newArray(size: Int): Array<ConfigProxy?> {
            return arrayOfNulls(size)
        }
    }
}
