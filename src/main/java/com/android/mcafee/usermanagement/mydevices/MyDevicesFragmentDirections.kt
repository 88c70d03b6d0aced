/*
 * Builds NavDirections for the two actions that leave the devices list, each with no arguments.
 * The private constructor leaves the companion functions as the only way to use the class.
 */
package com.android.mcafee.usermanagement.mydevices

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.android.mcafee.usermanagement.R

class MyDevicesFragmentDirections private constructor() {
    companion object {
        fun actionMyDevicesFragmentToAddDeviceFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_myDevicesFragment_to_addDeviceFragment)

        fun actionMyDevicesFragmentToProtectedDeviceDetailsFragment():
                NavDirections = ActionOnlyNavDirections(R.id.action_myDevicesFragment_to_protectedDeviceDetailsFragment)
    }
}
