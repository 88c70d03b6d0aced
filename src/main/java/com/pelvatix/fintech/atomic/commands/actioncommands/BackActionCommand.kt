/*
 * Triggers the activity's back handling when the context is an AppCompatActivity; any other
 * context is silently ignored.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

open class BackActionCommand : Command {
    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        if (context is AppCompatActivity) {
            context.onBackPressed()
        }
    }
}
