/*
 * Holds shared constants: two action suffixes that start with a dot, a request code of 9, and a
 * fully qualified receiver class name.
 */
package com.minonia.android.appconfigs

interface DevOptionsConstants {
        companion object{
            const val DEVELOPER_OPTIONS_ACTION = ".DEVELOPER_OPTIONS"
            const val DEVELOPER_OPTIONS_APP_CONFIG_SELECTED_ACTION = ".APP_CONFIG_SELECTED"
            const val DEVELOPER_OPTIONS_REQUEST_CODE = 9

            const val APP_CONFIG_RECEIVER_CLASS_PACKAGE = "com.minonia.android.appconfigs.AppConfigReceiver"
        }
}
