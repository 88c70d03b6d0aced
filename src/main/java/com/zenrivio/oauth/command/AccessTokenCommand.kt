/*
 * Holds an access-token command as named string fields. At construction it stores the application
 * context and fills in the stored mid (only when present and non-empty), the device id and a UTC
 * timestamp under the tsp footer key. toCommandString writes the token, then each field as " -key
 * value", with keys lowercased and hyphens in values turned into tildes. Calling execute only
 * logs. OauthCommandFactory builds instances through the companion creator.
 */
package com.zenrivio.oauth.command

import android.content.Context
import android.util.Log
import com.zenrivio.android.logging.Logger
import com.zenrivio.command.Command
import com.zenrivio.command.CommandCreator
import com.zenrivio.wsstorage.StorageSettings
import com.ixsarix.utils.CommonPhoneUtils
import com.ixsarix.utils.LimitFormatUtils
import java.util.Locale

class AccessTokenCommand(command: String?, context: Context) : Command(command) {

    private val tag: String = "AccessTokenCommand"
    private val appContext: Context = context.applicationContext

    init {
        // The base context is set before initHeaders runs.
        this.context = appContext
        initHeaders()
    }

    private enum class FooterHTTPKeys {
        tsp
    }

    enum class Keys {
        mid, atk, atl, grd, pid
    }

    /**
     * Returns the value stored under [string] with surrounding whitespace removed.
     */
    fun trimSpaces(string: String?): String? {
        // Returns null when the field is absent. Otherwise trim drops every leading and trailing
        // character at or below the space character.
        val value: String? = getField(string)
        value?.apply {
            return toString().trim { it <= ' ' }
        }
        return value
    }

    fun logTokenInfo() {
        val token: String? = trimSpaces(Keys.atk.toString())
        val tokenttlValue: String? = trimSpaces(Keys.atl.toString())
        // The token value is masked as "***" when present and prints as null when absent. The ttl
        // is logged as is.
        if (Logger.isLoggable(tag, Log.DEBUG)) Logger.debug(tag, """onResponded(), """.trimIndent() + "\n" +
                """                Token:${token?.let { "***" }}""" + "\n" +
                """                Token ttl Value:$tokenttlValue""")
    }

    private fun initHeaders() {
        val storageSettings: StorageSettings? = StorageSettings.getInstance(appContext)
        // mid starts empty, so it stays unsent unless a StorageSettings instance exists and
        // supplies a non-empty value.
        var mid: String? = ""
        storageSettings?.run {
            mid = this.mid
        }
        mid?.apply {
            if (isNotEmpty()) addParam(Keys.mid.toString(), StorageSettings.getInstance(appContext)?.mid)
        }
        addParam(Command.FooterKeys.i.toString(), CommonPhoneUtils.getDeviceId(appContext))
        addFooterKey(FooterHTTPKeys.tsp, LimitFormatUtils.getTimeInUTC())
    }

    private fun addFooterKey(keys: FooterHTTPKeys, value: String) {
        putField(keys.name, value)
    }

    fun addParam(name: String, value: String?) {
        putField(name, value)
    }

    override fun toCommandString(sortheader: Boolean): String {
        if (Logger.isLoggable(tag, Log.DEBUG)) Logger.debug(tag, "Parsing for token  " + token)
        val out = StringBuilder(20)
        out.append(token)
        // With sortheader set, the timestamp footer is left out
        for ((key, value) in getFields()) {
            // The two branches write the same format and differ only in whether the tsp footer is
            // included.
            if (sortheader) {
                if (key != FooterHTTPKeys.tsp.toString()) {
                    // For example, a field atk with value "ab-12-x" is written as " -atk ab~12~x".
                    // Lowercasing uses the device's default locale.
                    out.append(" -").append(key.lowercase(Locale.getDefault())).append(" ").append(value.replace(Regex("-"), "~"))
                }
            } else {
                out.append(" -").append(key.lowercase(Locale.getDefault())).append(" ").append(value.replace(Regex("-"), "~"))

            }
        }
        return out.toString()
    }

    override fun execute() {
        if (Logger.isLoggable(tag, Log.DEBUG)) Logger.debug(tag, "command " + token)
        logTokenInfo()
    }

    companion object {

        /**
         * Registered by OauthCommandFactory. The factory passes the context first and the
         * lowercased token as the command string.
         */
        val creator: CommandCreator = CommandCreator { c: Context, command: String? -> AccessTokenCommand(command, c) }
    }
}
