package com.telteno.ucf.info

import android.content.Context
import com.telteno.ucf.network.UserAgent

/**
 * Who the SDK is, as its HTTP requests tell the servers: the host app's package and id, and the
 * product name with its version. [userAgent] builds the User-Agent header for one client of the
 * SDK (the client names itself, e.g. "DOORMAN/na").
 */
class ClientInfo(
    private val context: Context,
    val packageName: String,
    val appId: String,
    val product: String,
) {
    private val agent by lazy { UserAgent(context, product, appId, null) }

    /** The User-Agent header for the SDK client [component]. */
    fun userAgent(component: String): String = UserAgent.format(agent, component)

    fun buildUserAgent(component: String): String = userAgent(component)

    fun getUserAgent(component: String): String = userAgent(component)

    override fun toString(): String = "ClientInfo(packageName=$packageName, appId=$appId, product=$product)"

    companion object {
        @JvmStatic
        fun userAgent(info: ClientInfo, component: String): String = info.userAgent(component)

        @JvmStatic
        fun buildUserAgent(info: ClientInfo, component: String): String = info.userAgent(component)

        @JvmStatic
        fun getUserAgent(info: ClientInfo, component: String): String = info.userAgent(component)
    }
}

/** The client information under the name that the Retrofit clients use. */
typealias AppInfo = ClientInfo
