package com.android.mcafee.usermanagement.mydevices.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.usermanagement.mydevices.MyDevicesDataModel
import javax.inject.Inject

/**
 * View model of the protected devices screen: the devices protected by this account that this app
 * knows of, which is the device it runs on.
 */
class MyDevicesViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    val devicesData: List<MyDevicesDataModel>
        get() = listOf(
            MyDevicesDataModel(
                myDevicesCardId = 0,
                cardIcon = null,
                deviceName = "${Build.MANUFACTURER} ${Build.MODEL}".trim(),
                deviceType = "Phone",
                platformType = "Android ${Build.VERSION.RELEASE}"
            )
        )
}
