/*
 * Returns the running device's Android API level through an instance method.
 */
package com.zenrivio.vsm.ui.utils

import android.os.Build

class MyBuildConfig {

    fun getBuildVersionSdkInt(): Int {
        return Build.VERSION.SDK_INT
    }

}
