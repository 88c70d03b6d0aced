/*
 * Maps command tokens to command creators. The init block registers only the AccessTokenCommand
 * creator, keyed by the lowercased OauthCommand.AT name. createCommand lowercases and trims the
 * token, looks it up, and returns null when no creator matches.
 */
package com.zenrivio.oauth.command

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.zenrivio.android.logging.Logger
import com.zenrivio.command.Command
import com.zenrivio.command.CommandCreator
import com.zenrivio.command.CommandFactory
import java.util.Locale

class OauthCommandFactory(context: Context, attributeSet: AttributeSet?) : CommandFactory {

    private val tag = "OauthCommandFactory"
    private val creators: HashMap<String, CommandCreator> = HashMap()
    private var appContext = context.applicationContext


    override fun createCommand(token: String): Command? {
        if (Logger.isLoggable(tag, Log.DEBUG) && Logger.isLoggable(tag, Log.DEBUG)) Logger.debug(tag, "Token $token")
        // The lookup key is lowercased with the US locale and trimmed of characters at or below
        // space. For example, " AT " becomes "at".
        val modifiedId = token.lowercase(Locale.US).trim { it <= ' ' }
        val creator = creators[modifiedId]
        var command: Command? = null
        if (creator != null) {
            if (Logger.isLoggable(tag, Log.DEBUG)) Logger.debug(tag, "creator !null ")
            // The creator receives the lowercased token without the trim used for the lookup.
            command = creator.create(appContext, token.lowercase(Locale.US))
        }
        return command
    }

    init {
        // The registration key is lowercased with the default locale, while lookups use the US
        // locale.
        creators[OauthCommand.AT.toString().lowercase(Locale.getDefault())] = AccessTokenCommand.creator
    }
}
