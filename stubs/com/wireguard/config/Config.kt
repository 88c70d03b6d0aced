/*
 * Stand-in for the configuration classes of the WireGuard tunnel library fork used by the VPN SDK
 * (not published); only the members the SDK calls, with the same builder methods as the public
 * library plus the fork's Interface.Builder.setVpnToken. Values are checked when parsed: a bad
 * one throws BadConfigException.
 */
package com.wireguard.config

import com.wireguard.crypto.Key

/**
 * Builds WireGuard interface, peer and config objects from text through builders and throws
 * BadConfigException when a value fails its check; unlike the public library, this stub's
 * exception carries plain strings for section and location instead of its enums, with no reason
 * value.
 */
class BadConfigException(val section: String, val location: String, val text: CharSequence?, cause: Throwable? = null) :
    Exception("Bad $location in [$section]: $text", cause)

private fun parseKey(section: String, location: String, text: String): Key = try {
    Key.fromBase64(text)
} catch (e: IllegalArgumentException) {
    throw BadConfigException(section, location, text, e)
}

private fun parseInt(section: String, location: String, text: String, range: IntRange): Int {
    val value = text.trim().toIntOrNull()
    if (value == null || value !in range) throw BadConfigException(section, location, text)
    return value
}

/**
 * Only the shape of each item is checked here (one slash at most, a non-empty part before it, an
 * integer after it) and the text is kept; the public library parses each item into an InetNetwork.
 */
private fun parseNetworks(section: String, location: String, text: String): List<String> =
    text.split(',').map { it.trim() }.filter { it.isNotEmpty() }.onEach {
        val parts = it.split('/')
        if (parts.size > 2 || parts[0].isEmpty() || (parts.size == 2 && parts[1].toIntOrNull() == null)) {
            throw BadConfigException(section, location, it)
        }
    }

class Interface private constructor(builder: Builder) {
    val addresses: List<String> = builder.addresses.toList()
    val dnsServers: List<String> = builder.dnsServers.toList()
    val excludedApplications: Set<String> = builder.excludedApplications.toSet()
    val listenPort: Int? = builder.listenPort
    val mtu: Int? = builder.mtu
    val keyPair: com.wireguard.crypto.KeyPair = builder.keyPair ?: throw BadConfigException("Interface", "PrivateKey", null)
    val vpnToken: String? = builder.vpnToken

    class Builder {
        internal val addresses = ArrayList<String>()
        internal val dnsServers = ArrayList<String>()
        internal val excludedApplications = LinkedHashSet<String>()
        internal var listenPort: Int? = null
        internal var mtu: Int? = null
        internal var keyPair: com.wireguard.crypto.KeyPair? = null
        internal var vpnToken: String? = null

        @Throws(BadConfigException::class)
        fun parseAddresses(addresses: CharSequence): Builder = apply {
            this.addresses.addAll(parseNetworks("Interface", "Address", addresses.toString()))
        }

        @Throws(BadConfigException::class)
        fun parseDnsServers(dnsServers: CharSequence): Builder = apply {
            this.dnsServers.addAll(dnsServers.split(',').map { it.trim() }.filter { it.isNotEmpty() })
        }

        fun excludeApplications(applications: Collection<String>): Builder = apply {
            excludedApplications.addAll(applications)
        }

        @Throws(BadConfigException::class)
        fun parseListenPort(listenPort: String): Builder = apply {
            this.listenPort = parseInt("Interface", "ListenPort", listenPort, 0..65535)
        }

        @Throws(BadConfigException::class)
        fun parseMtu(mtu: String): Builder = apply {
            this.mtu = parseInt("Interface", "MTU", mtu, 0..65535)
        }

        @Throws(BadConfigException::class)
        fun parsePrivateKey(privateKey: String): Builder = apply {
            keyPair = com.wireguard.crypto.KeyPair(parseKey("Interface", "PrivateKey", privateKey))
        }

        fun setVpnToken(vpnToken: String): Builder = apply { this.vpnToken = vpnToken }

        @Throws(BadConfigException::class)
        fun build(): Interface = Interface(this)
    }
}

class Peer private constructor(builder: Builder) {
    val allowedIps: List<String> = builder.allowedIps.toList()
    val endpoint: String? = builder.endpoint
    val persistentKeepalive: Int? = builder.persistentKeepalive
    val preSharedKey: Key? = builder.preSharedKey
    val publicKey: Key = builder.publicKey ?: throw BadConfigException("Peer", "PublicKey", null)

    class Builder {
        internal val allowedIps = ArrayList<String>()
        internal var endpoint: String? = null
        internal var persistentKeepalive: Int? = null
        internal var preSharedKey: Key? = null
        internal var publicKey: Key? = null

        @Throws(BadConfigException::class)
        fun parseAllowedIPs(allowedIps: CharSequence): Builder = apply {
            this.allowedIps.addAll(parseNetworks("Peer", "AllowedIPs", allowedIps.toString()))
        }

        @Throws(BadConfigException::class)
        fun parseEndpoint(endpoint: String): Builder = apply {
            // Only a colon and an integer after the last colon are required, and the text is kept
            // as it is; the public library parses it into an InetEndpoint.
            val port = endpoint.substringAfterLast(':', "")
            if (!endpoint.contains(':') || port.toIntOrNull() == null) throw BadConfigException("Peer", "Endpoint", endpoint)
            this.endpoint = endpoint
        }

        @Throws(BadConfigException::class)
        fun parsePersistentKeepalive(persistentKeepalive: String): Builder = apply {
            this.persistentKeepalive = parseInt("Peer", "PersistentKeepalive", persistentKeepalive, 0..65535)
        }

        @Throws(BadConfigException::class)
        fun parsePreSharedKey(preSharedKey: String): Builder = apply {
            this.preSharedKey = parseKey("Peer", "PreSharedKey", preSharedKey)
        }

        @Throws(BadConfigException::class)
        fun parsePublicKey(publicKey: String): Builder = apply {
            this.publicKey = parseKey("Peer", "PublicKey", publicKey)
        }

        @Throws(BadConfigException::class)
        fun build(): Peer = Peer(this)
    }
}

class Config private constructor(builder: Builder) {
    val `interface`: Interface = builder.iface ?: throw IllegalArgumentException("An [Interface] section is required")
    val peers: List<Peer> = builder.peers.toList()

    class Builder {
        internal var iface: Interface? = null
        internal val peers = ArrayList<Peer>()

        fun setInterface(iface: Interface): Builder = apply { this.iface = iface }

        fun addPeer(peer: Peer): Builder = apply { peers.add(peer) }

        fun addPeers(peers: Collection<Peer>): Builder = apply { this.peers.addAll(peers) }

        fun build(): Config = Config(this)
    }
}
