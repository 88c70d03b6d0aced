/*
 * Contract each action command implements: run an action wrapper against a context.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context

interface Command {
    fun execute(actionWrapper: ActionWrapper, context : Context)
}
