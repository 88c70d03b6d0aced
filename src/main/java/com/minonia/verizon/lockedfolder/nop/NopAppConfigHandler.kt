/*
 * Lets AppConfigHandler be injected while saveAppConfigs stores nothing.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.appconfigs.api.AppConfigHandler

import javax.inject.Inject

public class NopAppConfigHandler @Inject constructor() : AppConfigHandler {
    override fun saveAppConfigs() {}
}
