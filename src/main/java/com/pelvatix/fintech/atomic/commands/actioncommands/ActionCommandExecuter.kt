/*
 * Contract for running an ActionWrapper in a Context and for registering a custom handler lambda.
 * The companion's instance property calls ActionCommandExecuterImpl.getInstance(null) on every
 * read.
 */
package com.pelvatix.fintech.atomic.commands.actioncommands

import android.content.Context

interface ActionCommandExecuter {

    companion object {
        val instance: ActionCommandExecuter
            get() = ActionCommandExecuterImpl.getInstance(null)
    }

    fun execute(
        actionWrapper: ActionWrapper,
        context: Context
    )

    fun registerActionCommand(actionCommandExecuter: ((ActionWrapper, Context) -> Unit)? = null)
}
