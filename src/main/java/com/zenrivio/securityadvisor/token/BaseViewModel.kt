package com.zenrivio.securityadvisor.token

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Application-scoped view model base of the security advisor screens.
 */
open class BaseViewModel(app: Application) : AndroidViewModel(app)
