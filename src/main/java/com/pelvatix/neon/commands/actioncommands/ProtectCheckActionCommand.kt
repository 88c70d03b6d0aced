/*
 * Saves the boolean drawerCheck request parameter in LocalDataStore under TAG, the same string
 * ProtectDevicesCheckActionCommand reads back.
 */
package com.pelvatix.neon.commands.actioncommands

import android.content.Context
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.commands.actioncommands.Command
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
class ProtectCheckActionCommand : Command {

    val TAG = "ProtectDeviceActionCommand"

    override fun execute(actionWrapper: ActionWrapper, context: Context) {
        // launch coroutine
        GlobalScope.launch {
            // A missing parameter, or one that is not a Boolean, is stored as false.
            val drawerCheck = actionWrapper.requestParams?.get("drawerCheck") as? Boolean ?: false
            val local = LocalDataStore.getInstance(context)
            local.setBoolean(TAG, drawerCheck)
        }
    }
}
