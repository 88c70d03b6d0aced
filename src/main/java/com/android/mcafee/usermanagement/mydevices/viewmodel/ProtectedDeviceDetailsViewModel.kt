package com.android.mcafee.usermanagement.mydevices.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject

/**
 * The view model of the protected device details screen; the screen shows the device it is given
 * in its arguments.
 */
class ProtectedDeviceDetailsViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application)
