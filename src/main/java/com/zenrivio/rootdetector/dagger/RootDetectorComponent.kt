package com.zenrivio.rootdetector.dagger

import com.zenrivio.rootdetector.action.CheckDeviceRootedAction
import com.zenrivio.rootdetector.action.GetRootedStateAction

import dagger.Subcomponent

/**
 * Members injection for the root detection actions; the SafetyNet bindings come from the app
 * graph (RootDetectorProviderModule).
 */
@Subcomponent
interface RootDetectorComponent {
    fun inject(checkDeviceRootedAction: CheckDeviceRootedAction)

    fun inject(getRootedStateAction: GetRootedStateAction)
}
