package com.android.mcafee.chains

import android.content.SharedPreferences
import com.android.mcafee.storage.AppStateManager

/**
 * Custom chain context to support OnBoarding implementation
 *
 */

data class CustomChainContext(val appStateManager: AppStateManager,
                              val chainStatePreference: SharedPreferences)
